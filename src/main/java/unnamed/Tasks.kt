/*
 * Play services' Task contract, implemented in plain Kotlin. A TaskImpl settles once through
 * finish, which under its lock marks it complete and stores a value, an exception or a cancel,
 * then drains its ListenerQueue outside the lock. Each public listener is wrapped in a
 * TaskCompletionListener that checks the outcome and hands the real callback to its executor; a
 * listener added after completion runs at once through flushIfComplete. continueWithTask chains a
 * fresh TaskImpl settled from the inner task. TaskCompletionHandle and TaskFactory create and
 * settle tasks, and TaskWaiter and WhenAllListener count outcomes.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.util.ArrayDeque
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

/*
 * The app's Task implementation: a result set once, and listeners run on their executors when it
 * is (or at once, when it already is).
 */

/** Runs work on an executor; the tasks' immediate executor runs it in the calling thread. */
interface TaskExecutor : Executor

/**
 * All three fields hold one executor that runs the command inline, so a listener given it runs on
 * whichever thread completes the task or adds the listener.
 */
object TaskExecutors {
    @JvmField
    val IMMEDIATE: TaskExecutor = object : TaskExecutor {
        override fun execute(command: Runnable) = command.run()
    }

    @JvmField
    val immediate: TaskExecutor = IMMEDIATE

    @JvmField
    val DIRECT: TaskExecutor = IMMEDIATE
}

/** Kind 11: settles [deferred] as the task ended: its result, its failure, or a cancel. */
class DispatchListener<T>(private val deferred: kotlinx.coroutines.CompletableDeferred<Any?>, private val kind: Byte) : OnCompleteListener<T> {
    /**
     * A task's result is read only when it has no exception and is not canceled, since getResult
     * throws in those cases; cancel(null) cancels the deferred with a default
     * CancellationException.
     */
    override fun onComplete(task: Task<T>) {
        val error = task.exception
        when {
            error != null -> deferred.completeExceptionally(error)
            task.isCanceled -> deferred.cancel(null)
            else -> deferred.complete(task.result)
        }
    }
}

/**
 * Posts through a new Handler on the main looper on each call, so the listener runs later on the
 * main thread even when the task completes there.
 */
private val MAIN_THREAD = Executor { Handler(Looper.getMainLooper()).post(it) }

/** Something told once when a task completes. */
fun interface TaskCompletionListener {
    fun onComplete(task: TaskImpl)
}

/** Told when the task was canceled. */
fun interface CanceledListener {
    fun onCanceled()
}

/**
 * Success and failure pass through silently; only a canceled task reaches the listener, through
 * its executor.
 */
class CanceledCompletionListener(private val executor: Executor, private val listener: CanceledListener) : TaskCompletionListener {
    override fun onComplete(task: TaskImpl) {
        if (task.canceled) executor.execute { listener.onCanceled() }
    }
}

/** The listeners waiting on a task, run once it completes. */
class ListenerQueue {
    private val pending = ArrayDeque<TaskCompletionListener>()
    private var flushed = false

    fun add(listener: TaskCompletionListener) = synchronized(this) {
        pending.add(listener)
    }

    /**
     * Each listener is polled under the lock and run outside it, so a listener may add another
     * during the flush and the same loop runs it; a listener is removed before it runs, so each
     * one runs at most once.
     */
    fun flush(task: TaskImpl) {
        while (true) {
            val next = synchronized(this) { pending.poll() } ?: return
            next.onComplete(task)
        }
    }
}

open class TaskImpl : Task<Any?>() {
    private val lock = Any()
    /**
     * finish sets exactly one of value, error and canceled, so a canceled task has no error and a
     * failed one is not canceled.
     */
    private var complete = false

    @JvmField
    var canceled = false
    private var value: Any? = null
    private var error: Exception? = null

    @JvmField
    val listenerQueue = ListenerQueue()

    override fun isComplete(): Boolean = synchronized(lock) { complete }

    override fun isSuccessful(): Boolean = synchronized(lock) { complete && !canceled && error == null }

    override fun isCanceled(): Boolean = synchronized(lock) { canceled }

    /**
     * Checks run in order: incomplete throws IllegalStateException, canceled throws
     * CancellationException, failed throws RuntimeExecutionException wrapping the error, otherwise
     * the value, which may be null.
     */
    override fun getResult(): Any? = synchronized(lock) {
        check(complete) { "Task is not yet complete" }
        if (canceled) throw java.util.concurrent.CancellationException("Task is already canceled.")
        error?.let { throw RuntimeExecutionException(it) }
        value
    }

    override fun getException(): Exception? = synchronized(lock) { error }

    fun result(): Any? = getResult()

    fun exception(): Exception? = getException()

    /**
     * Completing twice throws IllegalStateException here; the try variants return false instead.
     */
    fun setResult(result: Any?) {
        check(trySetResult(result)) { "Task is already complete" }
    }

    fun setException(exception: Exception) {
        check(trySetException(exception)) { "Task is already complete" }
    }

    fun trySetResult(result: Any?): Boolean = finish { value = result }

    fun trySetException(exception: Exception): Boolean = finish { error = exception }

    fun trySetCanceled(): Boolean = finish { canceled = true }

    /**
     * complete is set before the setter runs and both happen under the lock, so only the first
     * caller gets true. For example, after trySetResult(5) succeeds, trySetCanceled returns false
     * and the task stays successful. Listeners are flushed after the lock is released.
     */
    private inline fun finish(set: () -> Unit): Boolean {
        synchronized(lock) {
            if (complete) return false
            complete = true
            set()
        }
        listenerQueue.flush(this)
        return true
    }

