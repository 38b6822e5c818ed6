package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/** The signed-in session. */
abstract class SessionRepository(@JvmField val scope: CoroutineScope) {
    /** Runs for the life of the app, following the session. */
    abstract suspend fun watch()

    /** The session data last read; a reset asked for before it waits for the next read. */
    @JvmField
    var lastResult: SessionDataResult? = null

    @JvmField
    var pendingReset = false

    /** The session last announced, and its kind. */
    var session: Pair<String?, RequestCategory>? = null
        private set

    /** Ends the session: the next one is announced anew. */
    fun reset() {
        session = null
    }

    /** Announces session [key]. */
    fun refresh(key: String?, category: RequestCategory) {
        session = key to category
    }
}

typealias SessionNode = SessionRepository

class SessionRepositoryImpl : SessionRepository(serviceScope()) {
    override suspend fun watch() {
    }
}

/** Work the application starts with. */
class AppStartupService {
    suspend fun start() {
    }
}

/** The push token the device last got, kept in the app's preferences for the registration calls. */
object PushTokenStore {
    private val scope = serviceScope()

    @JvmStatic
    fun save(token: String) {
        val preferences = KoinJavaComponent.get<AppConfigStore>(AppConfigStore::class.java).preferences as PreferenceStore
        scope.launch { preferences.write(DataConstants.lastValueKey, token) }
    }
}
