/*
 * Holds the shared IO scope for widget work; the SupervisorJob keeps one failed child from
 * cancelling the others.
 */
package com.platform.widget.platform.update

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

internal object WidgetWork {
    private val job: Job = SupervisorJob()
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Cancels only the children, so the scope stays usable for later launches.
     */
    fun cancelInFlight() {
        job.children.forEach { child ->
            child.cancel()
        }
    }
}
