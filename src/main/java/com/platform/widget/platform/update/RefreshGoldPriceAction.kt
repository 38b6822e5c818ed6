/*
 * Handles a widget tap that forces a gold price refresh regardless of backoff. onAction launches
 * the work in WidgetWork.scope and returns without waiting. The coroutine marks the refresh
 * started, redraws the widgets and runs the updater. A finally block then marks it finished,
 * redraws again and schedules the next alarm.
 */
package com.platform.widget.platform.update

import android.content.Context
import android.util.Log
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.platform.widget.domain.datasource.GoldPriceLocalDataSource
import com.platform.widget.platform.scheduler.GoldPriceAlarmScheduler
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class RefreshGoldPriceAction : ActionCallback, KoinComponent {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
        // The launched coroutine keeps running after onAction returns, so it holds the application
        // context rather than the caller's.
        val appContext = context.applicationContext
        WidgetWork.scope.launch {
            localDataSource.markRefreshStarted(System.currentTimeMillis())
            updateGoldPriceWidgets(appContext, localDataSource)
            try {
                updater.updateAll(ignoreBackoff = true, waitForTurn = true)
            } catch (cancellation: CancellationException) {
                // Rethrown so the catch for Exception below does not swallow cancellation.
                throw cancellation
            } catch (throwable: Exception) {
                Log.w(TAG, "Untracked refresh failed: ${throwable.message}", throwable)
            } finally {
                // NonCancellable lets these suspending steps run even after cancellation, such as
                // from WidgetWork.cancelInFlight, so the widgets are not left marked as
                // refreshing.
                withContext(NonCancellable) {
                    localDataSource.markRefreshFinished()
                    updateGoldPriceWidgets(appContext, localDataSource)
                    scheduler.scheduleNext()
                }
            }
        }
    }

    private val updater: GoldPriceWidgetUpdater by inject()
    private val scheduler: GoldPriceAlarmScheduler by inject()
    private val localDataSource: GoldPriceLocalDataSource by inject()

    private companion object {
        const val TAG = "RefreshGoldPriceAction"
    }
}
