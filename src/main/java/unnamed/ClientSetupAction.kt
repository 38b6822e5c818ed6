/*
 * Works as one function object whose byte kind, fixed at construction, picks the body run on its
 * single argument. The bodies cover JSON and HTTP client settings, Koin module declarations,
 * single-character tests, a transition pair, descriptor elements and map-entry text. Each branch
 * casts the argument to the type it needs, so the wrong argument type for a kind throws
 * ClassCastException. Kind 20 builds a module from a second instance of kind 21 and includes it.
 */
package unnamed

import io.ktor.client.HttpClientEngineContainer
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import kotlinx.serialization.descriptors.SerialDescriptor
import org.koin.core.module.Module
import org.koin.dsl.module

class ClientSetupAction(val kind: Byte) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? = when (kind.toInt()) {
        // Kinds 0, 4 to 10, 27, 28 and the last are library lambdas that run nothing here.
        0 -> p1.let { Unit }
        // This is lenient, coercing, pretty-printed JSON that encodes defaults, yet it still fails
        // on unknown keys.
        1 -> (p1 as kotlinx.serialization.json.JsonBuilder).run {
            isLenient = true
            coerceInputValues = true
            prettyPrint = true
            encodeDefaults = true
            ignoreUnknownKeys = false
            Unit
        }
        2 -> (p1 as HttpTimeoutConfig).run {
            // One 15_000 ms value feeds the request, connect and socket timeouts, so changing it
            // changes all three.
            val timeout = 15_000L
            requestTimeoutMillis = timeout
            connectTimeoutMillis = timeout
            socketTimeoutMillis = timeout
            Unit
        }
        3 -> (p1 as LoggingConfig).run {
            logger = ClientLogger()
            // The logger is installed, but LogLevel.NONE keeps it from logging anything.
            level = LogLevel.NONE
            Unit
        }
        4 -> (p1 as HttpClientEngineContainer).let { Unit }
        5 -> (p1 as HttpClientEngineContainer).let { Unit }
        6 -> (p1 as ClientPluginBuilder<*>).let { Unit }
        7 -> (p1 as ClientPluginBuilder<*>).let { Unit }
        8 -> (p1 as ClientPluginBuilder<*>).let { Unit }
        9 -> (p1 as ClientPluginBuilder<*>).let { Unit }
        10 -> (p1 as ClientPluginBuilder<*>).let { Unit }
        11 -> (p1 as Module).run {
            // A factory definition makes a new FactoryService on each lookup, unlike the single
            // definitions in kinds 20 and 21.
            factory<FactoryService>(definition = DefinitionFactory(3))
            Unit
        }
        12 -> Unit
        13 -> Unit
        // Kinds 14 to 19 return a Boolean for one Char instead of Unit.
        14 -> (p1 as Char) == '-'
        15 -> (p1 as Char) == '-'
        16 -> (p1 as Char).let { it == 'T' || it == 't' }
        17 -> (p1 as Char) == ':'
        18 -> (p1 as Char) == ':'
        19 -> (p1 as Char) in '0'..'9'
        20 -> (p1 as Module).run {
            // The cast lets ClientSetupAction(21) act as the module body, so SharedService lives
            // in an included module.
            includes(module(moduleDeclaration = ClientSetupAction(21) as Module.() -> Unit))
            single<SingletonService>(definition = DefinitionFactory(9))
            Unit
        }
        21 -> (p1 as Module).run {
            single<SharedService>(definition = DefinitionFactory(10))
            Unit
        }
        // The argument is ignored here; both the enter and the exit side combine a default
        // transition with a scaled one at 0.85.
        22 -> ContentTransition(
            TransitionFactory.defaultEnter(null, 3).combine(TransitionFactory.scaledEnter(null, 0.85f, 5)),
            TransitionFactory.defaultExit(null, 3).combine(TransitionFactory.scaledExit(null, 0.85f, 5))
        )
        23 -> Unit
        24 -> (p1 as kotlinx.serialization.json.JsonBuilder).run {
            prettyPrint = true
            ignoreUnknownKeys = false
            Unit
        }
        25 -> {
            val builder = p1 as DescriptorBuilder
            // Adds five named elements in this order, each wrapped in a DeferredDescriptor rather
            // than built here.
            DescriptorBuilder.element(builder, "JsonPrimitive", DeferredDescriptor(DescriptorSupplier(16)))
            DescriptorBuilder.element(builder, "JsonNull", DeferredDescriptor(DescriptorSupplier(17)))
            DescriptorBuilder.element(builder, "JsonLiteral", DeferredDescriptor(DescriptorSupplier(18)))
            DescriptorBuilder.element(builder, "JsonObject", DeferredDescriptor(DescriptorSupplier(19)))
            DescriptorBuilder.element(builder, "JsonArray", DeferredDescriptor(DescriptorSupplier(20)))
            Unit
        }
        26 -> (p1 as Map.Entry<String, kotlinx.serialization.json.JsonElement>).let { (key, value) ->
            buildString {
                JsonStrings.appendJsonString(key, this)
                append(':')
                append(value)
            }
        }
        27 -> (p1 as SerialDescriptor).let { Unit }
        28 -> p1.let { Unit }
        else -> (p1 as Module).let { Unit }
    }
}
