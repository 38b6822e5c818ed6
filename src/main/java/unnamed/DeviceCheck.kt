/*
 * Wraps a value lookup in an emulator check and a timeout. It also compares a freshly fetched
 * value with the one saved under DataConstants.lastValueKey in the PreferenceStore held by
 * AppConfigStore.
 */
package unnamed

import kotlin.time.toDuration

import android.content.Context
import android.os.Build

class DeviceCheck(
    val context: Context,
    val preferences: TimedRequestHelper,
    val dispatchers: AppConfigStore,
) {
    companion object {
        /**
         * Returns true as soon as any one of the listed markers appears in the build fingerprint,
         * model, hardware or product string.
         */
        fun isEmulator(): Boolean {
            return Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.contains("generic")
                    || Build.FINGERPRINT.contains("emulator")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.HARDWARE.contains("goldfish")
                    || Build.HARDWARE.contains("ranchu")
                    || Build.PRODUCT.contains("sdk")
                    || Build.PRODUCT.contains("sdk_google")
                    || Build.PRODUCT.contains("sdk_x86")
        }
    }

    suspend fun checkAfterDelay(context: Context): String? {
        // On an emulator the lookup is skipped and null is returned at once.
        if (isEmulator()) {
            return null
        }

        // Runs CoroutineTask2 under a 1500 ms limit and returns whatever
        // IntegerUtils.runWithTimeout yields.
        return IntegerUtils.runWithTimeout(1500.toLong().toDuration(TimeUnit2.MILLISECONDS), CoroutineTask2(context, null, 0.toByte()))
    }

    // Stores the freshly fetched value when it differs from the saved one and returns it.
    suspend fun reconcile(): String? {
        val a = preferences.fetchWithTimeout()
        val b = (dispatchers.preferences as PreferenceStore).read(DataConstants.lastValueKey, "")
        // A null fetch and an unchanged value both return null, so the store is written only on a
        // real change. For example, saved "x" with fetched "x" gives null, while fetched "y" is
        // stored and returned.
        if (a == null || a == b) {
            return null
        }

        (dispatchers.preferences as PreferenceStore).write(DataConstants.lastValueKey, a)
        return a
    }
}
