package ir.dorravo.internal.task

import ir.dorravo.utils.common.Time
import unnamed.BackoffPolicy
import unnamed.NetworkType
import unnamed.Task

/**
 * Encapsulates all parameters to create a task and control its policy
 * using the Scheduler
 */
internal abstract class TaskOptions {
    /**
     * The task to be scheduled
     *
     * @return task
     */
    abstract fun task(): Task

    /**
     * Id for the task
     *
     * @return id
     */
    open fun taskId(): String? {
        return null
    }

    /**
     * The Policy to be taken when the task fails to run for the first time
     *
     * @return backoff policy
     */
    open fun backoffPolicy(): BackoffPolicy? {
        // Null here, like a null backoffDelay, means this task gives no backoff setting of its
        // own.
        return null
    }

    /**
     * Time to wait before creating a repeat request for the
     * failed work
     *
     * @return interval
     */
    open fun backoffDelay(): Time? {
        return null
    }

    /**
     * Max number of times to repeat this failed work.
     *
     * @return maximum allowed attempts for the task to be run
     * before counting it as a failed task
     */
    open fun maxAttemptsCount(): Int {
        // A negative value cannot be a real attempt count, so -1 stands for no maximum set by this
        // task.
        return -1
    }

    /**
     * Type of network connection required for the work to run
     *
     * @return network type
     */
    abstract fun networkType(): NetworkType
}
