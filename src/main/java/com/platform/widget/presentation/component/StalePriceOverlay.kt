/*
 * Draws a rounded, scrim-backed box that centres a bold label above a refresh icon, and runs
 * RefreshGoldPriceAction when the box is tapped. The caller's modifier is extended rather than
 * replaced, so sizing such as fillMaxSize comes from the caller, while the corner radius,
 * background and click handler are added here.
 */
package com.platform.widget.presentation.component

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.size
import com.platform.widget.R
import com.platform.widget.platform.update.RefreshGoldPriceAction
import com.platform.widget.presentation.theme.WidgetColors
import com.platform.widget.presentation.theme.WidgetSizes
import com.platform.widget.presentation.theme.WidgetType

@Composable
fun StalePriceOverlay(
    text: String,
    modifier: GlanceModifier = GlanceModifier,
) {
    // The click handler runs RefreshGoldPriceAction with an empty parameter set.
    Box(
        modifier = modifier
            .cornerRadius(WidgetSizes.cornerRadius)
            .background(WidgetColors.staleScrim)
            .clickable(actionRunCallback<RefreshGoldPriceAction>(actionParametersOf())),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The label goes through WidgetFontText, so it is drawn as a bitmap in the bundled
            // bold font, not laid out as widget text.
            WidgetFontText(
                text = text,
                fontSize = WidgetType.titleVertical,
                color = WidgetColors.staleContent,
                fontRes = WidgetFontBold,
            )
            Spacer(modifier = GlanceModifier.height(WidgetSizes.staleIconGap))
            // The icon has no content description; the label bitmap above it carries the readable
            // text.
            Image(
                provider = ImageProvider(R.drawable.refresh_line),
                contentDescription = null,
                modifier = GlanceModifier.size(WidgetSizes.staleIcon),
            )
        }
    }
}

@Composable
private fun StalePriceOverlayPreview() {
    // The sample fills all available space, so the overlay is shown at full widget size.
    StalePriceOverlay(
        text = "\u0642\u06cc\u0645\u062a \u0628\u0631\u0648\u0632 \u0646\u06cc\u0633\u062a ",
        modifier = GlanceModifier.fillMaxSize(),
    )
}
