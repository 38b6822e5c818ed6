/*
 * A single TwoArgFunction that renders one of several Glance widget pieces, chosen by the kind
 * byte when invoke gets a composer and an Integer of change flags. Four constructors fill the same
 * shared fields, and the types those fields hold depend on kind. The first and fourth constructors
 * take kind explicitly; the second fixes kind 4 and the third fixes kind 2. invoke casts each
 * field back to the type its case expects and passes the fields, the composer and the flags to the
 * matching call.
 */
package unnamed;

import androidx.glance.ButtonColors;
import androidx.glance.ButtonKt;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageProvider;
import androidx.glance.appwidget.CheckBoxColors;
import androidx.glance.appwidget.CheckBoxKt;
import androidx.glance.appwidget.SwitchColors;
import androidx.glance.appwidget.SwitchKt;
import androidx.glance.appwidget.components.ButtonsKt;
import androidx.glance.text.TextStyle;
import androidx.glance.unit.ColorProvider;

import com.platform.widget.presentation.component.HorizontalWidgetContentKt;

import java.util.List;

public final class WidgetContentLambda implements TwoArgFunction {
    /**
     * Selects the branch in invoke: 0 to 4 each have a case, and any other value falls through to
     * the SwitchKt.j call.
     */
    public final byte kind;
    public final String label;
    /**
     * Field names follow the first constructor's use; for kind 4, contentBlock and modifier hold
     * strings, style holds a String and colors holds a List.
     */
    public final Object contentBlock;
    public final Object modifier;
    public final boolean enabled;
    public final Object style;
    public final Object colors;
    public final int widthDp;
    public final String tag;
    public final int heightDp;
    public final int padding;

    /**
     * Matches cases 0 and 1 of invoke, which both read colors as ButtonColors; style must be a
     * TextStyle for kind 0 and an ImageProvider for kind 1.
     */
    public WidgetContentLambda(String label, ClickAction contentBlock, GlanceModifier modifier, boolean enabled, Object style, ButtonColors colors, int widthDp, String tag, int heightDp, int padding, byte kind) {
        this.kind = kind;
        this.label = label;
        this.contentBlock = contentBlock;
        this.modifier = modifier;
        this.enabled = enabled;
        this.style = style;
        this.colors = colors;
        this.widthDp = widthDp;
        this.tag = tag;
        this.heightDp = heightDp;
        this.padding = padding;
    }

    /**
     * Always kind 4: contentBlock, modifier and style carry strings, and colors carries the List
     * that invoke passes to replayAssetRow.
     */
    public WidgetContentLambda(String label, String tag, String contentBlock, String modifier, String style, List colors, int widthDp, boolean enabled, int heightDp, int padding) {
        this.kind = 4;
        this.label = label;
        this.tag = tag;
        this.contentBlock = contentBlock;
        this.modifier = modifier;
        this.style = style;
        this.colors = colors;
        this.widthDp = widthDp;
        this.enabled = enabled;
        this.heightDp = heightDp;
        this.padding = padding;
    }

    /**
     * Always kind 2: style holds the ColorProvider and colors holds the ImageProvider that case 2
     * reads back.
     */
    public WidgetContentLambda(String label, ColorProvider style, ClickAction contentBlock, GlanceModifier modifier, boolean enabled, ImageProvider colors, int widthDp, String tag, int heightDp, int padding) {
        this.kind = (byte) 2;
        this.label = label;
        this.style = style;
        this.contentBlock = contentBlock;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.widthDp = widthDp;
        this.tag = tag;
        this.heightDp = heightDp;
        this.padding = padding;
    }

