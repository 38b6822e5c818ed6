/*
 * Runs as the widgets' configure activity. It first sets a cancelled result carrying the widget
 * id, then checks in a coroutine whether the exemption is needed. If the exemption is not needed,
 * the activity finishes at once with RESULT_OK; otherwise it loads the four dialog strings and
 * shows the dialog. Both dialog actions end in markAskedAndFinish, which stores the asked flag
 * before setting RESULT_OK and finishing. The OK result therefore replaces the cancelled one only
 * on those paths.
 */
package com.platform.widget.presentation.battery

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.lifecycleScope
import com.platform.widget.platform.battery.launchWidgetBatteryExemptionSettings
import com.platform.widget.platform.battery.markWidgetBatteryExemptionAsked
import com.platform.widget.platform.battery.needsWidgetBatteryExemption
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.Composer
import unnamed.PersistService
import unnamed.Res

/**
 * The configure step of the price widgets: when a widget is placed and the app is not exempt from
 * battery optimisation, asks once for the exemption that keeps the widget updates running.
 */
class WidgetBatteryConfigureActivity : ComponentActivity(), KoinComponent {
    /**
     * Resolved from Koin lazily on first use, so a Koin context must be started before the
     * coroutine reads it.
     */
    private val persistService: PersistService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Backing out of the step cancels the widget.
        setResult(RESULT_CANCELED, widgetResult())
        // The check and the string loads suspend, so they run in the lifecycle scope. The content
        // stays empty until they return, and the work is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            if (!needsWidgetBatteryExemption(this@WidgetBatteryConfigureActivity, persistService)) {
                finishConfigured()
                return@launch
            }
            val screen = BatteryConfigureFunction(
                this@WidgetBatteryConfigureActivity,
                getString(Res.string.widget_battery_exemption_title),
                getString(Res.string.widget_battery_exemption_message),
                getString(Res.string.widget_battery_exemption_allow),
                getString(Res.string.widget_battery_exemption_later),
                0,
            )
            // The screen object is built before setContent, so the strings are loaded once and
            // captured rather than loaded again on recomposition.
            setContent { screen(Composer.of(currentComposer), 0) }
        }
    }

    /** Opens the exemption settings, remembers that the user was asked, and places the widget. */
    fun allow() {
        // Marking and finishing follow the launch of the settings screen, so the result is
        // RESULT_OK whether or not the user grants the exemption there.
        launchWidgetBatteryExemptionSettings(this)
        markAskedAndFinish()
    }

    fun markAskedAndFinish() {
        lifecycleScope.launch {
            // Finishing waits for this write to complete, so the flag is stored before the
            // activity closes.
            markWidgetBatteryExemptionAsked(persistService)
            finishConfigured()
        }
    }

    private fun finishConfigured() {
        // Overrides the cancelled result from onCreate, because the last result set before finish
        // is the one the host receives.
        setResult(RESULT_OK, widgetResult())
        finish()
    }

    /**
     * Echoes the widget id from the launching intent. A missing intent or extra gives
     * INVALID_APPWIDGET_ID.
     */
    private fun widgetResult(): Intent = Intent().putExtra(
        AppWidgetManager.EXTRA_APPWIDGET_ID,
        intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID,
    )
}

@Composable
fun BatteryExemptionDialog(
    title: String,
    message: String,
    allow: String,
    later: String,
    onAllow: () -> Any?,
    onLater: () -> Any?,
) {
    // Dismissing the dialog by back or by tapping outside counts as later, so it also marks the
    // question asked and finishes with RESULT_OK.
    Dialog(onDismissRequest = { onLater() }) {
        Column(
            modifier = Modifier.background(Color.White).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            BasicText(title, style = TextStyle(color = Color.Black))
            BasicText(message, style = TextStyle(color = Color.DarkGray))
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Later comes first in the row and allow second. Because padding comes after
                // clickable, the padding lies inside the tap area.
                BasicText(later, Modifier.clickable { onLater() }.padding(8.dp), TextStyle(color = Color.Gray))
                BasicText(allow, Modifier.clickable { onAllow() }.padding(8.dp), TextStyle(color = Color(0xFF1565C0)))
            }
        }
    }
}
