package unnamed

/*
 * What RetryEvaluator works on: a repository that loads or runs, the provider of the code a result
 * carries, and the results it gives.
 */

/** Loads the data (mode 0) or runs a block on its runner (mode 1); calls take the caller's frame. */
interface RetryRepository {
    fun load(flag: Boolean, frame: Continuation<*>): Any?

    fun codeProvider(): CodeProvider

    val runner: Lazy<*>
}

/** Gives the code a result carries. */
interface CodeProvider {
    fun fetchCode(frame: Continuation<*>): Any?
}

/** Runs a block for the caller's frame. */
interface TaskRunner {
    fun run(block: RunnerBlock, frame: Continuation<*>): Any?
}

/** The block a runner runs, by kind. */
class RunnerBlock(@JvmField val kind: Int, completion: Any?)

/** A load that failed, with the code it had. */
class LoadFailure(@JvmField val code: Int, @JvmField val error: Throwable) : LoadResult(error, false)

/** A value with its hash and code. */
class HashedResult(@JvmField val hash: Int, @JvmField val code: Int, @JvmField val value: Any?)

/** A result and the flag it was made under. */
class OkPair(@JvmField val result: Any?, @JvmField val flag: Boolean)
