/*
 * Composable call adapter that stores six arguments in generic fields and, on invoke, casts them
 * back and forwards them to a widget function chosen by kind. Each constructor fixes which types
 * go in which field, and each branch expects a matching layout: the constructor taking an explicit
 * kind matches branches 0 and 2, the text-and-actions one fixes kind 1, and the dropdown one fixes
 * kind 3. Only the composer argument is used; the second invoke parameter is ignored.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;

public final class SwitchedFunction2 implements SuspendFunction2 {
    public final byte kind;

    /**
     * Fixed to kind 3: the modifier goes into target, label into subject, value into secondary,
     * options into extra and the callback into content, the layout the default branch reads.
     */
    public SwitchedFunction2(ComposeModifier modifier, String label, String value, List options, boolean enabled, ValueCallback onSelect, int synthetic) {
        this.kind = 3;
        this.target = modifier;
        this.subject = label;
        this.secondary = value;
        this.extra = options;
        this.enabled = enabled;
        this.content = onSelect;
    }

    public SwitchedFunction2(Object subject, Action callback, ComposeModifier modifier, boolean enabled, Object extra, ComposableBlock content, int synthetic, byte kind) {
        this.kind = kind;
        this.subject = subject;
        this.secondary = callback;
        this.target = modifier;
        this.enabled = enabled;
        this.extra = extra;
        this.content = content;
    }

    /**
     * Fixed to kind 1, with the style in target and the three actions in secondary, extra and
     * content in that order.
     */
    public SwitchedFunction2(String text, ItemStyle style, boolean enabled, Action firstAction, Action secondAction, Action thirdAction, int synthetic) {
        this.kind = 1;
        this.subject = text;
        this.target = style;
        this.enabled = enabled;
        this.secondary = firstAction;
        this.extra = secondAction;
        this.content = thirdAction;
    }

    @Override
    public final Object invoke(Object param0, Object param1) {
        Unit result = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // A kind that does not match the constructor's field layout fails here with
                // ClassCastException, since every branch casts without checking.
                ComposeScope scope = (ComposeScope) subject;
                Action onClick = (Action) secondary;
                ComposeModifier modifier = (ComposeModifier) target;
                SixLongKey colors = (SixLongKey) extra;
                ComposableBlock block = (ComposableBlock) content;
                Composer composer = (Composer) param0;
                ColoredButtons.button(scope, onClick, modifier, enabled, colors, block, composer, IntegerUtils.mapFlags(7));
                return result;
            }
            case 1: {
                String text = (String) subject;
                ItemStyle style = (ItemStyle) target;
                Action firstAction = (Action) secondary;
                Action secondAction = (Action) extra;
                Action thirdAction = (Action) content;
                Composer composer = (Composer) param0;
                NodeUtils.item(text, style, enabled, firstAction, secondAction, thirdAction, composer, IntegerUtils.mapFlags(1));
                return result;
            }
            case 2: {
                String storeKey = (String) subject;
                Action completionCallback = (Action) secondary;
                ComposeModifier modifier = (ComposeModifier) target;
                InitialState initState = (InitialState) extra;
                ComposableBlock childComposable = (ComposableBlock) content;
                Composer composer = (Composer) param0;
                ParcelReader.field(storeKey, completionCallback, modifier, enabled, initState, childComposable, composer, IntegerUtils.mapFlags(385));
                return result;
            }
            // The default branch serves kind 3 and any kind other than 0, 1 or 2.
            default: {
                ComposeModifier modifier = (ComposeModifier) target;
                String label = (String) subject;
                String value = (String) secondary;
                List options = (List) extra;
                ValueCallback onSelect = (ValueCallback) content;
                Composer composer = (Composer) param0;
                ComposeUiUtils.DropdownField(modifier, label, value, options, enabled, onSelect, composer, IntegerUtils.mapFlags(1));
                return result;
            }
        }
    }

    /**
     * Holds the modifier for kinds 0, 2 and 3 but the item style for kind 1.
     */
    public final Object target;

    public final Object subject;

    public final Object secondary;

    public final Object extra;

    public final boolean enabled;

    public final Object content;
}
