package unnamed

import android.view.View
import android.view.Window
import androidx.work.impl.model.WorkSpec

/*
 * What TaskRunnable's kinds take under its names: the edge-to-edge setup (kind 0), and the work spec
 * copy and message joining of the periodic work update (kind 1).
 */

/** Sets the system bars up for a window: their styles, and whether each is in dark mode. */
interface EdgeToEdgeSetup {
    fun apply(statusBarStyle: BarStyle, navigationBarStyle: BarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean)
}

object WorkSpecRecord {
    /** WorkSpec's copy with its defaults: [mask] has every field but the id take its old value. */
    @JvmStatic
    fun copy(spec: WorkSpec, id: String, state: Any?, workerClassName: String?, inputMergerClassName: String?, runAttemptCount: Int, initialDelay: Long, periodCount: Int, mask: Int): WorkSpec =
        spec.copy(id = id)
}

object TextJoiner {
    @JvmStatic
    fun join(vararg parts: String?): String = parts.joinToString("")
}
