package unnamed;

import android.os.Build;

import androidx.glance.BackgroundModifier;
import androidx.glance.Emittable;
import androidx.glance.EmittableButton;
import androidx.glance.GlanceModifier;
import androidx.glance.action.ActionModifier;
import androidx.glance.appwidget.EmittableCheckBox;
import androidx.glance.appwidget.EmittableRadioButton;
import androidx.glance.appwidget.EmittableSwitch;

/**
 * Glance's tree normalization asks of each modifier element whether the emittable must be wrapped
 * in a box: for a background image, for a button before API 31's rounded ones, or for a click
 * action where the emittable draws no ripple of its own. Java can name the Glance classes this
 * tests (Kotlin-internal ones among them).
 */
public final class GlanceRipples {
    private GlanceRipples() {
    }

    public static Boolean shouldWrapTargetInABox(boolean isButton, Emittable emittable, GlanceModifier.Element element) {
        return element instanceof BackgroundModifier.Image
            || (isButton && Build.VERSION.SDK_INT <= 30)
            || (element instanceof ActionModifier && !hasBuiltinRipple(emittable));
    }

    private static boolean hasBuiltinRipple(Emittable emittable) {
        return emittable instanceof EmittableSwitch || emittable instanceof EmittableRadioButton
            || emittable instanceof EmittableCheckBox
            || (emittable instanceof EmittableButton && Build.VERSION.SDK_INT >= 31);
    }
}
