/*
 * Packs many unrelated one-argument callbacks into one class: each instance holds a captured
 * payload and a kind code, and invoke casts both the payload and its argument to whatever types
 * that kind expects before acting on them. The cases cover HTTP client setup and teardown, Koin
 * startup, editor-command debug text, screen lookup, connection cleanup, listener disposal,
 * drawing and scaling. A branch that does not return early falls through to the final return of
 * Unit. Any kind code not matched by 0 to 28 lands in the last branch, which treats the payload as
 * a CompletionHandler.
 */
package unnamed

import android.content.Context
import android.webkit.WebView

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.observer.ResponseObserverConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.serialization.kotlinx.json.json
import io.sentry.android.core.SentryLogcatAdapter

import ir.gallerex.InviApp

import java.io.File

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.bind
import io.ktor.client.plugins.isSaved
import kotlinx.coroutines.cancel

/**
 * Shared function object; [kind] selects the behavior and [payload] is the captured value.
 */
class SwitchFunction(
    @JvmField val payload: Any?,
    @JvmField val kind: Byte
) : ObjectFunction {

    /**
     * The extra argument is dropped; only payload and kind are kept.
     */
    constructor(payload: Any?, extra: Any?, kind: Byte) : this(payload, kind)

    /**
     * No branch checks types before casting, so a payload or argument that does not match the
     * chosen kind makes the cast throw instead of returning a value.
     */
    override fun invoke(p1: Any?): Any? {
        val payload = payload
        when (kind.toInt()) {
            0 -> {
                // The captured action runs with no arguments and its result is discarded, so this
                // kind yields Unit.
                p1 as DelayConfig
                (payload as VoidAction).invoke()
            }

            1 -> {
                // Only touch events reach the predicate; any other event, including null, is
                // accepted with true.
                val event = p1 as InputEvent?
                val result = if (event is TouchEvent) {
                    (payload as EventPredicate).invoke(event) as Boolean
                } else {
                    true
                }
                return result
            }
            2 -> {
                val command = payload as EditCommand
                val item = p1 as EditCommand
                // The command that is identical (by reference) to the captured one gets " > " and
                // every other command gets three spaces, so both prefixes are three characters
                // wide and a listed batch stays aligned.
                val prefix = if (item === command) " > " else "   "
                // Commands that carry text report only its length and cursor position, never the
                // text itself.
                val description: String =
                    when (item) {
                        is CommitTextCommand -> {
                            "CommitTextCommand(text.length=${item.annotatedString.text.length}, newCursorPosition=${item.newCursorPosition})"
                        }

                        is SetComposingTextCommand -> {
                            "SetComposingTextCommand(text.length=${item.annotatedString.text.length}, newCursorPosition=${item.newCursorPosition})"
                        }

                        is DeleteTextCommand -> {
                            item.toString()
                        }

                        is androidx.compose.ui.text.input.MoveCursorCommand -> {
                            item.toString()
                        }

                        is SetSelectionCommand -> {
                            item.toString()
                        }

                        is DeleteSurroundingCommand -> {
                            item.toString()
                        }

                        is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                        is DeleteAllCommand -> "DeleteAllCommand()"
                        else -> {
                            // An anonymous class has no simple name, so the fixed placeholder is
                            // used instead.
                            val name =
                                TypeKeyFactory.of(item::class.java).simpleName() ?: "{anonymous EditCommand}"
                            "Unknown EditCommand: $name"
                        }
                    }
                // For example, the captured command being a FinishComposingTextCommand yields " >
                // FinishComposingTextCommand()".
                return prefix + description
            }
            3 -> {
                payload as ScreenRegistry
                // The entry is looked up by the argument's runtime class, so a null argument
                // throws here.
                val entry = payload.entryByType[TypeKeyFactory.of(p1!!::class.java)]
                // An entry that is not a ScreenEntry is handled the same way as no entry at all.
                val uiEntry = entry as? ScreenEntry
                payload.instances[p1]

                if (uiEntry != null) {
                    // Both factories are called once with the argument to build the holder's
                    // content and its optional argument map.
                    return ComposeLambdaHolder(
                        p1,
                        uiEntry.contentFactory.invoke(p1),
                        uiEntry.argsFactory.invoke(p1) as Map<Any, Any>?,
                        uiEntry.animationConfig
                    )
                } else {
                    // An unregistered screen type is reported and the branch then returns null.
                    Preconditions.report(p1, "Unknown screen ")
                }
                return null
            }
            4 -> {
                payload as SessionDataStoreHolder
                p1 as CorruptionException
                // The corruption is logged as a warning, and then the data is replaced with a new
                // session created from null.
                SentryLogcatAdapter.w("FirebaseSessions", "CorruptionException in session data DataStore", p1)
                val currentData = payload.sessionFactory.create(null)
                return SessionDataResult(currentData, null, null)
            }
            5 -> {
                payload as ListenerList<Any?>
                p1 as ListenerOwner
                val objects = payload.items
                val count = payload.size
                // Only the first size slots of items are read, since the backing array may be
                // longer than the live count; each entry is disposed in index order.
                for (i in 0 until count) {
                    val disposable = objects[i] as Disposable
                    disposable.dispose()
                }
            }
            6 -> {
                payload as RequestTransform
                val transformRequest: RequestContext = p1 as RequestContext
                // The request is copied with its first field cleared to null and the other four
                // fields kept, and only the resolved value is returned.
                val newContext = RequestContext(
                    null,
                    transformRequest.target,
                    transformRequest.style,
                    transformRequest.mode,
                    transformRequest.key
                )
                val transformedRequest = payload.resolve(newContext)
                return transformedRequest.value
            }
            7 -> {
                payload as PathResultHandler
                p1 as FilePath
                // The fixed operation name travels with the path to the handler.
                return payload.onPathResult(p1, "listRecursively")
            }
            8 -> {
                payload as PipelineConfig
                p1 as PipelineContext2
                val client = p1.context().canvas()
                // Canvas and layer both come from the same context; when onDraw is null, nothing
                // is drawn.
                payload.onDraw?.invoke(client, p1.context().layer as LayerHandle)
            }
            9 -> {
                val dispatcher = payload as EventDispatcher
                val event = p1 as DispatchEvent
                // The dispatcher handles the event first, then the optional listener sees the same
                // event.
                dispatcher.dispatch(event)
                val fallback = dispatcher.listener
                fallback?.invoke(event)
            }
            10 -> {
                return (payload as HttpClientEngine).close()
            }
            11 -> {
                // The plugin is prepared with an empty configuration block and installed into the
                // client passed as the argument.
                return (payload as HttpClientPlugin<Any, Any>).let { it.install(it.prepare {}, p1 as HttpClient) }
            }
            12 -> {
                payload as AppConfigStore
                p1 as ClientPluginBuilder<*>
                // Each request passing through the plugin gets an interceptor built from the
                // config store.
                p1.onRequest(
                    AppHeaderInterceptor(payload, null)
                )
            }
            13 -> {
                (p1 as ContentNegotiationConfig).json(payload as JsonSettings)
            }
            14 -> {
                return (payload as ClientCallback).dispose()
            }
            15 -> {
                // A null cause completes the handler normally; a non-null cause cancels it with
                // "Engine failed" and that cause.
                return (payload as ErrorHandler).let { val cause = p1 as Throwable?; if (cause != null) it.cancel("Engine failed", cause) else it.complete() }
            }
            16 -> {
                // The request's execution context must be a CompletableJob; it completes normally
                // or exceptionally depending on whether a cause is given.
                return ((payload as HttpRequestBuilder).executionContext as kotlinx.coroutines.CompletableJob).let { val cause = p1 as Throwable?; if (cause == null) it.complete() else it.completeExceptionally(cause) }
            }
            17 -> {
                return (payload as TimeoutConfig).cancel()
            }
            18 -> {
                payload as RetryState
                p1 as Connection
                // The transport is closed and cleared before the connection is removed from the
                // listener list.
                p1.transport?.closeConnection()
                p1.transport = null
                val newIdle = payload.listeners
                val objects = newIdle.items
                val count = newIdle.size
                var foundIdx = -1
                // Only the first equal listener is removed. With listeners [a, conn] the list
                // becomes [a] and nothing fires; with [conn] it becomes empty and onEmpty runs.
                for (i in 0 until count) {
                    if (ObjectUtils.areEqual(objects[i] as ConnectionListener, p1)) {
                        foundIdx = i
                        break
                    }
                }
                if (foundIdx >= 0) {
                    newIdle.removeAt(foundIdx)
                }
                val size = newIdle.size
                if (size == 0) {
                    payload.onEmpty.invoke()
                }
            }
            19 -> {
                payload as FieldHolder
                p1 as FieldHolder
                // The argument's value is copied into the payload's result, and false is returned
                // in every case.
                payload.result = (p1 as FieldHolder).value

                return false
            }
            20 -> {
                val app = payload as InviApp
                val application = p1 as KoinApplication
                // The logger is set before the Android context is attached.
                application.androidLogger()
                application.androidContext(app)
            }
            21 -> {
                p1 as Module
                // An Application is registered as a singleton and also bound to Context; any other
                // payload is registered as a singleton of type Context.
                return if (payload is android.app.Application) p1.single { payload }.bind(Context::class) else p1.single { payload as Context }
            }
            22 -> {
                payload as LogLevel
                p1 as ResponseObserverConfig
                // The observer is filtered so it only sees responses whose isSaved is false.
                return p1.filter { !it.response.isSaved }
            }
            23 -> {
                val parentState = payload as VisibilityState
                p1 as ActionScope
                // The handler wraps the visibility state with code 7.
                val handler = ActionHandler(parentState, 7)
                return handler
            }
            24 -> {
                val webView = payload as WebView
                val url = p1 as String
                // The view and URL are queued as a WebViewPost on the view's message queue, so
                // nothing happens to the view during this call.
                webView.post(
                    WebViewPost(webView, url)
                )
            }
            25 -> {
                val binder = payload as ScreenBinder
                // The index may be null and is passed on unchanged.
                return binder.bind((p1 as Int?))
            }
            26 -> {
                payload as Animatable
                p1 as Canvas2
                // The scale is the ratio of target to base at the current progress; for example,
                // target 2 and base 4 give 0.5, and a base of 0 gives 1 instead of dividing by
                // zero.
                val progress = (payload.currentValue() as Number).toFloat()
                val density1 = ScaleUtils.targetScale(p1, progress)
                val density2 = ScaleUtils.baseScale(p1, progress)
                val ratio =
                    if (density2 == 0.0f) 1.0f else density1 / density2
                p1.setScale(ratio)
                p1.setOrigin(ScaleUtils.origin)
            }
            27 -> {
                val app = payload as AppDialog
                p1 as ActionScope
                // The dialog is shown before its handler with code 8 is returned.
                app.show()
                val handler = ActionHandler(app, 8)
                return handler
            }
            28 -> {
                payload as FileProvider
                p1 as File
                // The result pairs the provider's source with the given file.
                return FileResult(payload.source, p1)
            }
            else -> {
                // The throwable is only cast; the handler is completed with null whether or not a
                // cause was given.
                p1 as Throwable?
                (payload as CompletionHandler).complete(null)
            }
        }
        // Branches without their own return give Unit.
        return Unit
    }
}
