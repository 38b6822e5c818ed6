/*
 * Helpers that return suspend lambdas. One runs the applicable preference migrations in list
 * order. Another lets a new mutation take over a shared mutex by cancelling the running one. The
 * last loads profile fields into a state flow.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import org.jetbrains.compose.resources.getString

/** Runs every migration that applies to the data, queuing a clean-up step for each one that ran. */
internal fun applyMigrations(
    migrations: List<PrefsMigration>,
    cleanUps: ArrayList<MigrationCleanup>,
): suspend (Any?) -> Any? = { startingData ->
    var data = startingData
    for (migration in migrations) {
        // Each check sees the data as already changed by earlier migrations.
        if (migration.shouldMigrate(data)) {
            // The clean-up entry is queued before migrate runs, so it is recorded even if migrate
            // throws.
            cleanUps.add(MigrationCleanup(migration, null, 0))
            data = migration.migrate(PrefsView(migration.sharedPrefs.value, migration.keySet), data)
        }
    }
    data
}

/** Takes over [mutationMutex] for [block], cancelling the mutation that held it before. */
internal fun mutate(
    mutationMutex: MutationMutex,
    block: suspend () -> Any?,
): suspend CoroutineScope.() -> Any? = {
    val mutation = MutationToken(coroutineContext[Job]!!)
    val current = mutationMutex.currentMutation
    while (true) {
        val previous = current.get()
        if (previous != null && MutatePriority.Default < MutatePriority.Default) {
            throw CancellationException("Current mutation had a higher priority")
        }
        // If another mutation changed the slot since it was read, the loop reads the slot again
        // and retries.
        if (current.compareAndSet(previous, mutation)) {
            // The displaced mutation's job is cancelled, so its withLock block ends and frees the
            // mutex this mutation waits on next.
            previous?.job?.cancel(InterruptedMutationException("Mutation interrupted"))
            break
        }
    }
    mutationMutex.mutex.withLock {
        try {
            block()
        } finally {
            // Clears the slot only if it still holds this mutation, which leaves in place any
            // newer mutation that took over.
            mutationMutex.currentMutation.compareAndSet(mutation, null)
        }
    }
}

/** Loads the display name and the stored preference value into [ProfileStateHolder.state]. */
internal fun ProfileStateHolder.loadProfile(): suspend CoroutineScope.() -> Unit = {
    val name = repository.loadName()
    val storedValue = repository.preferences.get(PreferenceKeys.storedValue, "") ?: ""
    state.update { current ->
        current.copy(
            displayName = name ?: getString(StringResources.defaultName),
            storedValue = storedValue,
        )
    }
}
