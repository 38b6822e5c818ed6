package ir.dorravo.internal.task

import ir.dorravo.utils.common.Time
import unnamed.PeriodicWorkPolicy

/**
 * Encapsulates all parameters to create a task and control its policy
 * using the Scheduler
 */
internal abstract class PeriodicTaskOptions : TaskOptions() {

    /**
     * Interval between repeated calls to the same task
     *
     * @return repeat interval
     */
    abstract fun repeatInterval(): Time?

    /**
     * The time that a periodic worker can start earlier than its periodic invocation
     *
     * @return
     * The flexibility interval for the periodic work request
     */
    abstract fun flexibilityTime(): Time?

    /**
     * Determines the policy for when more than one instance for a task
     * with the same id is about to attach to its worker
     *
     * @return
     * The policy applied to the new request when a periodic request
     * with the same id already exists (the stored one is kept by default)
     */
    open fun existingWorkPolicy(): PeriodicWorkPolicy {
        // Keeping the stored request means a new request with the same id is dropped, so changed
        // repeat or flexibility times take effect only if this is overridden.
        return PeriodicWorkPolicy.KEEP
    }
}
