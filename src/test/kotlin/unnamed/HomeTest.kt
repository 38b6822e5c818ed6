package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import backend.Backend
import ir.gallerex.AppTest
import ir.gallerex.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A test of the signed-in home screen: the web app and its bridge. */
abstract class HomeTest : AppTest() {
    protected fun settle(until: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(20)
        }
    }

    protected fun find(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    protected lateinit var activity: MainActivity

    /** Signed in, the app opens home: the web app with the native bridge. */
    protected fun home(accessToken: String = "access-1", refreshToken: String = "refresh-1"): WebView {
        Backend.start()
        val store = KoinJavaComponent.get<AppConfigStore>(AppConfigStore::class.java)
        runBlocking { store.writePair(accessToken, refreshToken) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var webView: WebView? = null
        settle { find(activity.window.decorView)?.also { webView = it } != null }
        assertNotNull("home shows the web app", webView)
        return webView!!
    }

    /** Calls [path] as the page does and returns the reply the page is given. */
    protected fun call(webView: WebView, path: String, body: String = "null"): String = reply(webView, post(webView, path, body))

    /** Sends a call as the page does; its id. */
    protected fun post(webView: WebView, path: String, body: String = "null"): String {
        val id = path + System.nanoTime()
        (shadowOf(webView).getJavascriptInterface("NativeApi") as NativeApiInterface).postMessage("""{"id":"$id","path":"$path","body":$body}""")
        return id
    }

    /** The reply the page is given to call [id]. */
    protected fun reply(webView: WebView, id: String): String {
        val shadow = shadowOf(webView)
        settle { shadow.lastEvaluatedJavascript?.contains(id) == true }
        return shadow.lastEvaluatedJavascript.substringAfter("resolve(").substringBeforeLast(");")
    }
}
