/*
 * Turns WebView navigation callbacks into updates of mutable holders and a VisibilityState
 * supplied by the constructor's caller, so other holders of the same references see each load's
 * progress. A load begins in onPageStarted, which cancels pending work, clears the error flags and
 * the counter, then hands off to WebViewScripts.beginLoad. A successful load ends in
 * onPageFinished, which resets state, stops the refresh indicator and injects the named script. A
 * main-frame failure ends in onReceivedError, which sets both error flags and reports a message
 * map through the held channel. History updates and finished URLs are sent to the output channel.
 * SSL errors are reported the same way, and the handler is then cancelled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;
import kotlin.Pair;

public final class WebViewEventClient extends WebViewClient {
    public final VisibilityState callbacks;
    public final RefreshLayoutHost refreshLayout;
    public final String scriptName;
    public final WebView webView;
    public final int timeoutMillis;
    public final UrlFilter urlFilter;
    public final Action errorCallback;
    public final BooleanRef finishedFlag;
    /**
     * Cleared when a page finishes. If it is still true when a page starts, callbacks are
     * re-enabled.
     */
    public final BooleanRef loadingFlag;
    /**
     * Set on a main-frame error and cleared at each page start. While it is set, onPageFinished
     * skips updateFlags.
     */
    public final BooleanRef mainFrameErrorFlag;
    /**
     * getValue yields an Action that is invoked whenever shouldReload accepts a URL, both at page
     * start and on link navigation.
     */
    public final SettableValue lazyReloadHandler;
    /**
     * Holds a Runnable that was handed to webView. Page start and main-frame errors remove it with
     * removeCallbacks and then null the holder.
     */
    public final RunnableHolder pendingRunnable;
    public final RunnableHolder stateHolder;
    /**
     * Set together with mainFrameErrorFlag on a main-frame error and cleared at each page start.
     * It is also passed to beginLoad and updateFlags.
     */
    public final BooleanRef retryFlag;
    /**
     * Reset to 0 at each page start, just before beginLoad receives it.
     */
    public final IntHolder progressCounter;

    public WebViewEventClient(WebView webView, BooleanRef mainFrameErrorFlag, BooleanRef retryFlag, IntHolder progressCounter, BooleanRef loadingFlag, VisibilityState callbacks, SettableValue lazyReloadHandler, RunnableHolder pendingRunnable, int timeoutMillis, RunnableHolder stateHolder, RefreshLayoutHost refreshLayout, Action errorCallback, UrlFilter urlFilter, String scriptName, BooleanRef finishedFlag) {
        super();
        this.mainFrameErrorFlag = mainFrameErrorFlag;
        this.retryFlag = retryFlag;
        this.progressCounter = progressCounter;
        this.loadingFlag = loadingFlag;
        this.callbacks = callbacks;
        this.lazyReloadHandler = lazyReloadHandler;
        this.pendingRunnable = pendingRunnable;
        this.timeoutMillis = timeoutMillis;
        this.stateHolder = stateHolder;
        this.refreshLayout = refreshLayout;
        this.errorCallback = errorCallback;
        this.urlFilter = urlFilter;
        this.scriptName = scriptName;
        this.finishedFlag = finishedFlag;
        this.webView = webView;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean z) {
        super.doUpdateVisitedHistory(view, url, z);
        // Each non-null history URL is forwarded. onPageFinished also sends its URL, so the
        // channel can receive the same URL twice.
        if (url == null) {
            return;
        }
        this.callbacks.outputChannel.send(url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Does its work only when the finished URL equals the view's current URL, as judged by
        // ObjectUtils.equal.
        if (ObjectUtils.equal(url, view != null ? view.getUrl() : null)) {
            if (url != null) {
                this.callbacks.outputChannel.send(url);
            }
            RunnableHolder runnableHolder = this.stateHolder;
            WebView webView = this.webView;
            // The state reset and refresh stop use the client's own webView and always run here.
            // Script evaluation and injection use the callback's view and are skipped when it is
            // null.
            WebViewScripts.resetState(runnableHolder, webView);
            this.refreshLayout.setRefreshing(false);
            String str = this.scriptName;
            if (view != null) {
                view.evaluateJavascript(WebViewScripts.buildScript(str), null);
            }
            if (view != null) {
                WebViewScripts.injectScript(view, str);
            }
            // The instanceof test is false only when urlFilter is null. So flags are updated only
            // when a filter is present and neither error flag was raised during this load.
            if (this.urlFilter instanceof UrlFilter) {
                BooleanRef booleanRef = this.mainFrameErrorFlag;
                if (!booleanRef.value) {
                    BooleanRef booleanRef2 = this.retryFlag;
                    if (!booleanRef2.value) {
                        BooleanRef booleanRef3 = this.finishedFlag;
                        VisibilityState visibilityState = this.callbacks;
                        WebViewScripts.updateFlags(booleanRef2, booleanRef, booleanRef3, this.pendingRunnable, runnableHolder, visibilityState, webView);
                    }
                }
            }
            // Marks loading as done and tags the view FALSE, which is the tag onPageStarted reads
            // on the next load.
            this.loadingFlag.value = false;
            if (view != null) {
                view.setTag(Boolean.FALSE);
            }
        } else if (view != null) {
            view.getUrl();
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        Boolean bool;
        WebView webView = this.webView;
        // Tests the client's own webView URL, not the url argument.
        if (WebViewScripts.shouldReload(webView.getUrl())) {
            ((Action) this.lazyReloadHandler.getValue()).invoke();
        }
        RunnableHolder runnableHolder = this.pendingRunnable;
        Runnable runnable = (Runnable) runnableHolder.value;
        // Cancels any runnable left from the previous load before clearing the holder, so it
        // cannot run during the new one.
        if (runnable != null) {
            webView.removeCallbacks(runnable);
        }
        runnableHolder.value = null;
        // Both error flags and the counter are reset before beginLoad receives them, so each load
        // starts from false, false and 0.
        BooleanRef booleanRef = this.mainFrameErrorFlag;
        booleanRef.value = false;
        BooleanRef booleanRef2 = this.retryFlag;
        booleanRef2.value = false;
        this.progressCounter.value = 0;
        WebViewScripts.beginLoad(this.timeoutMillis, this.errorCallback, booleanRef2, booleanRef, this.progressCounter, this.stateHolder, this.refreshLayout, this.callbacks, webView);
        Object tag = view != null ? view.getTag() : null;
        if (tag instanceof Boolean) {
            bool = (Boolean) tag;
        } else {
            bool = null;
        }
        // Callbacks are re-enabled when loading is flagged or the view's tag is Boolean.TRUE. A
        // missing or non-Boolean tag counts as not TRUE.
        if (this.loadingFlag.value || ObjectUtils.equal(bool, Boolean.TRUE)) {
            this.callbacks.setEnabled(true);
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError webResourceError) {
        super.onReceivedError(view, request, webResourceError);
        // A null request and sub-resource errors are ignored, so only main-frame failures change
        // state here.
        if (request != null && request.isForMainFrame()) {
            RunnableHolder runnableHolder = this.pendingRunnable;
            Runnable runnable = (Runnable) runnableHolder.value;
            WebView webView = this.webView;
            if (runnable != null) {
                webView.removeCallbacks(runnable);
            }
            runnableHolder.value = null;
            WebViewScripts.resetState(this.stateHolder, webView);
            this.refreshLayout.setRefreshing(false);
            // Both flags stay set until the next onPageStarted, so the following onPageFinished
            // skips updateFlags for this failed load.
            this.mainFrameErrorFlag.value = true;
            this.retryFlag.value = true;
            VisibilityState visibilityState = this.callbacks;
            visibilityState.setEnabled(false);
            this.errorCallback.invoke();
            Uri url = request.getUrl();
            CharSequence description;
            WebSettings webSettings;
            // The payload holds the request URL, the view's current URL, the error code,
            // description, method, main-frame flag, type and user agent. Each entry is null when
            // its source is null, and the map is delivered only if the visibility state holds a
            // channel.
            Pair pair = new Pair("payload", MapUtils.ofPairs(new Pair("url", url != null ? url.toString() : null), new Pair("webViewUrl", view != null ? view.getUrl() : null), new Pair("errorCode", webResourceError != null ? Integer.valueOf(webResourceError.getErrorCode()) : null), new Pair("description", (webResourceError == null || (description = webResourceError.getDescription()) == null) ? null : description.toString()), new Pair("method", request.getMethod()), new Pair("isForMainFrame", Boolean.valueOf(request.isForMainFrame())), new Pair("type", "received_error"), new Pair("userAgent", (view == null || (webSettings = view.getSettings()) == null) ? null : webSettings.getUserAgentString())));
            Pair pair2 = new Pair("message", "WebView main frame error");
            Map mapOf = MapUtils.ofPairs(pair2, pair);
            ChannelHolder channelHolder = visibilityState.heldChannel;
            if (channelHolder != null) {
                channelHolder.invoke(mapOf);
            }
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (sslError != null) {
            sslError.getUrl();
        }
        if (sslError != null) {
            sslError.getPrimaryError();
        }
        SslCertificate certificate;
        WebSettings webSettings;
        // Builds the same message and payload shape as main-frame errors, with type ssl_error, the
        // primary error code and the certificate's string form.
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair("message", "WebView SSL error");
        pairArr[1] = new Pair("payload", MapUtils.ofPairs(new Pair("url", sslError != null ? sslError.getUrl() : null), new Pair("webViewUrl", view != null ? view.getUrl() : null), new Pair("primaryError", sslError != null ? Integer.valueOf(sslError.getPrimaryError()) : null), new Pair("certificate", (sslError == null || (certificate = sslError.getCertificate()) == null) ? null : certificate.toString()), new Pair("type", "ssl_error"), new Pair("userAgent", (view == null || (webSettings = view.getSettings()) == null) ? null : webSettings.getUserAgentString())));
        Map mapOf = MapUtils.ofPairs(pairArr);
        ChannelHolder channelHolder = this.callbacks.heldChannel;
        if (channelHolder != null) {
            channelHolder.invoke(mapOf);
        }
        // Report the error, then refuse the connection
        if (sslErrorHandler != null) {
            sslErrorHandler.cancel();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url;
        // The reload action runs when shouldReload accepts the request URL. Returning false always
        // lets the WebView go on loading the URL itself.
        String uri = (request == null || (url = request.getUrl()) == null) ? null : url.toString();
        if (WebViewScripts.shouldReload(uri)) {
            ((Action) this.lazyReloadHandler.getValue()).invoke();
        }
        return false;
    }
}
