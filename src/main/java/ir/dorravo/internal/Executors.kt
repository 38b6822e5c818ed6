package ir.dorravo.internal

import java.util.concurrent.Executors

private val cpu = Executors.newSingleThreadExecutor()

/** Runs [task] on the SDK's worker thread, after the tasks handed in before it. */
fun cpuExecutor(task: Runnable) {
    cpu.execute(task)
}
