package unnamed

import kotlinx.coroutines.CoroutineScope

/** The signed-in session. */
abstract class SessionRepository(@JvmField val scope: CoroutineScope) {
    /** Runs for the life of the app, following the session. */
    abstract suspend fun watch()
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

/** The push token the device last got, kept for the registration calls. */
object PushTokenStore {
    @JvmStatic
    fun save(token: String) {
        AppContextHolder.applicationContext?.getSharedPreferences("push_token", 0)?.edit()?.putString("token", token)?.apply()
    }

    @JvmStatic
    fun token(): String? = AppContextHolder.applicationContext?.getSharedPreferences("push_token", 0)?.getString("token", null)
}
