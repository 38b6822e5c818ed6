/*
 * Composable render functions that share one pattern. Each opens a restart group, builds a dirty
 * bitmask from the caller's changed flags, then either runs its body or calls skipToGroupEnd. The
 * bodies cache objects in remembered slots and rebuild them when a relevant parameter changed or
 * the slot holds ComposeEmpty.VALUE. After endRestartGroup, a non-null scope gets a lambda that
 * holds the original arguments and changed, so the function can run again on recomposition.
 * DEFAULT_PARAMS is used by the popup in renderWithModifierState.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;

public abstract class ThemedComposables
{
    public static final DefaultTextStyle DEFAULT_PARAMS;

    static {
        // 0x1e is 30, and 30 & 1 is 0, so the first argument is true.
        DEFAULT_PARAMS = new DefaultTextStyle((0x1e & 1) == 0, OverlayPolicy.Inherit, true, 0);
    }

    public static final void renderWithContext(final OverlayState state, final OverlayHost host, final Composer composer, final int changed) {
        final ComposerImpl impl = (ComposerImpl)composer;
        impl.startRestartGroup(1904307118);
        // Each parameter has a three-bit slot in dirty. State uses 0xE and gets 4 when changed and
        // 2 when not. Host uses 0x70 and gets 32 or 16. Here the caller's bits are ORed in without
        // first checking whether they are set.
        final int dirty = (impl.changed(state) ? 4 : 2) | changed | (impl.changedInstance(host) ? 32 : 16);
        // The second argument is false only when bit 0 is clear and both slots read unchanged,
        // that is when dirty & 0x13 equals 0x12 (16 | 2).
        if (impl.shouldExecute(dirty & 0x1, (dirty & 0x13) != 0x12)) {
            Context context;
            // The context is only read on API 28 and above.
            if (Build.VERSION.SDK_INT >= 28) {
                impl.startReplaceGroup(-1009482584);
                context = (Context)impl.consume(AndroidLocals.localContext);
                impl.endGroup(false);
            }
            else {
                impl.startReplaceGroup(-1009433480);
                impl.endGroup(false);
                context = null;
            }
            // The wrapper lambda is rebuilt when host or context changed, or when the state slot
            // reads 4. Below API 28 the context is always null.
            final boolean invalid = impl.changedInstance(host) | (dirty & 0xE) == 4 | impl.changedInstance(context);
            Object remembered = impl.rememberedValue();
            if (invalid || remembered == ComposeEmpty.VALUE) {
                remembered = new ComposeWrapperLambda(host, context, state, (byte)7);
                impl.updateRememberedValue(remembered);
            }
            ViewHosts.hostView(null, null, (SingleArgFunction)remembered, impl, 0, 3);
        }
        else {
            impl.skipToGroupEnd();
        }
        final ScopeUpdateRecord scope = impl.endRestartGroup();
        if (scope != null) {
            // The restart lambda stores the caller's original changed, not dirty.
            scope.block = new RestartLambda((byte)11, changed, state, host);
        }
    }

    public static final void renderStyledBackground(final int attribute, final long color, final Composer composer, final int changed) {
        final ComposerImpl impl = (ComposerImpl)composer;
        impl.startRestartGroup(-1240244237);
        int dirty;
        // The attribute is compared only when the caller left its slot at 0. Otherwise the
        // caller's bits are used as they are.
        if ((changed & 0x6) == 0) {
            dirty = changed | (impl.changedInt(attribute) ? 4 : 2);
        }
        else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= (impl.changedLong(color) ? 32 : 16);
        }
        ScopeUpdateRecord scope;
        if (impl.shouldExecute(dirty & 0x1, (dirty & 0x13) != 0x12)) {
            final Context context = (Context)impl.consume(AndroidLocals.localContext);
            // The resolved resource id is cached. It is resolved again only when the attribute
            // slot reads 4 or the context changed.
            final boolean invalid = (dirty & 0xE) == 4 | impl.changed(context);
            Object resource = impl.rememberedValue();
            final EmptyMarker empty = ComposeEmpty.VALUE;
            if (invalid || resource == empty) {
                // Resolves the theme attribute to a resource id, -1 when it is not set.
                final TypedArray styled = context.obtainStyledAttributes(new int[] { attribute });
                resource = styled.getResourceId(0, -1);
                styled.recycle();
                impl.updateRememberedValue(resource);
            }
            final int resourceId = ((Number)resource).intValue();
            // Without a resource, the group is closed, a restart lambda tagged 1 is registered,
            // and the function returns without drawing anything.
            if (resourceId == -1) {
                scope = impl.endRestartGroup();
                if (scope != null) {
                    scope.block = new StyleBackgroundLambda(attribute, color, changed, (byte)1);
                }
                return;
            }
            final ThemeAttributes painter = ParcelReader.painterResource(impl, resourceId);
            // The second remembered slot holds the tint. It is rebuilt when the color slot reads
            // 32 or the slot is empty.
            final boolean colorChanged = (dirty & 0x70) == 32;
            Object filter = impl.rememberedValue();
            if (colorChanged || filter == empty) {
                // 16L stands for an unspecified color, so no tint is applied.
                if (color == 16L) {
                    filter = null;
                }
                else {
                    filter = new ColorLambda(color, 5);
                }
                impl.updateRememberedValue(filter);
            }
            final ColorLambda tint = (ColorLambda)filter;
            BoxLayout.place(androidx.compose.ui.draw.a.a(androidx.compose.foundation.layout.b.h(BaseModifier.INSTANCE, Dimensions.STANDARD_SIZE), painter, PaintDefaults.DEFAULT, 0.0F, tint, 22), impl, 0);
        }
        else {
            impl.skipToGroupEnd();
        }
        scope = impl.endRestartGroup();
        if (scope == null) {
            return;
        }
        // The normal path, including skips, registers the restart lambda tagged 0.
        scope.block = new StyleBackgroundLambda(attribute, color, changed, (byte)0);
    }

    public static final void renderWithModifierState(final OverlayState state, final OverlayAnchor anchor, final NoArgFunction action, final Composer composer, final int changed) {
        final ComposerImpl impl = (ComposerImpl)composer;
        impl.startRestartGroup(-2040393164);
        int dirty;
        if ((changed & 0x6) == 0) {
            // Bit 0x8 of the caller's flags switches the state check from changed (equality) to
            // changedInstance (identity). Bit 0x40 does the same for anchor.
            dirty = (((changed & 0x8) == 0 ? impl.changed(state) : impl.changedInstance(state)) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= (((changed & 0x40) == 0 ? impl.changed(anchor) : impl.changedInstance(anchor)) ? 32 : 16);
        }
        if ((changed & 0x180) == 0) {
            // The action always uses changedInstance. Its slot is 0x380 and gets 256 or 128.
            dirty |= (impl.changedInstance(action) ? 256 : 128);
        }
        // 0x92 is 128 | 16 | 2, which means all three parameters are marked unchanged.
        if (impl.shouldExecute(dirty & 0x1, (dirty & 0x93) != 0x92)) {
            // The positioner is rebuilt when the anchor slot reads 32, or when bit 0x40 is set and
            // changed(anchor) reports a change. changed is not called when 0x40 is clear.
            final boolean anchorChanged = !((dirty & 0x70) != 32 && ((dirty & 0x40) == 0 || !impl.changed(anchor)));
            Object positioner = impl.rememberedValue();
            final EmptyMarker empty = ComposeEmpty.VALUE;
            if (anchorChanged || positioner == empty) {
                positioner = new AnchorPositioner(new DataEncoder(new PositionCallback(anchor, action, (byte)10), (byte)13));
                impl.updateRememberedValue(positioner);
            }
            final AnchorPositioner anchorPositioner = (AnchorPositioner)positioner;
            // The dismiss action is rebuilt when the state slot reads 4, or when bit 0x8 is set
            // and changedInstance(state) is true.
            final boolean stateChanged = (dirty & 0xE) == 4 || (dirty & 0x8) != 0 && impl.changedInstance(state);
            // The two remembered reads use consecutive slots, so their order must stay the same in
            // every composition or each would get the other's cached object.
            Object dismiss = impl.rememberedValue();
            if (stateChanged || dismiss == empty) {
                dismiss = new MenuCloseAction(state, (byte)17);
                impl.updateRememberedValue(dismiss);
            }
            final NoArgFunction onDismiss = (NoArgFunction)dismiss;
            final ComposableContent content = ComposableFactory.composableLambda(1315155414, new RestartLambda(anchor, state, (byte)10), impl);
            // The popup uses the remembered positioner and dismiss action with the shared
            // DEFAULT_PARAMS.
            Overlays.popup(anchorPositioner, onDismiss, ThemedComposables.DEFAULT_PARAMS, content, impl, 3456, 0);
        }
        else {
            impl.skipToGroupEnd();
        }
        final ScopeUpdateRecord scope = impl.endRestartGroup();
        if (scope != null) {
            scope.block = new OverlayRestartLambda(state, anchor, action, changed, (byte)4);
        }
    }

    public static final void renderWrapped(final ComposeModifier composeModifier, final ComposableContent content, final Composer composer, final int changed) {
        final ComposerImpl impl = (ComposerImpl)composer;
        impl.startRestartGroup(1392105195);
        int dirty;
        if ((changed & 0x6) == 0) {
            dirty = (impl.changed(composeModifier) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= (impl.changedInstance(content) ? 32 : 16);
        }
        // This is the same execute test as the other functions, with the branches swapped.
        if (!impl.shouldExecute(dirty & 0x1, (dirty & 0x13) != 0x12)) {
            impl.skipToGroupEnd();
        }
        else {
            // The flags passed on keep the modifier's slot (0xE) and shift the content's slot from
            // 0x70 up six bits into 0x1C00, so a changed 32 becomes 2048. The constant 0x1B0 is
            // ORed in as well.
            CompositionProviders.provide(composeModifier, SyncKey.DEFAULT, content, impl, dirty << 6 & 0x1C00 | (dirty & 0xE | 0x1B0));
        }
        final ScopeUpdateRecord scope = impl.endRestartGroup();
        if (scope != null) {
            scope.block = new WrappedRestartLambda(composeModifier, content, changed, (byte)2);
        }
    }
}
