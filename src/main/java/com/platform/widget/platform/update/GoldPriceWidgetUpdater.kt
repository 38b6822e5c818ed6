/*
 * Refreshes the price widgets from the network while limiting how often and how concurrently that
 * happens. A call to updateAll passes a backoff window, a bounded wait for connectivity and a
 * mutex. The mutex holder fetches with retries under a time budget and a wake lock, stores the
 * prices on success and re-renders the widgets either way. Consecutive failures widen the backoff
 * window and a success clears it; when the fetch is skipped, widgets are still redrawn if the
 * cache is stale.
 */
package com.platform.widget.platform.update

import android.content.Context
import android.os.PowerManager
import android.os.SystemClock
import com.platform.widget.domain.datasource.GoldPriceLocalDataSource
import com.platform.widget.domain.model.MarketPrices
import com.platform.widget.domain.model.isPriceStale
import com.platform.widget.domain.usecase.GetGoldPriceUseCase
import kotlin.math.min
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.ApiError2
import unnamed.ApiResult

class GoldPriceWidgetUpdater(
    context: Context,
    private val getGoldPriceUseCase: GetGoldPriceUseCase,
    private val localDataSource: GoldPriceLocalDataSource,
) {
    private val context = context.applicationContext
    private val refreshMutex = Mutex()
    /**
     * Read and written without the mutex by resetBackoff; nextAttemptAtElapsedMillis uses the
     * elapsedRealtime clock, and 0 means no window.
     */
    @Volatile private var consecutiveFailures = 0
    @Volatile private var nextAttemptAtElapsedMillis = 0L
    @Volatile private var inFlight: Job? = null

    private suspend fun fetchPrices(): ApiResult<MarketPrices> {
        var result = getGoldPriceUseCase()
        // At most four calls: the first plus one after each delay, 3.7 s of waiting in total; the
        // last call's result is returned unchecked.
        for (delayMs in RETRY_DELAYS_MS) {
            if (result is ApiResult.Success || !result.isTransientNetworkError()) {
                return result
            }
            delay(delayMs.milliseconds)
            result = getGoldPriceUseCase()
        }
        return result
    }

    suspend fun updateAll(ignoreBackoff: Boolean = false, waitForTurn: Boolean = false) {
        withContext(Dispatchers.IO) {
            // Inside the backoff window the network is not touched, though a stale cache is still
            // redrawn; ignoreBackoff skips this check.
            if (!ignoreBackoff && SystemClock.elapsedRealtime() < nextAttemptAtElapsedMillis) {
                publishIfPriceStale()
                return@withContext
            }

            val online = context.waitUntilOnline()
            if (!online) {
                publishIfPriceStale()
                return@withContext
            }

            // With waitForTurn the call suspends until the running refresh ends; otherwise a
            // refresh already running makes this call return doing nothing.
            val acquired = if (waitForTurn) {
                refreshMutex.lock()
                true
            } else {
                refreshMutex.tryLock()
            }
            if (!acquired) return@withContext

            // The job of this withContext block, kept so invalidateInFlight can cancel the running
            // update.
            val self = coroutineContext[Job]
            inFlight = self

            try {
                performUpdate()
            } finally {
                // The identity check leaves any newer job's reference in place; the mutex is
                // released even when the update throws or is cancelled.
                if (inFlight === self) inFlight = null
                refreshMutex.unlock()
            }
        }
    }

    // Fetches under a wake lock, persists the snapshot on success and
    // re-renders the widgets. The wake lock is released whether or not the
    // work completes.
    internal suspend fun performUpdate() {
        val wakeLock = (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)
            ?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG)
            ?.apply { setReferenceCounted(false) }
        try {
            // The timeout, 5 s past the fetch budget, lets the lock lapse by itself if release is
            // never reached; with reference counting off, one release frees it.
            wakeLock?.acquire(WAKE_LOCK_TIMEOUT_MS)

            // A timeout yields null, which is reported as a failure.
            val result = withTimeoutOrNull(FETCH_BUDGET_MS.milliseconds) { fetchPrices() }
                ?: ApiResult.Failure("Widget fetch exceeded ${FETCH_BUDGET_MS}ms")

            when (result) {
                is ApiResult.Success -> {
                    recordSuccess()
                    val prices = result.value
                    localDataSource.write(
                        goldPrice = prices.gold.rateFormatted,
                        goldChange = prices.gold.changePercent,
                        goldTrend = prices.gold.trendPoints,
                        silverPrice = prices.silver.rateFormatted,
                        silverChange = prices.silver.changePercent,
                        silverTrend = prices.silver.trendPoints,
                        updatedAtMillis = System.currentTimeMillis(),
                    )
                }
                is ApiResult.Failure -> {
                    recordFailure()
                }
            }
            // Runs after success and failure alike, redrawing from whatever the cache now holds.
            updateGoldPriceWidgets(context, localDataSource)
        } finally {
            if (wakeLock?.isHeld == true) {
                wakeLock.release()
            }
        }
    }

    // Re-renders the widgets when the cached snapshot is stale.
    internal suspend fun publishIfPriceStale() {
        if (localDataSource.read().isPriceStale()) {
            updateGoldPriceWidgets(context, localDataSource)
        }
    }

    private fun recordFailure() {
        // Example: the first failure sets no window; the second gives 60 s shl 1 = 2 min, then 4
        // and 8 min, and from the fifth on 60 s shl 4 = 16 min is capped to 15 min.
        val failures = consecutiveFailures
        consecutiveFailures = failures + 1
        // Only a failure streak backs off.
        if (failures + 1 < 2) return
        val exponent = min(failures, MAX_BACKOFF_SHIFT)
        val backoff = min(BASE_BACKOFF_MS shl exponent, MAX_BACKOFF_MS)
        nextAttemptAtElapsedMillis = SystemClock.elapsedRealtime() + backoff
    }

    private fun recordSuccess() {
        consecutiveFailures = 0
        nextAttemptAtElapsedMillis = 0L
    }

    // Cancels the fetch currently in flight, if any.
    fun invalidateInFlight() {
        // Cancellation runs updateAll's finally block, which clears this reference and releases
        // the mutex.
        inFlight?.cancel()
    }

    // Clears the failure streak and any pending backoff window.
    fun resetBackoff() {
        consecutiveFailures = 0
        nextAttemptAtElapsedMillis = 0L
    }

    private companion object {
        const val TAG = "GoldPriceWidgetUpdater"
        const val BASE_BACKOFF_MS = 60_000L
        const val MAX_BACKOFF_MS = 15L * 60_000L
        const val MAX_BACKOFF_SHIFT = 4
        const val FETCH_BUDGET_MS = 20_000L
        const val WAKE_LOCK_TIMEOUT_MS = FETCH_BUDGET_MS + 5_000L
        const val WAKE_LOCK_TAG = "example.widget:gold-price-widget"
        // Delays before re-attempting the same request after a transient
        // network error. The final attempt's result is the one reported.
        val RETRY_DELAYS_MS = longArrayOf(500L, 1_200L, 2_000L)
    }
}

