package unnamed;

/** A node of a job's completion list, run when the job completes (or starts cancelling): kotlinx.coroutines' JobNode. */
public abstract class ErrorSink extends kotlinx.coroutines.JobNode {
}
