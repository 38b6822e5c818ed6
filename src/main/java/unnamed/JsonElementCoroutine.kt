/*
 * Reads one JSON element inside a deep-recursive scope, choosing a reader by the lexer's next
 * token. Tokens 0 and 1 read a primitive value, 8 reads an array, and 6 reads an object through
 * readObject, the only call that can suspend. Any other token fails with an error. label records
 * whether readObject has started, so a resume just returns its result as a JsonElement.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.serialization.json.JsonElement

class JsonElementCoroutine(
    @JvmField val reader: JsonTreeReader,
    completion: Continuation<Any?>?
) : RestrictedSuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    var label: Boolean = false
    @JvmField
    var scope: DeepRecursiveScope<*, *>? = null

    /**
     * Each call builds a new instance carrying the recursive scope; p2 is not used.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val recursiveScope = p1 as DeepRecursiveScope<*, *>
        val completion = p3 as Continuation<Any?>
        val task = JsonElementCoroutine(reader, completion)
        task.scope = recursiveScope
        return task.invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val reader = this.reader
        val lexer = reader.lexer
        val savedScope = scope
        val resumed = label
        if (resumed) {
            if (!resumed) {
                throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            throwOnFailure(outcome)
        } else {
            throwOnFailure(outcome)
            // Tokens 1 and 0 differ only in the flag passed to readValue, true or false.
            val token = lexer.peekNextToken()
            if (token.toInt() == 1) {
                return reader.readValue(true)
            }
            if (token.toInt() == 0) {
                return reader.readValue(false)
            }
            if (token.toInt() != 6) {
                if (token.toInt() != 8) {
                    AbstractJsonLexer.failWithDefaults(lexer, "Can't begin reading element, unexpected token", 0, null, 6)
                    throw NullPointerException()
                }
                return reader.readArray()
            }
            // The scope field is cleared and the flag set before readObject, which receives this
            // coroutine as its continuation.
            scope = null
            label = true
            outcome = reader.readObject(savedScope, this)
            if (outcome === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return outcome as JsonElement
    }
}
