/*
 * Caches one loaded configuration in memory over a DataStore. getConfig loads it on first use and
 * publishes it with compare-and-set. updateConfig writes changes and logs IO failures, and
 * isExpired checks the cached copy's timestamp against its duration.
 */
package unnamed

import io.sentry.android.core.SentryLogcatAdapter
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import androidx.datastore.core.DataStore
import kotlin.coroutines.EmptyCoroutineContext

public class SessionConfigFetcher(
    private val scope: CoroutineContext,
    private val clock: n24,
    val client: DataStore<pi3>
) {

    val cachedConfig = AtomicReference<Any>()

    init {
        rn0.z(x94.b(scope), null, null, bk3(this, null, 0.toByte()), 3)
    }

    public suspend fun updateConfig(configs: pi3) {
        try {
            client.updateData(kx(configs, null, 4.toByte()))
        } catch (e: IOException) {
            SentryLogcatAdapter.w("FirebaseSessions", "Failed to update config values: $e")
        }
    }

    public fun getConfig(): pi3 {
        val ref = cachedConfig

        if (ref.get() == null) {
            val loaded = dp1.T(EmptyCoroutineContext, bk3(this, null, 1.toByte()))

            // If another thread publishes first, the compare-and-set fails and the loop ends with
            // that thread's value in place; this loaded copy is dropped.
            while (!ref.compareAndSet(null, loaded) && ref.get() == null) {
            }
        }

        return ref.get() as pi3
    }

    public fun isExpired(): Boolean {
        val config: pi3 = getConfig()
        val updatedAt = config.e
        val cacheDuration = config.d

        if (updatedAt != null && cacheDuration != null) {
            // Expired once elapsed time reaches the duration: updatedAt 100, duration 60 and a
            // current time of 160 give 60 >= 60, which is true.
            return n24.a().c - updatedAt >= cacheDuration
        }

        return true
    }

}
