package unnamed

import android.webkit.WebView

/** The pull-to-refresh control around the web view. */
interface RefreshLayoutHost {
    fun setRefreshing(refreshing: Boolean)
}

/** Marks a web view client that keeps the page's flags up to date after each clean load. */
interface UrlFilter

/** The scripts and load bookkeeping of the home web view. */
object WebViewScripts {
    /** A page that asks for this address has lost the web app and is loaded again. */
    const val RELOAD_URL = "about:blank"

    @JvmStatic
    fun shouldReload(url: String?): Boolean = url == RELOAD_URL

    /** Cancels the load's timeout and forgets it. */
    @JvmStatic
    fun resetState(state: RunnableHolder, webView: WebView) {
        (state.value as? Runnable)?.let { webView.removeCallbacks(it) }
        state.value = null
    }

    /**
     * Defines window.NativeApiBridge: call(path, body) posts {id, path, body} as JSON to the native
     * object [name] and returns a promise that resolve(response) settles with the reply of that id.
     */
    @JvmStatic
    fun buildScript(name: String): String = """
        (function() {
          if (window.NativeApiBridge) return;
          var pending = {};
          var next = 0;
          window.NativeApiBridge = {
            call: function(path, body) {
              return new Promise(function(resolve) {
                var id = String(++next);
                pending[id] = resolve;
                window.$name.postMessage(JSON.stringify({ id: id, path: path, body: body === undefined ? null : body }));
              });
            },
            resolve: function(response) {
              var settle = pending[response.id];
              delete pending[response.id];
              if (settle) settle(response);
            }
          };
        })();
    """.trimIndent()

    /** Tells the page that the bridge to [name] is there. */
    @JvmStatic
    fun injectScript(view: WebView, name: String) {
        view.evaluateJavascript("window.dispatchEvent(new CustomEvent('nativeapibridgeready', { detail: '$name' }));", null)
    }

    /** After a clean load: the page counts as loaded and its callbacks are on. */
    @JvmStatic
    fun updateFlags(
        retry: BooleanRef, mainFrameError: BooleanRef, finished: BooleanRef, pending: RunnableHolder,
        state: RunnableHolder, callbacks: VisibilityState, webView: WebView,
    ) {
        resetState(pending, webView)
        finished.value = true
        callbacks.setEnabled(true)
    }

    /**
     * Starts a load: the refresh indicator shows, and a load that hasn't finished after
     * [timeoutMillis] counts as a main-frame error.
     */
    @JvmStatic
    fun beginLoad(
        timeoutMillis: Int, errorCallback: Action, retry: BooleanRef, mainFrameError: BooleanRef, progress: IntHolder,
        state: RunnableHolder, refreshLayout: RefreshLayoutHost, callbacks: VisibilityState, webView: WebView,
    ) {
        resetState(state, webView)
        refreshLayout.setRefreshing(true)
        val timeout = Runnable {
            state.value = null
            refreshLayout.setRefreshing(false)
            mainFrameError.value = true
            retry.value = true
            callbacks.setEnabled(false)
            errorCallback.invoke()
        }
        state.value = timeout
        webView.postDelayed(timeout, timeoutMillis.toLong())
    }
}