    /**
     * Matches case 3 and the default case, where enabled is passed as the checked state and colors
     * must be CheckBoxColors or SwitchColors.
     */
    public WidgetContentLambda(boolean enabled, ClickAction contentBlock, GlanceModifier modifier, String label, TextStyle style, Object colors, int widthDp, String tag, int heightDp, int padding, byte kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.contentBlock = contentBlock;
        this.modifier = modifier;
        this.label = label;
        this.style = style;
        this.colors = colors;
        this.widthDp = widthDp;
        this.tag = tag;
        this.heightDp = heightDp;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        String tagText;
        GlanceModifier glanceModifier;
        // Unboxing throws NullPointerException for null, and the cast throws ClassCastException
        // for an argument that is not an Integer.
        int changedFlags = (Integer) changed;
        // Each case casts fields to its own expected types, so a kind that does not match the
        // constructor's argument types throws ClassCastException at the first mismatched cast.
        switch (this.kind) {
            case 0:
                glanceModifier = (GlanceModifier) this.modifier;
                String buttonText = this.label;
                ClickAction buttonAction = (ClickAction) this.contentBlock;
                TextStyle buttonStyle = (TextStyle) this.style;
                ButtonColors buttonColors = (ButtonColors) this.colors;
                tagText = this.tag;
                // Arguments follow the order label, action, modifier, enabled, style, colors,
                // width, tag, height and padding, then the composer and the flags.
                return ButtonKt.f(buttonText, buttonAction, glanceModifier, this.enabled, buttonStyle, buttonColors, this.widthDp, tagText, this.heightDp, this.padding, (ComposerRef) composer, changedFlags);
            case 1:
                glanceModifier = (GlanceModifier) this.modifier;
                String iconButtonText = this.label;
                ClickAction iconButtonAction = (ClickAction) this.contentBlock;
                ImageProvider iconButtonImage = (ImageProvider) this.style;
                ButtonColors iconButtonColors = (ButtonColors) this.colors;
                tagText = this.tag;
                return ButtonsKt.a(iconButtonText, iconButtonAction, glanceModifier, this.enabled, iconButtonImage, iconButtonColors, this.widthDp, tagText, this.heightDp, this.padding, (ComposerRef) composer, changedFlags);
            case 2:
                ColorProvider tintColor = (ColorProvider) this.style;
                ClickAction tintedAction = (ClickAction) this.contentBlock;
                GlanceModifier tintedModifier = (GlanceModifier) this.modifier;
                ImageProvider tintedImage = (ImageProvider) this.colors;
                tagText = this.tag;
                // Case 2 puts the label first and the ColorProvider second, ahead of the action
                // and modifier, unlike cases 0 and 1.
                return ButtonsKt.c(this.label, tintColor, tintedAction, tintedModifier, this.enabled, tintedImage, this.widthDp, tagText, this.heightDp, this.padding, (ComposerRef) composer, changedFlags);
            case 3:
                boolean checked = this.enabled;
                ClickAction checkBoxAction = (ClickAction) this.contentBlock;
                glanceModifier = (GlanceModifier) this.modifier;
                String checkBoxText = this.label;
                TextStyle checkBoxStyle = (TextStyle) this.style;
                CheckBoxColors checkBoxColors = (CheckBoxColors) this.colors;
                tagText = this.tag;
                return CheckBoxKt.h(checked, checkBoxAction, glanceModifier, checkBoxText, checkBoxStyle, checkBoxColors, this.widthDp, tagText, this.heightDp, this.padding, (ComposerRef) composer, changedFlags);
            case 4:
                String rowLabel = this.label;
                String rowTag = this.tag;
                String firstText = (String) this.contentBlock;
                String secondText = (String) this.modifier;
                List rowItems = (List) this.colors;
                // Passes label, tag, the two strings, style and the item list, then width,
                // enabled, height and padding.
                return HorizontalWidgetContentKt.replayAssetRow(rowLabel, rowTag, firstText, secondText, (String) this.style, rowItems, this.widthDp, this.enabled, this.heightDp, this.padding, (ComposerRef) composer, changedFlags);
            // Reached for kind 5 or any other value outside 0 to 4, including negative bytes.
            default:
                boolean switchChecked = this.enabled;
                ClickAction switchAction = (ClickAction) this.contentBlock;
                glanceModifier = (GlanceModifier) this.modifier;
                String switchText = this.label;
                TextStyle switchStyle = (TextStyle) this.style;
                SwitchColors switchColors = (SwitchColors) this.colors;
                int width = this.widthDp;
                tagText = this.tag;
                return SwitchKt.j(switchChecked, switchAction, glanceModifier, switchText, switchStyle, switchColors, width, tagText, this.heightDp, this.padding, (ComposerRef) composer, changedFlags);
        }
    }
}
