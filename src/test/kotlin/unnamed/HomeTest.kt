package unnamed

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import backend.Backend
import ir.gallerex.AppTest
import ir.gallerex.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertNotNull
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A test of the signed-in home screen: the web app and its bridge. */
abstract class HomeTest : AppTest() {
    protected fun find(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    /** A password login's access and refresh tokens, as the backend gives them. */
    protected fun signIn(phone: String, password: String): Pair<String, String> {
        val connection = java.net.URL("http://localhost:${Backend.start()}/apigw/v1/auth/login").openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("""{"phone":"$phone","password":"$password"}""".toByteArray()) }
        val result = Json.parseToJsonElement(connection.inputStream.readBytes().decodeToString()).jsonObject["result"]!!.jsonObject
        return result["accessToken"]!!.jsonPrimitive.content to result["refreshToken"]!!.jsonPrimitive.content
    }

    protected lateinit var activity: MainActivity

    /** Signed in, the app opens home: the web app with the native bridge. */
    protected fun home(accessToken: String = "access-1", refreshToken: String = "refresh-1"): WebView {
        Backend.start()
        val store = KoinJavaComponent.get<AppConfigStore>(AppConfigStore::class.java)
        runBlocking { store.writePair(accessToken, refreshToken) }
        return openHome()
    }

    /** With the session stored, the app opens home. */
    protected fun openHome(): WebView {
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
