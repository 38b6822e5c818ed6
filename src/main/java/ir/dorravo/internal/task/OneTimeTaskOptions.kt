package ir.dorravo.internal.task

import unnamed.OneTimeWorkPolicy

/**
 * Encapsulates all parameters to create a task and control its policy
 * using the Scheduler
 */
internal abstract class OneTimeTaskOptions : TaskOptions() {

    /**
     * Determines the policy for when more than one instance for a task
     * with the same id is about to attach to its worker
     *
     * @return
     * The policy applied to the new task when a task with the
     * same id already exists (appended by default)
     */
    open fun existingWorkPolicy(): OneTimeWorkPolicy {
        // Applies to every subclass that does not override this method.
        return OneTimeWorkPolicy.APPEND
    }
}
