/*
 * Dispatches on kind to one of several unrelated single-argument actions: kinds 0 to 28, plus a
 * fallback for every other value. Several kinds fill Koin modules with singletons or factories
 * whose definitions are DefinitionLambda or FactoryLambda objects picked by number, and some
 * include modules built from another ModuleDefinitionInvoker. Other kinds forward to layout-node
 * requests, configure or shut down OkHttp clients, read local values into a ContextSnapshot, or
 * list text-processing activities. The argument is cast to whatever type each kind expects, so a
 * mismatched argument throws.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.glance.GlanceModifier
import com.platform.widget.di.platformWidgetModule
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module as koinModule

/** Runs one of several small functions, selected by [kind]. */
@Suppress("UNCHECKED_CAST")
class ModuleDefinitionInvoker(
    val kind: Byte,
) : Function1<Any?, Any?> {
    /**
     * The result is Unit for the side-effect kinds, a Boolean for the predicates, and a value or
     * null for the lookup kinds, so the caller must pair each kind with the right argument type.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind.toInt()) {
            0 -> {
                // Only the cast runs here, so this kind just checks that the argument is a Long.
                p1 as Long
                Unit
            }

            // The Glance predicates of kinds 1, 2 and 28 test for no modifier kind here.
            1 -> (p1 as GlanceModifier.Element).let { false }
            2 -> (p1 as GlanceModifier.Element).let { false }
            3 -> {
                val module = p1 as Module
                // The included module is declared by kind 21, which only casts its receiver, so it
                // adds no definitions before the four singletons below.
                module.includes(
                    koinModule(moduleDeclaration = ModuleDefinitionInvoker(21) as Module.() -> Unit),
                )
                module.single<PlatformRegistry>(definition = DefinitionLambda(15))
                module.single<PlatformCoordinator>(definition = DefinitionLambda(16))
                module.single<PlatformDispatcher>(definition = DefinitionLambda(17))
                module.single<PlatformController>(definition = DefinitionLambda(18))
                Unit
            }

            4 -> {
                val fo = p1 as ObservedElement
                if (fo.isActive()) {
                    fo.target.invalidate()
                }
                Unit
            }

            // Turns on redirect following, including between HTTP and HTTPS, and retrying after
            // connection failures, then discards the builder the chain returns.
            5 -> (p1 as OkHttpClient.Builder).followRedirects(true).followSslRedirects(true).retryOnConnectionFailure(true).let { Unit }
            // Idle pooled connections are evicted first, then the dispatcher's executor is shut
            // down so it takes no new work.
            6 -> (p1 as OkHttpClient).let {
                it.connectionPool.evictAll()
                it.dispatcher.executorService.shutdown()
            }
            7 -> {
                val yu = p1 as LocalValueSource
                // the defaults are touched before any local is read
                LocalDefaults.version
                // Context and environment are cast as non-null and throw if absent, while missing
                // settings make the whole result null.
                val context = LocalLookup.read(yu, AndroidLocals.context) as Context
                val environment = LocalLookup.read(yu, SharedLocals.environment) as Environment
                val settings = LocalLookup.read(yu, PlatformLocals.settings) as LocalSettings?

                if (settings != null) {
                    ContextSnapshot(
                        context,
                        environment,
                        settings.primary,
                        settings.secondary,
                    )
                } else {
                    null
                }
            }

            8 -> {
                LayoutNodeRequests.remeasure(p1)
            }

            9 -> {
                LayoutNodeRequests.lookaheadRemeasure(p1)
            }

            10 -> {
                LayoutNodeRequests.invalidateLayer(p1)
            }

            // Kinds 11 and 12 make the same call, and so do kinds 13 and 14.
            11 -> {
                LayoutNodeRequests.relayout(p1)
            }

            12 -> {
                LayoutNodeRequests.relayout(p1)
            }

            13 -> {
                LayoutNodeRequests.lookaheadRelayout(p1)
            }

            14 -> {
                LayoutNodeRequests.lookaheadRelayout(p1)
            }

            // True when the item is not enabled.
            15 -> !(p1 as ToggleableItem).isEnabled()
            16 -> {
                val module = p1 as Module
                // The included module is declared by kind 17, which only casts its receiver and so
                // contributes nothing.
                module.includes(
                    koinModule(moduleDeclaration = ModuleDefinitionInvoker(17) as Module.() -> Unit),
                )
                module.single<SpecRegistry>(definition = DefinitionLambda(20))
                Unit
            }

            17 -> {
                p1 as Module
                Unit
            }

            18 -> {
                p1 as ConsumedItem
                Unit
            }

            19 -> {
                val module = p1 as Module
                // With createdAtStart, Koin builds this singleton when it starts rather than on
                // first lookup.
                module.single<StartupManager>(createdAtStart = true, definition = DefinitionLambda(21))
                module.single<ServiceGateway>(definition = DefinitionLambda(22))
                module.single<ServiceBridge>(definition = DefinitionLambda(23))
                Unit
            }

            20 -> {
                val module = p1 as Module
                module.single<BackgroundTracker>(createdAtStart = true, definition = DefinitionLambda(24))
                Unit
            }

            21 -> {
                p1 as Module
                Unit
            }

            22 -> {
                val module = p1 as Module
                module.single<EagerStore>(createdAtStart = true, definition = DefinitionLambda(25))
                module.single<StateRepository>(definition = DefinitionLambda(26))
                module.single<StateCoordinator>(definition = DefinitionLambda(27))
                Unit
            }

            23 -> {
                p1 as Module
                Unit
            }

            24 -> (p1 as Module).includes(platformWidgetModule())

            // The refresh happens only while the view is attached to a window; otherwise nothing
            // is done.
            25 -> {
                (p1 as RefreshableView).let { if (it.isAttachedToWindow) it.refresh() }
            }

            26 -> {
                // The context is ignored and an empty list is returned.
                p1 as Context
                emptyList<Any>()
            }

            // Finds activities that accept ACTION_PROCESS_TEXT for plain text and keeps only those
            // this app may start.
            27 ->
                (p1 as Context).let { ctx ->
                    val intent =
                        Intent()
                            .setAction(Intent.ACTION_PROCESS_TEXT)
                            .setType("text/plain")

                    ctx.packageManager.queryIntentActivities(intent, 0).filter { resInfo ->
                        val isSelf = ctx.packageName == resInfo.activityInfo.packageName
                        // An activity from another package passes only if it is exported and
                        // either needs no permission or needs one this app holds; for example, an
                        // exported activity guarded by a permission the app lacks is dropped.
                        val canStart =
                            when (resInfo.activityInfo.exported) {
                                true -> {
                                    val requiredPermission = resInfo.activityInfo.permission
                                    when {
                                        requiredPermission == null -> true
                                        ctx.checkSelfPermission(requiredPermission) ==
                                            PackageManager.PERMISSION_GRANTED ->
                                            true

                                        else -> false
                                    }
                                }

                                false -> false
                            }

                        // The app's own activities are kept whatever their exported flag or
                        // permission.
                        isSelf || canStart
                    }
                }

            28 -> (p1 as GlanceModifier.Element).let { false }

            else -> {
                // Every kind outside 0 to 28 lands here and registers a TransientWorker factory,
                // which Koin creates anew on each request instead of sharing.
                val module = p1 as Module
                module.factory<TransientWorker>(definition = FactoryLambda(10))
                Unit
            }
        }
}
