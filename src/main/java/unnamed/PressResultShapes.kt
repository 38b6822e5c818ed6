package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/*
 * What ClearStateContinuation reports a pending request's end through.
 */

/** Where a pending request's outcome goes: [SuccessResult] when it completed, [FailureResult] when it was dropped. */
typealias ResultEmitter = MutableSharedFlow<Any?>

/** A pending request that ended without completing. */
class FailureResult(@JvmField val request: Any?)
