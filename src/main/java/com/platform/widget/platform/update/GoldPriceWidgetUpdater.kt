package com.platform.widget.platform.update

import android.content.Context
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import unnamed.ApiError2
import unnamed.ApiResult

// ─── Helpers ────────────────────────────────────────────────────────────────

/**
 * Returns `true` for failures caused by transient network conditions.
 */
private fun ApiResult.isTransientNetworkError(): Boolean {
    // Any result that is not an ApiError2 is never treated as transient.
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
    // Without a ConnectivityManager reachability can't be checked, so assume online.
    val manager = connectivityManager() ?: return true
    if (manager.hasUsableUpstream()) return true

    // 12 polls of 250 ms bound the wait to about 3 seconds.
    repeat(times = 12) {
        delay(duration = 250.milliseconds)
        if (manager.hasUsableUpstream()) return true
    }

    // After the wait, any active network counts, even one without a usable upstream.
    return manager.activeNetwork != null
}
