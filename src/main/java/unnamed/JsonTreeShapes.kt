@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonLiteral
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/*
 * kotlinx.serialization's JSON tree reader under the names JsonElementCoroutine uses: it reads a
 * JsonElement from kotlinx.serialization's own lexer, nested objects through a deep recursive
 * function whose step is JsonElementCoroutine, so deep nesting doesn't overflow the stack.
 */

/** Kotlin's check of a coroutine step's raw result: a failure is thrown. */
fun throwOnFailure(result: Any?) = Preconditions.throwOnFailure(result)

fun throwIllegalState(message: String): Nothing = Preconditions.throwIllegalState(message)

/**
 * The base of a restricted suspending lambda (one that suspends only on its own scope, so its
 * context is empty): invokeSuspend runs the body with the raw result it was resumed with, and a
 * finished body hands its outcome to completion.
 */
abstract class RestrictedSuspendLambda(arity: Int, completion: Continuation<Any?>?) : RestrictedFrame(arity, completion) {
    /** A fresh copy of the lambda taking [value], to complete with [completion]. */
    open fun create(value: Any?, completion: Continuation<Any?>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
}

/** A restricted suspending lambda's frame, whichever shape its [RestrictedSuspendLambda.create] takes. */
abstract class RestrictedFrame(
    @JvmField val arity: Int,
    @JvmField val completion: Continuation<Any?>?
) : Continuation<Any?> {
    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: kotlin.Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.exceptionOrNull()?.let { ResultFailures.failure(it) } ?: result.getOrNull())
            if (value === COROUTINE_SUSPENDED) return
            kotlin.Result.success(value)
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}

/** The lexer a JsonTreeReader takes tokens from. */
class AbstractJsonLexer(@JvmField val source: kotlinx.serialization.json.internal.AbstractJsonLexer) {
    /** The next token's class without consuming it: 0 a bare value, 1 a string, 6 `{`, 8 `[`. */
    fun peekNextToken(): Byte = source.peekNextToken()

    companion object {
        /** The lexer's failure; bit 2 of mask takes the current position, bit 4 an empty hint. */
        @JvmStatic
        fun failWithDefaults(lexer: AbstractJsonLexer, message: String, position: Int, hint: String?, mask: Int): Nothing {
            val source = lexer.source
            val at = if (mask and 2 != 0) source.currentPosition else position
            return source.fail(message, at, if (mask and 4 != 0) "" else hint.orEmpty())
        }
    }
}

class JsonTreeReader(private val json: Json, @JvmField val lexer: AbstractJsonLexer) {
    constructor(json: Json, input: String) :
        this(json, AbstractJsonLexer(kotlinx.serialization.json.internal.StringJsonLexer(json, input)))

    private val readElement = DeepRecursiveFunction(
        JsonElementCoroutine(this, null) as suspend DeepRecursiveScope<Unit, JsonElement>.(Unit) -> JsonElement
    )

    /** Reads one whole element. */
    fun read(): JsonElement = readElement(Unit)

    /** A string (isString) or a bare literal: null, a number or a boolean (or, lenient, a word). */
    fun readValue(isString: Boolean): JsonPrimitive {
        val source = lexer.source
        val content = if (json.configuration.isLenient || !isString) source.consumeStringLenient() else source.consumeString()
        if (!isString && content == "null") return JsonNull
        return JsonLiteral(content, isString)
    }

    fun readArray(): JsonElement {
        val source = lexer.source
        var lastToken = source.consumeNextToken()
        if (source.peekNextToken().toInt() == 4) {
            AbstractJsonLexer.failWithDefaults(lexer, "Unexpected leading comma", 0, null, 6)
        }
        val elements = ArrayList<JsonElement>()
        while (source.canConsumeValue()) {
            elements.add(read())
            lastToken = source.consumeNextToken()
            if (lastToken.toInt() != 4) {
                if (lastToken.toInt() != 9) {
                    AbstractJsonLexer.failWithDefaults(lexer, "Expected end of the array or comma", 0, null, 6)
                }
                return JsonArray(elements)
            }
        }
        if (lastToken.toInt() == 8) {
            source.consumeNextToken(9.toByte())
        } else if (lastToken.toInt() == 4) {
            if (!json.configuration.allowTrailingComma) {
                AbstractJsonLexer.failWithDefaults(lexer, "Trailing comma before the end of JSON array", 0, null, 6)
            }
            source.consumeNextToken(9.toByte())
        }
        return JsonArray(elements)
    }

    /** Reads an object, its values through scope's recursion; COROUTINE_SUSPENDED while one is read. */
    fun readObject(scope: DeepRecursiveScope<*, *>?, continuation: Continuation<*>): Any? {
        val block: suspend DeepRecursiveScope<Unit, JsonElement>.() -> JsonElement = { readObjectRecursive() }
        return block.startCoroutineUninterceptedOrReturn(
            scope as DeepRecursiveScope<Unit, JsonElement>,
            continuation as Continuation<JsonElement>
        )
    }

    private suspend fun DeepRecursiveScope<Unit, JsonElement>.readObjectRecursive(): JsonElement {
        val source = lexer.source
        var lastToken = source.consumeNextToken(6.toByte())
        if (source.peekNextToken().toInt() == 4) {
            AbstractJsonLexer.failWithDefaults(lexer, "Unexpected leading comma", 0, null, 6)
        }
        val content = LinkedHashMap<String, JsonElement>()
        while (source.canConsumeValue()) {
            val key = if (json.configuration.isLenient) source.consumeStringLenient() else source.consumeString()
            source.consumeNextToken(5.toByte())
            content[key] = callRecursive(Unit)
            lastToken = source.consumeNextToken()
            if (lastToken.toInt() != 4) {
                if (lastToken.toInt() != 7) {
                    AbstractJsonLexer.failWithDefaults(lexer, "Expected end of the object or comma", 0, null, 6)
                }
                return JsonObject(content)
            }
        }
        if (lastToken.toInt() == 6) {
            source.consumeNextToken(7.toByte())
        } else if (lastToken.toInt() == 4) {
            if (!json.configuration.allowTrailingComma) {
                AbstractJsonLexer.failWithDefaults(lexer, "Trailing comma before the end of JSON object", 0, null, 6)
            }
            source.consumeNextToken(7.toByte())
        }
        return JsonObject(content)
    }
}
