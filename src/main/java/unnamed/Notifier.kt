package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.platform.widget.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/*
 * The push notifier: the app's copy of a small notification library. The application builds it
 * once (NotifierHolder), FCM messages reach it through MyFirebaseMessagingService, and listeners
 * (NotifierRegistry) hear of tokens, messages and notification clicks.
 */

/** Extra that marks a launch intent as a notification tap. */
const val ACTION_NOTIFICATION_CLICK = "com.pellalix.kmpnotifier.notification.ACTION_NOTIFICATION_CLICK"

/** A listener of the notifier, as the intent handling names it. */
interface NotificationListener

/** A listener of the notifier: new push tokens, received messages and notification taps. */
interface ReporterInterface : NotificationListener {
    fun onNewToken(token: String) {}

    fun onMessageReceived() {}

    fun onPayloadData(data: Map<String, *>) {}

    fun onPushNotification(title: String?, body: String?, data: Map<String, *>) {}

    fun onNotificationClicked(data: Map<String, *>) {}

    fun reportEvent(data: Map<*, *>) {}

    fun reportFlush() {}

    fun reportMessage(message: String) {}

    fun reportMessageWithData(message: String?, details: String?, data: Map<*, *>) {}
}

/** The notifier's listeners, as a reporter that passes calls on reaches them. */
object ReporterRegistry {
    @JvmField
    val reporters: List<ReporterInterface> = NotifierRegistry.listeners
}

/** A listener's call that carries nothing: there is nothing for it to do. */
object FocusUtils {
    @JvmStatic
    fun dispatch() {}
}

object NotifierRegistry {
    @JvmField
    val listeners = ArrayList<ReporterInterface>()

    @JvmField
    val provider = NotifierProvider()
}

/** The notifier's listeners as a set, and what they are told. */
object NotifierManager {
    @JvmField
    val listeners: Set<ReporterInterface> = object : AbstractSet<ReporterInterface>() {
        override val size: Int get() = NotifierRegistry.listeners.size

        override fun iterator(): Iterator<ReporterInterface> = NotifierRegistry.listeners.toList().iterator()
    }

    @JvmStatic
    fun onPayloadData(data: Map<String, *>) = NotificationRegistry.onPayloadData(data)

    @JvmStatic
    fun onPushNotification(title: String?, body: String?, data: Map<String, *>) = NotificationRegistry.onPushNotification(title, body, data)
}

/** A listener that opens tapped notifications through its hub. */
abstract class NotificationClickHandler(@JvmField val owner: NotificationHub)

/** The registered listeners that handle taps. */
object ClickHandlers {
    @JvmField
    val handlers: List<NotificationClickHandler> = object : AbstractList<NotificationClickHandler>() {
        private fun current() = NotifierRegistry.listeners.filterIsInstance<NotificationClickHandler>()

        override val size: Int get() = current().size

        override fun get(index: Int): NotificationClickHandler = current()[index]
    }
}

object PayloadMapper {
    @JvmStatic
    fun toPayloadData(data: Map<*, *>): Map<String, Any?> = data.entries.associate { (k, v) -> k.toString() to v }
}

/** The listener list as the messaging service reaches it. */
object NotificationRegistry {
    @JvmField
    val listeners: ArrayList<ReporterInterface> = NotifierRegistry.listeners

    @JvmStatic
    fun onPayloadData(data: Map<String, *>) {
        listeners.toList().forEach { it.onPayloadData(data) }
    }

    @JvmStatic
    fun onPushNotification(title: String?, body: String?, data: Map<String, *>) {
        listeners.toList().forEach { it.onPushNotification(title, body, data) }
    }
}

/** The notifier's provider, registered in both provider sets at start. */
class NotifierProvider

object ProviderSets {
    @JvmField
    var primary: Set<NotifierProvider> = emptySet()

    @JvmField
    var secondary: Set<NotifierProvider> = emptySet()
}

/** A module of the notifier; a module is loaded after the modules it includes. */
class NotifierModule(val name: String, val includes: List<NotifierModule> = emptyList())

object NotifierCoreModule {
    @JvmField
    val MODULE = NotifierModule("core")
}

object NotifierPlatformModule {
    @JvmField
    val MODULE = NotifierModule("platform", listOf(NotifierCoreModule.MODULE))
}

class ModuleAccumulator {
    val modules = LinkedHashSet<NotifierModule>()
}

object ModuleLoader {
    val loaded = LinkedHashSet<NotifierModule>()

    @JvmStatic
    fun reset() {
        loaded.clear()
    }

    /** Adds [module] and, before it, what it includes; [visited] stops a module being added twice. */
    @JvmStatic
    fun collect(accumulator: ModuleAccumulator, module: NotifierModule, visited: MutableSet<NotifierModule>) {
        if (!visited.add(module)) return
        module.includes.forEach { collect(accumulator, it, visited) }
        accumulator.modules.add(module)
        loaded.add(module)
    }
}

