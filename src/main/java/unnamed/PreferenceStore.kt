package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/** The app's preferences. */
interface CallerHolder {
    suspend fun <T> read(key: Preferences.Key<T>, default: T): T
}

/** Reads and writes preference values by key. */
interface PersistService {
    suspend fun <T> get(key: Preferences.Key<T>, default: T): T

    suspend fun <T> put(key: Preferences.Key<T>, value: T)
}

/** The app's preferences, kept in a Preferences DataStore. */
open class PreferenceStore(@JvmField val dataStore: DataStore<Preferences>) : CallerHolder, PersistService {
    override suspend fun <T> get(key: Preferences.Key<T>, default: T): T = dataStore.data.first()[key] ?: default

    override suspend fun <T> put(key: Preferences.Key<T>, value: T) = write(key, value)

    /** The stored value of [key], or [default] when there is none. */
    override suspend fun <T> read(key: Preferences.Key<T>, default: T): T = dataStore.data.first()[key] ?: default

    suspend fun <T> write(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    fun <T> read(key: Preferences.Key<T>, default: T, frame: Continuation<*>): Any? = frameCall(frame) { read(key, default) }

    fun <T> write(key: Preferences.Key<T>, value: T, frame: Continuation<*>): Any? = frameCall(frame) { write(key, value) }

    suspend fun <T> remove(key: Preferences.Key<T>) {
        dataStore.edit { it.remove(key) }
    }
}

/** The keys of the app's preferences. */
object DataConstants {
    @JvmField val appId = stringPreferencesKey("app_id")
    @JvmField val primaryEntry = stringPreferencesKey("primary_entry")
    @JvmField val secondaryEntry = stringPreferencesKey("secondary_entry")
    @JvmField val tertiaryEntry = stringPreferencesKey("tertiary_entry")
    @JvmField val extraEntry = stringPreferencesKey("extra_entry")
    @JvmField val entryTimestamp = longPreferencesKey("entry_timestamp")
    @JvmField val sessionEntry = stringPreferencesKey("session_entry")
    @JvmField val linkedValue = stringPreferencesKey("linked_value")
    @JvmField val linkedLabel = stringPreferencesKey("linked_label")
    @JvmField val secureFlag = stringPreferencesKey("secure_flag")
    @JvmField val biometricFlag = stringPreferencesKey("biometric_flag")
    /** The push token the device last got, which the app's registration sends. */
    @JvmField val lastValueKey = stringPreferencesKey("push_token")
    /** The theme mode setting, which a first start fills with its default. */
    @JvmField val settingKey = ThemeKeys.THEME_MODE
}

object TextChecks {
    /** Whether [value] ends with [suffix]. */
    @JvmStatic
    fun matches(value: String, suffix: String, ignoreCase: Boolean): Boolean = value.endsWith(suffix, ignoreCase)
}
