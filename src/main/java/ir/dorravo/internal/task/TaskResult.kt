package ir.dorravo.internal.task

import unnamed.Action

/**
 * Each method runs exactly one callback; nothing here stops a caller from calling more than one or
 * calling one twice.
 */
internal class TaskResult(
    /**
     * Action to be invoked on task success
     */
    private val onSuccess: Action,
    /**
     * Action to be invoked on retry triggered by the task
     */
    private val onRetry: Action,
    /**
     * Action to be invoked on failure triggered by the task
     */
    private val onFailure: Action
) {
    fun failure() {
        onFailure.invoke()
    }

    fun retry() {
        onRetry.invoke()
    }

    fun success() {
        onSuccess.invoke()
    }
}