    /** Runs the queued listeners when the task has completed already. */
    fun flushIfComplete() {
        if (isComplete()) listenerQueue.flush(this)
    }

    /**
     * The listener is queued before completion is checked. If the task completes between the two
     * steps, finish's flush or this one runs it, and never both.
     */
    private fun listen(listener: TaskCompletionListener): TaskImpl {
        listenerQueue.add(listener)
        flushIfComplete()
        return this
    }

    /**
     * Skipped for a failed or canceled task; the value is read straight from the field, with no
     * getResult checks.
     */
    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in Any?>): Task<Any?> =
        listen { task -> if (task.isSuccessful) executor.execute { listener.onSuccess(task.value) } }

    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener): Task<Any?> =
        listen { task -> task.error?.let { e -> if (!task.canceled) executor.execute { listener.onFailure(e) } } }

    override fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<Any?>): Task<Any?> =
        listen { task -> executor.execute { listener.onComplete(task) } }

    /**
     * An error of the requested type is thrown as it is; any other error is wrapped by getResult.
     */
    override fun <X : Throwable> getResult(type: Class<X>): Any? {
        exception()?.let { if (type.isInstance(it)) throw type.cast(it)!! }
        return getResult()
    }

    // Without an executor, listeners run on the main thread, as Play services' tasks run them.
    override fun addOnSuccessListener(listener: OnSuccessListener<in Any?>): Task<Any?> = addOnSuccessListener(MAIN_THREAD, listener)

    /**
     * The activity is not used, so the listener stays queued until the task completes, as with the
     * plain overload.
     */
    override fun addOnSuccessListener(activity: Activity, listener: OnSuccessListener<in Any?>): Task<Any?> = addOnSuccessListener(MAIN_THREAD, listener)

    override fun addOnFailureListener(listener: OnFailureListener): Task<Any?> = addOnFailureListener(MAIN_THREAD, listener)

    override fun addOnFailureListener(activity: Activity, listener: OnFailureListener): Task<Any?> = addOnFailureListener(MAIN_THREAD, listener)

    fun addCompleteListener(executor: Executor, listener: OnCompleteListener<Any?>): Task<Any?> =
        addOnCompleteListener(executor, listener)

    /**
     * The continuation runs for every outcome of this task, failure and cancel included. next
     * takes the inner task's outcome, or the continuation's exception if it throws; an inner
     * failure without an exception becomes IllegalStateException.
     */
    override fun <R> continueWithTask(executor: Executor, continuation: Continuation<Any?, Task<R>>): Task<R> {
        val next = TaskImpl()
        listen { task ->
            executor.execute {
                try {
                    val inner = continuation.then(task)
                    inner.addOnCompleteListener(TaskExecutors.IMMEDIATE) { done ->
                        when {
                            done.isCanceled -> next.trySetCanceled()
                            done.isSuccessful -> next.trySetResult(done.result)
                            else -> next.trySetException(done.exception ?: IllegalStateException())
                        }
                    }
                } catch (e: Exception) {
                    next.trySetException(e)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return next as Task<R>
    }
}

/** Thrown by getResult of a failed task, wrapping its exception. */
class RuntimeExecutionException(cause: Throwable) : RuntimeException(cause)

/** Completes the task it holds. */
open class TaskCompletionHandle {
    @JvmField
    val task = TaskImpl()

    fun setResult(result: Any?) = task.setResult(result)

    fun trySetResult(result: Any?): Boolean = task.trySetResult(result)

    fun setException(exception: Exception) = task.setException(exception)

    fun trySetException(exception: Exception): Boolean = task.trySetException(exception)
}

typealias TaskSource = TaskCompletionHandle

object TaskFactory {
    /**
     * The task is already complete, so listeners added later run as soon as they are added.
     */
    @JvmStatic
    fun forResult(result: Any?): TaskImpl = TaskImpl().also { it.setResult(result) }

    @JvmStatic
    fun forException(exception: Exception): TaskImpl = TaskImpl().also { it.setException(exception) }
}

/** Waits for a task: counts down once it succeeds, fails or is canceled. */
class TaskWaiter : OnSuccessListener<Any?>, OnFailureListener, CanceledListener {
    /**
     * A count of one: the first outcome releases waiters, and further countdowns leave it at zero.
     */
    @JvmField
    val latch = CountDownLatch(1)

    override fun onSuccess(result: Any?) = latch.countDown()

    override fun onFailure(e: Exception) = latch.countDown()

    override fun onCanceled() = latch.countDown()
}

/** Completes [combined] once each of [count] tasks has finished in any way. */
class WhenAllListener(count: Int, private val combined: TaskImpl) : OnSuccessListener<Any?>, OnFailureListener, CanceledListener {
    /**
     * Each callback decrements remaining once; the callback that brings it to zero settles
     * combined. Any failure beats cancels: 2 failures and 1 cancel out of 3 give an
     * ExecutionException with the message "2 out of tasks failed" and the last failure as its
     * cause.
     */
    private var remaining = count
    private var failures = 0
    private var canceledCount = 0
    private var lastFailure: Exception? = null

    override fun onSuccess(result: Any?) = step()

    override fun onFailure(e: Exception) {
        synchronized(this) {
            failures++
            lastFailure = e
        }
        step()
    }

    override fun onCanceled() {
        synchronized(this) { canceledCount++ }
        step()
    }

    private fun step() {
        val done = synchronized(this) { --remaining == 0 }
        if (!done) return
        when {
            failures > 0 -> combined.trySetException(java.util.concurrent.ExecutionException("$failures out of tasks failed", lastFailure))
            canceledCount > 0 -> combined.trySetCanceled()
            else -> combined.trySetResult(null)
        }
    }
}