object NotifierLog {
    @JvmStatic
    fun log(message: String) {
        android.util.Log.w("KMPNotifier", message)
    }
}

/** The platform the notifier runs on; only Android exists here. */
object CurrentPlatform

object OtherPlatform

object ExtraPlatform

object FallbackPlatform

/** The Android settings of the notifier. Kind 2 is the app's: its icon and default channel. */
class NotificationConfig(val kind: Byte) {
    val notificationIconResId: Int = R.drawable.logo_white
    val channelId: String = "invi_default"
    val channelName: String = "Notifications"
}

/** Hands out the application context it was built with. */
class ContextWrapperFunction(val context: Context, val kind: Byte) : Action {
    override fun invoke(): Any? = context
}

/** The notifier as the application binds it: its settings and where its context comes from. */
class BoundNotifier(val config: NotificationConfig, val contextProvider: ContextWrapperFunction, val kind: Byte) {
    val context: Context
        get() = contextProvider.invoke() as Context
}

object NotifierHolder {
    @JvmField
    var instance: BoundNotifier? = null
}

/** Builds the notifier the messaging service posts with (kind 1), from the bound instance. */
class NotifierFactory(val kind: Byte) : Action {
    override fun invoke(): Any? {
        val bound = NotifierHolder.instance ?: throw IllegalStateException("The notifier is not initialized")
        return Notifier(bound)
    }
}

class NotifierSettings(@JvmField val context: Context)

class NotificationChannelFactory(private val context: Context, private val config: NotificationConfig) {
    /** Android 8 and later drop notifications without a channel. */
    fun createChannels() {
        if (Build.VERSION.SDK_INT < 26) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(config.channelId) == null) {
            manager.createNotificationChannel(
                NotificationChannel(config.channelId, config.channelName, NotificationManager.IMPORTANCE_DEFAULT),
            )
        }
    }
}

class Notifier(val bound: BoundNotifier) {
    @JvmField
    val context: Context = bound.context

    @JvmField
    val settings = NotifierSettings(context)

    @JvmField
    val channelFactory = NotificationChannelFactory(context, bound.config)

    @JvmField
    val scope = LazyValue { CoroutineScopeRef(SupervisorJob() + Dispatchers.Main.immediate) }
}

enum class NotificationOption { DEFAULT }

/** What one notification shows and carries. */
class NotificationData {
    @JvmField
    var option: NotificationOption = NotificationOption.DEFAULT

    @JvmField
    var id: Int = 0

    @JvmField
    var title: String = ""

    @JvmField
    var body: String = ""

    @JvmField
    var payloadData: Map<String, *> = emptyMap<String, Any?>()
}

/** Posts [data] as a notification that opens [contentIntent]. */
class NotificationJob(
    private val data: NotificationData,
    private val notifier: Notifier,
    private val manager: NotificationManager,
    private val contentIntent: PendingIntent?,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val config = notifier.bound.config
        val notification = NotificationCompat.Builder(notifier.context, config.channelId)
            .setSmallIcon(config.notificationIconResId)
            .setContentTitle(data.title)
            .setContentText(data.body)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        manager.notify(data.id, notification)
    }
}

object PlatformUtils {
    /** Whether the checkbox draws Material 3's newer check mark (its checkbox styling fix), which is off by default. */
    @JvmStatic
    fun useAlternateShape(): Boolean = false

    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        CoroutineLauncher.checkSelfPermission(context, permission)

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job =
        CoroutineLauncher.launch(scope, context, start, block, defaults)
}

object PlatformHelpers {
    @JvmStatic
    fun supervisorJob(): Job = SupervisorJob()

    /**
     * A launch intent from a notification tap carries the click marker: its extras go to the
     * listeners as the tapped notification's data.
     */
    @JvmStatic
    fun handleNotificationIntent(intent: Intent?) = AppHelpers2.handleNotificationIntent(intent)
}

/** Passes what the notifier hears on to a notification hub. */
class NotifierListenerAdapter(private val hub: NotificationHub) : NotificationClickHandler(hub), ReporterInterface {
    override fun onNewToken(token: String) {
        hub.events.tryEmit(RegistrationIdEvent(token))
    }

    override fun onPushNotification(title: String?, body: String?, data: Map<String, *>) {
        hub.events.tryEmit(NotificationReceivedEvent(com.platform.notification.model.NotificationPayload(title, body, data)))
    }

    override fun onNotificationClicked(data: Map<String, *>) {
        hub.events.tryEmit(NotificationOpened(com.platform.notification.model.NotificationPayload(null, null, data)))
    }
}
