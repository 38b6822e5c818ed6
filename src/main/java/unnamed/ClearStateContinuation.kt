/*
 * When the pending request in state is non-null, wraps it as a success or a failure result
 * according to isSuccess, hands it to the optional emitter, and then clears the state. A null
 * state does nothing.
 */
package unnamed

class ClearStateContinuation(
    private val state: SettableValue<PendingRequest?>,
    private val isSuccess: Boolean,
    private val onResult: ResultEmitter?
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        val value = state.getValue()
        if (value != null) {
            val result = if (this.isSuccess) {
                SuccessResult(value)
            } else {
                FailureResult(value)
            }
            val onResult = this.onResult
            if (onResult != null) {
                onResult.emit(result)
            }
            state.setValue(null)
        }
    }
}
