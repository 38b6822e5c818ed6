/*
 * Holds one of two composable bodies, picked by tag, and keeps its captured values in the generic
 * first-to-fourth fields plus three booleans. Tag 0 comes from the seven-argument constructor. It
 * draws an item whose color animates among the StateColors entries, may clear semantics, lays out
 * one node and runs the style content with that color provided. Tag 1 comes from the
 * eight-argument constructor and hands its text, flags, handler, action and label to
 * EqualityUtils.render. invoke takes the composer and then the changed-flags integer, and returns
 * UnitValue in both branches.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;

import java.util.concurrent.atomic.AtomicInteger;

public final class ContentLambda implements SuspendFunction2 {
    /**
     * Selects the branch in invoke and is fixed by whichever constructor ran: 0 or 1.
     */
    public final byte tag;
    public final Object first;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ContentLambda(StateColors first, boolean flagA, boolean flagB, DimensionedTag second, SuspendFunction2 third, boolean flagC, ContentFunction fourth) {
        tag = 0;
        this.first = first;
        this.flagA = flagA;
        this.flagB = flagB;
        this.second = second;
        this.third = third;
        this.flagC = flagC;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        byte tag = this.tag;
        UnitValue unit = UnitValue.INSTANCE;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (tag) {
            case 0:
                {
                    StateColors source = (StateColors) first;
                    DimensionedTag dimTag = (DimensionedTag) second;
                    SuspendFunction2 extra = (SuspendFunction2) third;
                    ContentFunction style = (ContentFunction) fourth;
                    ComposerHandle composer = (ComposerHandle) o;
                    int flags = (Integer) o1;
                    // When the low two bits equal 2, shouldShow is false. For example, flags 2
                    // gives shouldShow false and group 0, while flags 3 gives true and 1;
                    // shouldExecute decides from both values.
                    boolean shouldShow = (flags & 3) != 2;
                    int group = flags & 1;
                    ComposerRuntime impl = (ComposerRuntime) composer;
                    if (impl.shouldExecute(group, shouldShow)) {
                        boolean flagA = this.flagA;
                        // With flagB false the disabled color is used whatever flagA says;
                        // otherwise flagA picks the selected color over the unselected one.
                        StateValue state = ColorAnimations.animateColor(!this.flagB ? source.disabledColor : flagA ? source.selectedColor : source.unselectedColor, dimTag, null, impl, 0, 12);
                        ComposeModifier modifier;
                        // Semantics are cleared only when extra is non-null and flagC or flagA is
                        // set; both paths open and close a replace group under distinct keys, so
                        // the group layout matches on either path.
                        if (extra != null && (flagC || flagA)) {
                            impl.startReplaceGroup(-634794445);
                            // The dispatch function is built on first composition and remembered,
                            // so recompositions reuse the same instance.
                            Object cached = impl.rememberedValue();
                            if (cached == ComposeEmpty.EMPTY) {
                                cached = new DispatchFunction((byte) 24);
                                impl.updateRememberedValue(cached);
                            }
                            ObjectFunction dispatch = (ObjectFunction) cached;
                            AtomicInteger counter = SemanticsIds.counter;
                            modifier = WrappedModifier.of(new ClearAndSetSemanticsElement(dispatch));
                            impl.endGroup(false);
                        } else {
                            impl.startReplaceGroup(-634793532);
                            impl.endGroup(false);
                            modifier = EmptyModifier.INSTANCE;
                        }
                        MeasurePolicy2 policy = BoxMeasure.policyFor(Alignments.DEFAULT, false);
                        int hash = ComposeHashing.currentCompositeHash(impl);
                        SemanticsConfig config = impl.currentLocals();
                        ComposeModifier composed = ComposeUtils.materialize(impl, modifier);
                        UiNode.Companion.getClass();
                        // A node is created only while inserting; otherwise the existing node is
                        // reused and only its properties are updated below.
                        impl.startNode();
                        if (impl.inserting) {
                            impl.createNode(LayoutNode.Companion.getConstructor$ui_release());
                        } else {
                            impl.useNode();
                        }
                        NodeUpdater.set(impl, NodeProperties.setMeasurePolicy, policy);
                        NodeUpdater.set(impl, NodeProperties.setLocals, config);
                        DefinitionDispatcher setter = NodeProperties.setCompositeHash;
                        // The composite hash is applied on insertion or when it differs from the
                        // remembered value, avoiding redundant writes.
                        if (impl.inserting || !ObjectUtils.areEqual(impl.rememberedValue(), hash)) {
                            JsonUtils2.applyCompositeHash(hash, impl, hash, setter);
                        }
                        NodeUpdater.set(impl, NodeProperties.setModifier, composed);
                        CompositionKey compositionKey = ContentLocals.contentColor;
                        DurationValue value = (DurationValue) state.getValue();
                        long size = value.value;
                        // The style content runs with contentColor provided as the current
                        // animated color taken from state.
                        KeyMapHolder.provideValue(compositionKey.provides(value), style, impl, 8);
                        impl.endGroup(true);
                    } else {
                        // Not executing, so the composer skips this group's recorded content
                        // unchanged.
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    String text = (String) first;
                    SuspendFunction1 handler = (SuspendFunction1) second;
                    Action action = (Action) third;
                    String label = (String) fourth;
                    ComposerHandle composer = (ComposerHandle) o;
                    ((Integer) o1).getClass();
                    int code = ErrorParser.updateChangedFlags(24961);
                    EqualityUtils.render(text, flagA, flagB, flagC, handler, action, label, composer, code);
                    return unit;
                }
        }
    }

    public ContentLambda(String first, boolean flagA, boolean flagB, boolean flagC, SuspendFunction1 second, Action third, String fourth, int unusedMask) {
        tag = 1;
        this.first = first;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
