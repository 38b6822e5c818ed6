package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/*
 * MainActivity's base and its edge-to-edge set-up: the system bars drawn over the content, their
 * scrims and icon colours following the light or dark mode.
 */

/** The app's activities: a ComponentActivity whose permission requests return a [ResultLauncher]. */
open class BaseActivity : androidx.fragment.app.FragmentActivity() {
    fun registerForActivityResult(contract: ResultContract, callback: AppCallbacks): ResultLauncher =
        ResultLauncher(registerForActivityResult(contract as ActivityResultContract<String, Boolean>, callback as ActivityResultCallback<Boolean>))
}

/** Kind 2: the request of a runtime permission, answered with whether it was granted. */
class ResultContract(@JvmField val kind: Byte) : ActivityResultContract<String, Boolean>() {
    private val permission = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: String) = permission.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: android.content.Intent?): Boolean = permission.parseResult(resultCode, intent)

    override fun getSynchronousResult(context: Context, input: String) = permission.getSynchronousResult(context, input)
}

class ResultLauncher(private val launcher: ActivityResultLauncher<String>) {
    fun launch(input: String) = launcher.launch(input)
}

/** Kind 5: whether the resources are in night mode. */
class DarkModeResolver(@JvmField val kind: Byte) : ed1 {
    override fun invoke(resources: Any?): Any? =
        (resources as Resources).configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/** A system bar's scrims in light and dark mode, and how the mode is told. */
open class SystemBarStyle(@JvmField val lightScrim: Int, @JvmField val darkScrim: Int) {
    fun scrim(isDark: Boolean): Int = if (isDark) darkScrim else lightScrim
}

/** A system bar's style; [darkModeCheck] tells from the resources whether the mode is dark. */
class BarStyle(lightScrim: Int, darkScrim: Int, @JvmField val darkModeCheck: ed1) : SystemBarStyle(lightScrim, darkScrim)

interface EdgeToEdgeImpl : EdgeToEdgeSetup {
    fun setUp(statusBarStyle: BarStyle, navigationBarStyle: BarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean)

    override fun apply(statusBarStyle: BarStyle, navigationBarStyle: BarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) =
        setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark)

    /** Lets the content use the display cutout area where the API level allows it. */
    fun applyToWindow(window: Window)
}

/** Before API 26: the bars are drawn over the content with their scrims. */
open class EdgeToEdgeBase : EdgeToEdgeImpl {
    override fun setUp(statusBarStyle: BarStyle, navigationBarStyle: BarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) =
        applyEdgeToEdge(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark)

    open fun applyEdgeToEdge(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = statusBarStyle.scrim(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.scrim(navigationBarIsDark)
        WindowInsetsControllerCompat(window, view).apply {
            isAppearanceLightStatusBars = !statusBarIsDark
            isAppearanceLightNavigationBars = !navigationBarIsDark
        }
    }

    override fun applyToWindow(window: Window) {}

    companion object {
        /** The navigation bar's scrims: white and dark grey, with some transparency. */
        @JvmField
        val defaultLightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)

        @JvmField
        val defaultDarkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

        /** The implementation for this API level, chosen once. */
        @JvmField
        var impl: EdgeToEdgeImpl? = null
    }
}

/** The window calls the edge-to-edge setup makes. */
object WindowCompatHelper {
    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) = WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
}

object WindowHelper {
    @Suppress("DEPRECATION")
    @JvmStatic
    fun clearTranslucentFlags(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    /** The window draws the system bars' backgrounds, which are now transparent. */
    @JvmStatic
    fun enableEdgeToEdge(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}

/** Whether the system bars' icons are drawn for a light background, by API level. */
open class WindowController(window: Window) {
    private val controller = WindowInsetsControllerCompat(window, window.decorView)

    fun setLightStatusBars(light: Boolean) {
        controller.isAppearanceLightStatusBars = light
    }

    fun setLightNavigationBars(light: Boolean) {
        controller.isAppearanceLightNavigationBars = light
    }
}

class Api35Controller(window: Window) : WindowController(window)

class Api30Controller(window: Window) : WindowController(window)

class Api26Controller(window: Window) : WindowController(window)

class BaseController(window: Window) : WindowController(window)

/** From API 26 the bars are transparent over the content (EdgeToEdgeStyle). */
open class EdgeToEdgeApi26 : EdgeToEdgeStyle()

open class EdgeToEdgeApi28 : EdgeToEdgeApi26() {
    override fun applyToWindow(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

open class EdgeToEdgeApi29 : EdgeToEdgeApi28() {
    override fun setUp(statusBarStyle: BarStyle, navigationBarStyle: BarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark)
        // A transparent navigation bar gets no enforced contrast scrim on top of its own.
        window.isNavigationBarContrastEnforced = false
    }
}

open class EdgeToEdgeApi30 : EdgeToEdgeApi29() {
    override fun applyToWindow(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}

open class EdgeToEdgeApi35 : EdgeToEdgeApi30()

/** Kind 0: sets the bars up for [activity]'s current mode (TaskRunnable's kind 0). */
class EdgeToEdgeApplier(impl: EdgeToEdgeImpl, statusBarStyle: BarStyle, navigationBarStyle: BarStyle, activity: Activity, view: View, kind: Byte) :
    TaskRunnable(impl, statusBarStyle, navigationBarStyle, activity, view, kind)

/** A hidden view in the decor that sets the bars up again when the configuration (light or dark mode) changes. */
class EdgeToEdgeMarkerView(private val applier: EdgeToEdgeApplier, context: Context) : View(context) {
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        applier.run()
    }
}

/** Kind 27: the deep-link handler from the app's Koin. */
class DeeplinkHandlerFactory(@JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = org.koin.java.KoinJavaComponent.get<DeeplinkHandler>(DeeplinkHandler::class.java)
}

object ComposeContent {
    /** The activity's content: [content] as its Compose root. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun setContent(activity: ComponentActivity, content: Any?) {
        activity.setContent(content = content as @androidx.compose.runtime.Composable () -> Unit)
    }
}

/** Sends the app's task to the back, as Back does on the first screen. */
fun Activity.moveToBackground() {
    moveTaskToBack(true)
}

object ThemeKeys {
    /** The theme the user chose: "light", "dark" or "system". */
    @JvmField
    val THEME_MODE = androidx.datastore.preferences.core.stringPreferencesKey("theme_mode")
}
