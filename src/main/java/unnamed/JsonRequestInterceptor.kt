/*
 * Rewrites an outgoing Ktor request body as a suspendable pipeline step whose state field records
 * where to resume. invoke copies the pipeline context and the body into a new interceptor and runs
 * it. State 0 inspects the body and starts payload encoding through the parser, state 1 receives
 * the encoded text, and states 2 to 4 follow a proceedWith call. pipeline, input and request carry
 * values across suspension, because invokeSuspend reloads its locals from these fields on every
 * resumption.
 */
package unnamed

import com.platform.network.model.BaseRequest
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import io.ktor.util.pipeline.PipelineContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Replaces a [BaseRequest] body with a JSON object holding its op code and encoded payload.
 * Any other body, or a failure while encoding, is passed on unchanged.
 */
class JsonRequestInterceptor(
    val settings: JsonSettings,
    val parser: JsonParser,
    continuation: Continuation<*>?,
) : SuspendLambda2(3, continuation), ThreeArgLambda {
    /**
     * Holds the BaseRequest while encodePayload is suspended; it is cleared once proceeding
     * starts.
     */
    var request: BaseRequest<*>? = null
    /**
     * 0 on the first run and 1 while awaiting the encoded payload. After proceeding it is 2 for
     * the new body, 3 for the original body after a failure, or 4 for a body that is not a
     * BaseRequest.
     */
    var state: Byte = 0
    var pipeline: PipelineContext<Any, *>? = null
    var input: Any? = null

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val context = p1 as PipelineContext<Any, *>
        val completion = p3 as Continuation<*>
        val interceptor = JsonRequestInterceptor(settings, parser, completion)
        interceptor.pipeline = context
        interceptor.input = p2
        return interceptor.invokeSuspend(MainViewController.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val context = this.pipeline
        val input = this.input
        val settings = this.settings
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        var failed = false
        var request: BaseRequest<*>? = null
        var encoded: Any? = null
        when (state.toInt()) {
            0 -> {
                AppHelpers.throwOnFailure(result)
                // Bodies of other types go on untouched, and the fields are cleared first because
                // state 4 uses none of them.
                if (input !is BaseRequest<*>) {
                    this.pipeline = null
                    this.input = null
                    this.state = 4
                    if (PipelineFrames.proceedWith(context!!, input!!, this) === suspended) {
                        return suspended
                    }
                    return MainViewController.INSTANCE
                }
                request = input
                try {
                    val payload = JsonPrimitiveUtils.asJsonObject(
                        settings.toJsonElement(BaseRequest.serializer(RawPayloadSerializer.INSTANCE), request)
                    )["payload"]
                    val originalPayload = (payload ?: JsonObject.Companion).toString()
                    Preconditions.log(originalPayload, "Original payload:")
                    // Saved before the call so that a resumption in state 1 finds the context,
                    // body and request again.
                    this.pipeline = context
                    this.input = input
                    this.request = request
                    this.state = 1
                    encoded = parser.encodePayload(originalPayload, this)
                    if (encoded === suspended) {
                        return suspended
                    }
                } catch (e: Exception) {
                    failed = true
                }
            }

            // A failed encoding leaves failed set, which skips the rewrite and sends the original
            // body.
            1 -> {
                request = this.request
                try {
                    AppHelpers.throwOnFailure(result)
                    encoded = result
                } catch (e: Exception) {
                    failed = true
                }
            }

            // These states rethrow failures: a body that was sent is not sent again.
            2, 3, 4 -> {
                AppHelpers.throwOnFailure(result)
                return MainViewController.INSTANCE
            }

            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // For op code 7 and encoded text abc, the new body is a JSON object with op_code 7 then
        // payload abc; the LinkedHashMap keeps that key order.
        if (!failed) {
            try {
                val encodedPayload = encoded as String
                val body = LinkedHashMap<String, JsonElement>()
                val opCode = request!!.opCode
                body["op_code"] = JsonPrimitiveUtils.numberPrimitive(opCode)
                body["payload"] = JsonPrimitiveUtils.stringPrimitive(encodedPayload)
                val finalRequest = settings.toJsonString(JsonObject.serializer(), JsonObject(body))
                Preconditions.log(finalRequest, "Final request:")
                val content = TextContent(finalRequest, ContentType.Application.Json)
                this.pipeline = context
                this.input = input
                this.request = null
                this.state = 2
                if (PipelineFrames.proceedWith(context!!, content, this) === suspended) {
                    return suspended
                }
                return MainViewController.INSTANCE
            } catch (e: Exception) {
                // Falls through to proceeding with the original body.
            }
        }

        // Reached when serialization, encoding or the rewrite threw; the original body is sent
        // instead.
        this.pipeline = null
        this.input = null
        this.request = null
        this.state = 3
        if (PipelineFrames.proceedWith(context!!, input!!, this) === suspended) {
            return suspended
        }
        return MainViewController.INSTANCE
    }
}
