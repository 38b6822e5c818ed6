/*
 * Runs a configuration refresh as a resumable suspend lambda: invoke builds a fresh task through
 * create and starts it, and invokeSuspend picks RefreshCoordinator's custom refresher or its
 * default one and calls refresh with the task itself as continuation. The started flag separates
 * the first run from a later resumption, which hands back the refresh result. Modes 0 and 1 follow
 * the same steps.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ConfigRefreshTask(
    arity: Int,
    continuation: Continuation<*>?,
    val mode: Byte,
) : SuspendLambda2(arity, continuation), TwoArgLambda {
    /**
     * Set just before refresh is called, so a resumption returns the delivered result instead of
     * refreshing again.
     */
    var started = false

    /**
     * The value argument is ignored; mode 0 is kept and every other mode becomes 1, so a task with
     * mode 5 creates one with mode 1.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> = when (mode.toInt()) {
        0 -> ConfigRefreshTask(2, completion, 0)
        else -> ConfigRefreshTask(2, completion, 1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation<*>
        return when (mode.toInt()) {
            0 -> (create(scope, completion) as ConfigRefreshTask).invokeSuspend(MainViewController.INSTANCE)
            else -> (create(scope, completion) as ConfigRefreshTask).invokeSuspend(MainViewController.INSTANCE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        when (mode.toInt()) {
            0 -> {
                if (started) {
                    AppHelpers.throwOnFailure(result)
                    return result
                }
                AppHelpers.throwOnFailure(result)
                val entries = TaskRegistry.entries
                // Initialization runs before either refresher field is read.
                RefreshCoordinator.ensureInitialized()
                val custom = RefreshCoordinator.customRefresher
                // Falls back to the lazily created refresher when none was set.
                val refresher = custom ?: (RefreshCoordinator.defaultRefresher.value as Refresher)
                started = true
                val outcome = refresher.refresh(this)
                if (outcome === suspended) {
                    return suspended
                }
                return outcome
            }

            else -> {
                if (started) {
                    AppHelpers.throwOnFailure(result)
                    return result
                }
                AppHelpers.throwOnFailure(result)
                val entries = TaskRegistry.entries
                RefreshCoordinator.ensureInitialized()
                val custom = RefreshCoordinator.customRefresher
                val refresher = custom ?: (RefreshCoordinator.defaultRefresher.value as Refresher)
                started = true
                val outcome = refresher.refresh(this)
                if (outcome === suspended) {
                    return suspended
                }
                return outcome
            }
        }
    }
}
