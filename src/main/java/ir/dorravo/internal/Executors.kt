package ir.dorravo.internal

import java.util.concurrent.Executors

private val cpu = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors().coerceIn(1, 4))

/** Runs [task] on the SDK's CPU pool. */
fun cpuExecutor(task: Runnable) {
    cpu.execute(task)
}
