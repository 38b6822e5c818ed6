/*
 * Keeps app settings in a preference store and reads, writes and removes them through suspend
 * calls, each keyed by a fixed DataConstants entry and each casting the held CallerHolder to
 * PreferenceStore. Building the store starts a coroutine on the given scope. fetchAppId keeps the
 * last app id it read in memory and skips the store read while that value is not blank.
 * writeDefaults clears eight keys, while initDefaults clears only the primary and secondary
 * entries.
 */
package unnamed

class AppConfigStore(
    preferences: CallerHolder,
    scope: TaskScope,
) {

    val preferences: CallerHolder
    val scope: TaskScope

    /**
     * Starts empty, so the first fetchAppId always reads the store; a blank stored value is cached
     * but still counts as a miss on the next call.
     */
    var cachedAppId: String = ""

    init {
        this.preferences = preferences
        this.scope = scope

        // Both fields are assigned above, so the launched block sees the store and scope already
        // set.
        CoroutineLauncher.launch(scope, null, null, CoroutineLambda(this, null, 5), 3)
    }

    suspend fun initDefaults() {
        (preferences as PreferenceStore).remove(DataConstants.primaryEntry)
        (preferences as PreferenceStore).remove(DataConstants.secondaryEntry)
    }

    suspend fun readStoredValue(): Any? {
        return (preferences as PreferenceStore).read(DataConstants.primaryEntry, "")
    }

    suspend fun fetchAppId(): String {
        val cached = cachedAppId
        if (!StringExtensions.isBlank(cached)) {
            return cached
        }
        // An absent key yields the default "", which is cached and returned.
        val result = (preferences as PreferenceStore).read(DataConstants.appId, "") as String
        cachedAppId = result
        return result
    }

    suspend fun readLastSession(): Any? {
        return (preferences as PreferenceStore).read(DataConstants.sessionEntry, "")
    }

    suspend fun readFromLambda(): Any? {
        return (preferences as PreferenceStore).read(DataConstants.linkedValue, "")
    }

    suspend fun writeDefaults() {
        (preferences as PreferenceStore).remove(DataConstants.primaryEntry)
        (preferences as PreferenceStore).remove(DataConstants.secondaryEntry)
        (preferences as PreferenceStore).remove(DataConstants.tertiaryEntry)
        (preferences as PreferenceStore).remove(DataConstants.extraEntry)
        (preferences as PreferenceStore).remove(DataConstants.linkedValue)
        (preferences as PreferenceStore).remove(DataConstants.linkedLabel)
        (preferences as PreferenceStore).remove(DataConstants.secureFlag)
        (preferences as PreferenceStore).remove(DataConstants.biometricFlag)
    }

    suspend fun writeString(value: String) {
        (preferences as PreferenceStore).write(DataConstants.sessionEntry, value)
    }

    /**
     * The flag is stored as the string "true" or "false", not as a boolean.
     */
    suspend fun writeSecureFlag(enabled: Boolean) {
        (preferences as PreferenceStore).write(DataConstants.secureFlag, enabled.toString())
    }

    suspend fun writeBiometricFlag(enabled: Boolean) {
        (preferences as PreferenceStore).write(DataConstants.biometricFlag, enabled.toString())
    }

    /**
     * A null first value is stored as "", so linkedLabel never holds null; readFromLambda reads
     * back the value written under linkedValue.
     */
    suspend fun writeTwoKeys(first: String?, second: String) {
        (preferences as PreferenceStore).write(DataConstants.linkedValue, second)
        (preferences as PreferenceStore).write(DataConstants.linkedLabel, first ?: "")
    }

    /**
     * The number is stored as a Long under entryTimestamp, and writeDefaults does not remove that
     * key.
     */
    suspend fun writeTripleEntry(first: String, second: String, third: String, number: Long) {
        (preferences as PreferenceStore).write(DataConstants.primaryEntry, first)
        (preferences as PreferenceStore).write(DataConstants.secondaryEntry, second)
        (preferences as PreferenceStore).write(DataConstants.tertiaryEntry, third)
        (preferences as PreferenceStore).write(DataConstants.entryTimestamp, number)
    }

    /**
     * writeTripleEntry called from a state machine: the writes run with a [SuspendContinuation]
     * frame, which enters here again, resumed, once they are done.
     */
    fun writeTripleEntry(first: String?, second: String?, third: String?, number: Long, continuation: Continuation2): Any? {
        // A set sign bit in the frame's label marks a resume. The bit is cleared, any failure
        // stored in the result is thrown, and Unit is returned.
        if (continuation is SuspendContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            Preconditions.throwOnFailure(continuation.result)
            return Unit
        }
        // A null first, second or third argument throws at the !! before anything is written.
        val frame = SuspendContinuation(this, continuation)
        frame.label = 1
        return frameCall(frame) { writeTripleEntry(first!!, second!!, third!!, number) }
    }

    /**
     * Only the primary and secondary entries change; the tertiary entry and timestamp keep their
     * earlier values.
     */
    suspend fun writePair(first: String, second: String) {
        (preferences as PreferenceStore).write(DataConstants.primaryEntry, first)
        (preferences as PreferenceStore).write(DataConstants.secondaryEntry, second)
    }
}
