package unnamed

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.platform.deeplink.model.DeeplinkRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Opens deep-link requests: each request's link goes to the app state's input channel. A link
 * that comes before home's view model collects the channel (one that started the app) waits for it.
 */
class DeeplinkRouter(private val appState: VisibilityState) {
    var lastRequest: DeeplinkRequest? = null
        private set

    private val scope = serviceScope()

    fun route(request: DeeplinkRequest) {
        lastRequest = request
        val channel: SharedEventFlow<Any?> = appState.inputChannel
        if (channel.subscriptionCount.value > 0) {
            channel.tryEmit(request.raw)
        } else {
            scope.launch { channel.subscriptionCount.first { it > 0 }; channel.emit(request.raw) }
        }
    }
}

/** Hands deep-link requests to the router: kind 0 those from notifications, 1 WebEngage in-app clicks. */
class DeeplinkRequestSink(private val router: DeeplinkRouter, val kind: Byte) : ObjectFunction {
    override fun invoke(p1: Any?): Any? {
        router.route(p1 as DeeplinkRequest)
        return Unit
    }
}

/**
 * Watches the app's activities: a link handed to an activity that is not the launcher (a
 * "deeplink" extra) is passed to the deep-link handler when that activity starts.
 */
class DeeplinkLifecycleObserver(application: Application, private val handler: DeeplinkHandler) :
    Application.ActivityLifecycleCallbacks {
    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    private fun forward(intent: Intent?) {
        val link = intent?.getStringExtra("deeplink")
        if (link.isNullOrBlank()) return
        intent.removeExtra("deeplink")
        handler.handleDeeplink(link)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity.javaClass.name != "ir.gallerex.MainActivity") forward(activity.intent)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
