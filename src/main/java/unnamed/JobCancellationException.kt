/*
 * Cancellation exception tied to an optional Job. It captures no stack trace, refuses to be
 * copied, and compares by message, job and cause.
 */
package unnamed

import kotlinx.coroutines.CopyableThrowable
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

/**
 * Signals that the job was cancelled.
 *
 * This exception does not record a stacktrace.
 */
public class JobCancellationException(
  message: String,
  cause: Throwable?,
  /** Gets the job that was cancelled. */
  @Transient @JvmField public val job: Job?
) : CancellationException(message), CopyableThrowable<JobCancellationException> {
  init {
    if (cause != null) initCause(cause)
  }

  /**
   * Returning null tells kotlinx.coroutines not to make a copy of this exception when it recovers
   * stack traces.
   */
  override fun createCopy(): JobCancellationException? = null

  /**
   * A null job is swapped for NullMarker on both sides, so two exceptions without a job compare
   * equal. hashCode and toString use the same swap.
   */
  override fun equals(other: Any?): Boolean =
    other === this || other is JobCancellationException && other.message == message &&
        (other.job ?: NullMarker) == (job ?: NullMarker) && other.cause == cause

  override fun hashCode(): Int = (((message!!.hashCode() * 31) + (job ?: NullMarker).hashCode()) * 31) +
      (cause?.hashCode() ?: 0)

  override fun toString(): String = super.toString() + "; job=" + (job ?: NullMarker)

  /**
   * Sets the stack to an empty array so that no frames are kept.
   */
  override fun fillInStackTrace() = apply { stackTrace = emptyArray<StackTraceElement>() }
}
