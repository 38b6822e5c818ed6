package unnamed

import android.content.SharedPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import org.jetbrains.compose.resources.StringResource

/*
 * What PreferenceMutationSuspendLambda's functions work on: migrations from SharedPreferences, the
 * mutex of one mutation at a time, and the profile state.
 */

typealias PrefsView = androidx.datastore.migrations.SharedPreferencesView

/** Moves values from SharedPreferences into the data: [keySet] names them, null for all. */
class PrefsMigration(
    @JvmField val sharedPrefs: Lazy<SharedPreferences>,
    @JvmField val keySet: Set<String>?,
    private val shouldRun: suspend (Any?) -> Boolean,
    private val migration: suspend (PrefsView, Any?) -> Any?,
) {
    /** Whether the data wants it and SharedPreferences holds any of its values. */
    suspend fun shouldMigrate(data: Any?): Boolean {
        if (!shouldRun(data)) {
            return false
        }
        val preferences = sharedPrefs.value
        return keySet?.any { preferences.contains(it) } ?: preferences.all.isNotEmpty()
    }

    suspend fun migrate(view: PrefsView, data: Any?): Any? = migration(view, data)

    /** Removes the migrated values from SharedPreferences. */
    fun cleanUp() {
        val editor = sharedPrefs.value.edit()
        if (keySet == null) {
            editor.clear()
        } else {
            keySet.forEach { editor.remove(it) }
        }
        editor.commit()
    }
}

/** The clean-up step queued for a migration that ran (kind 0). */
class MigrationCleanup(private val migration: PrefsMigration, completion: Any?, val kind: Byte) : suspend () -> Unit {
    override suspend fun invoke() = migration.cleanUp()
}

/** The running mutation's job. */
class MutationToken(@JvmField val job: Job)

/** One mutation at a time: the current one, and the lock its block runs under. */
class MutationMutex {
    @JvmField val currentMutation = AtomicReference<MutationToken?>(null)
    @JvmField val mutex = Mutex()
}

/** Cancels a mutation that a newer one took over from. */
class InterruptedMutationException(message: String) : CancellationException(message)

/** The profile as shown: its display name and the stored preference value. */
data class ProfileState(val displayName: String, val storedValue: String)

/** Where the profile comes from: the display name, and the preferences. */
interface ProfileRepository {
    suspend fun loadName(): String?

    val preferences: PersistService
}

class ProfileStateHolder(@JvmField val repository: ProfileRepository) {
    @JvmField val state = MutableStateFlow(ProfileState("", ""))
}

/** The stored preference value the profile shows. */
val PreferenceKeys.storedValue get() = stringPreferencesKey("stored_value")

object StringResources {
    /** The display name shown when the profile has none. */
    val defaultName: StringResource get() = Res.string.profile
}
