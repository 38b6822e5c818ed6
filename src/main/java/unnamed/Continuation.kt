/*
 * Declares a continuation: a coroutine context plus resumeWith, which takes an untyped result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface Continuation<in T> {
    fun resumeWith(result: Any?)
    val context: CoroutineContext
}