// ─── Helpers ────────────────────────────────────────────────────────────────

/**
 * Returns `true` for failures caused by transient network conditions.
 */
private fun ApiResult<*>.isTransientNetworkError(): Boolean {
    // Only an ApiError2 can count as transient; code -3 or any of three message fragments marks it
    // so, the first matched case-sensitively.
    val failure = this as? ApiError2 ?: return false
    val message = failure.message

    return failure.code == -3 ||
        message.contains(
            other = "\u0639\u062f\u0645 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",
            ignoreCase = false,
        ) ||
        message.contains(other = "Unable to resolve host", ignoreCase = true) ||
        message.contains(other = "UnknownHost", ignoreCase = true)
}

/**
 * Polls the network stack until a usable upstream is available or the bounded
 * wait elapses. Returns the resulting reachability so callers can decide
 * whether to attempt the network fetch.
 */
private suspend fun Context.waitUntilOnline(): Boolean {
    // With no connectivity service to ask, the fetch goes ahead.
    val manager = connectivityManager() ?: return true
    if (manager.hasUsableUpstream()) return true

    // Twelve polls 250 ms apart bound the wait to about 3 s.
    repeat(times = 12) {
        delay(duration = 250.milliseconds)
        if (manager.hasUsableUpstream()) return true
    }

    // After the wait, any active network counts as online even if hasUsableUpstream never passed.
    return manager.activeNetwork != null
}
