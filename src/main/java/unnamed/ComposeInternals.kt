package unnamed

/*
 * Compose internals under the names the decompiled modifier, semantics, text and animation files
 * give them.
 */

/** Kotlin's string building, as a generated toString ends: the value, then the suffix. */
object mp3 {
    @JvmStatic
    fun e(value: Int, suffix: String, builder: StringBuilder): String = builder.append(value).append(suffix).toString()

    @JvmStatic
    fun h(prefix: String, suffix: String, value: Long): String = prefix + value + suffix
}

/** The default of a composition local made by [CompositionKey]: none is provided, so reading it fails. */
class DefaultSpecBuilder(@JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = CompositionLocals.missingLocal("DefaultSpecBuilder($kind)")
}

/**
 * The default of a composition local made by [CompositionKey]: kind 17, the text input session's
 * interceptor, is none; the others are not provided, and reading them fails.
 */
class ConfigBuilder(@JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        17 -> null
        else -> CompositionLocals.missingLocal("ConfigBuilder($kind)")
    }
}

/** The default of a composition local made by [CompositionKey]: none is provided, so reading it fails. */
class CompositionPolicy(@JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = CompositionLocals.missingLocal("CompositionPolicy($kind)")
}

/** Adds a weight to a modifier: a row or column scope's Modifier.weight, which other scopes' factories keep. */
interface ModifierFactory {
    fun weight(modifier: ComposeModifier, weight: Float): ComposeModifier = WeightModifier2.INSTANCE.weight(modifier, weight)
}

/** A modifier element: what makes and updates one node of a modifier chain. */
typealias NodeElement<N> = androidx.compose.ui.node.ModifierNodeElement<N>

typealias InspectionInfo = androidx.compose.ui.platform.InspectorInfo

/** A focus target node. */
typealias FocusNode = TargetFocusNode

/** What owns a composition's focus: the root focus target every other one is under. */
interface FocusController {
    val node: FocusNode
}

/** A float a callback leaves for its caller to read. */
class StateSink {
    @JvmField
    var value = 0f
}

/** One end of a range slider's active range: the float state its thumb shows. */
class SliderValue(@JvmField val state: androidx.compose.runtime.MutableFloatState) {
    fun setFloat(value: Float) {
        state.floatValue = value
    }
}

/** A range slider's active range: where it starts and ends. */
class SliderInternal(@JvmField val start: SliderValue, @JvmField val end: SliderValue)

/** What holds a range slider's state. */
class SliderStateHolder(@JvmField val slider: SliderInternal)
