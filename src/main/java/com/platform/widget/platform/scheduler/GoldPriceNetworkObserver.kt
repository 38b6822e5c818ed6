package com.platform.widget.platform.scheduler

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.platform.widget.platform.update.GoldPriceWidgetUpdater
import com.platform.widget.platform.update.WidgetWork
import com.platform.widget.platform.update.connectivityManager
import com.platform.widget.platform.update.hasActiveGoldPriceWidgets
import com.platform.widget.platform.update.hasUsableUpstream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * Observes the usable default network.
 *
 * Whenever the usable default network changes, in-flight updates are invalidated.
 * When a usable default network appears, the failure backoff is reset and one
 * refresh runs while a widget exists; afterwards the next alarm is scheduled again
 * through the same scheduler that is also used by screen-state transitions.
 */
class GoldPriceNetworkObserver(
    context: Context,
    private val updater: GoldPriceWidgetUpdater,
    private val scheduler: GoldPriceAlarmScheduler,
) {
    private val context = context.applicationContext
    /**
     * May be null; start and stop then return early and no callback is ever registered.
     */
    private val connectivityManager = this.context.connectivityManager()

    private var registeredCallback: ConnectivityManager.NetworkCallback? = null
    private var defaultNetwork: Network? = null

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            sync()
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities,
        ) {
            sync()
        }

        override fun onLost(network: Network) {
            sync()
        }
    }

    /**
     * start, stop and the network callbacks all touch registeredCallback and defaultNetwork, so
     * they share this lock.
     */
    @Synchronized
    fun start() {
        val manager = connectivityManager ?: return
        if (registeredCallback != null) return

        // The baseline is taken before registering, so the initial callback for the same network
        // sees no change and triggers no refresh.
        defaultNetwork = manager.usableDefaultNetwork()
        manager.registerDefaultNetworkCallback(callback)
        registeredCallback = callback
    }

    @Synchronized
    fun stop() {
        val manager = connectivityManager ?: return
        val registered = registeredCallback ?: return

        registeredCallback = null
        // Cleared so the next start captures a fresh baseline.
        defaultNetwork = null
        // Failures while unregistering are ignored.
        runCatching { manager.unregisterNetworkCallback(registered) }
    }

    @Synchronized
    private fun sync() {
        val nextNetwork = connectivityManager?.usableDefaultNetwork()
        // Capability updates repeat for the same network; only a change of usable network, or of
        // usability, goes further.
        if (nextNetwork == defaultNetwork) return
        defaultNetwork = nextNetwork
        updater.invalidateInFlight()

        // Losing the network only invalidates in-flight work; the backoff reset and refresh wait
        // for a usable network.
        if (nextNetwork == null) {
            return
        }

        updater.resetBackoff()
        refresh()
    }

    /**
     * Perform the network-recovery poll without blocking the callback thread and
     * always restore the next wall-clock tick once the poll has started.
     */
    private fun refresh() {
        if (!context.hasActiveGoldPriceWidgets()) return

        WidgetWork.scope.launch {
            try {
                updater.updateAll(true, true)
            } catch (cancellation: CancellationException) {
                // Cancellation is rethrown so scope cancellation still propagates; the finally
                // block schedules the next tick either way.
                throw cancellation
            } catch (cause: Exception) {
                // Refresh failures are ignored; the next tick is still scheduled below.
            } finally {
                scheduler.scheduleNext()
            }
        }
    }

    private fun ConnectivityManager.usableDefaultNetwork(): Network? {
        val network = activeNetwork ?: return null
        // Without capabilities the network counts as usable; with capabilities lacking a usable
        // upstream it counts as none.
        val capabilities = getNetworkCapabilities(network) ?: return network
        return network.takeIf { capabilities.hasUsableUpstream() }
    }

    private companion object {
        const val TAG = "GoldPriceNetwork"
    }
}
