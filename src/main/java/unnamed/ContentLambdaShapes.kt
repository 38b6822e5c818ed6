package unnamed

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.graphics.Color
import java.util.concurrent.atomic.AtomicInteger

/** A navigation item's icon colors, packed: when selected, when not, and when disabled. */
class StateColors(@JvmField val selectedColor: Long, @JvmField val unselectedColor: Long, @JvmField val disabledColor: Long)

object ColorAnimations {
    /**
     * animateColorAsState: the color animated towards [target] with [spec]; the state gives the color as a
     * [DurationValue]. Bit 2 of [defaults] takes the default label.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun animateColor(target: Long, spec: AnimationSpec<*>, label: String?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int): StateValue {
        val state = composer.compose {
            animateColorAsState(Color(target.toULong()), spec as AnimationSpec<Color>, if (defaults and 4 != 0 || label == null) "ColorAnimation" else label)
        }
        return object : StateValue {
            override fun getValue(): Any? = DurationValue(state.value.value.toLong())
        }
    }
}

/** The counter Compose UI's semantics modifiers draw their ids from. */
object SemanticsIds {
    @JvmField
    val counter = AtomicInteger(0)
}

object BoxMeasure {
    /** A box's measure policy: its children placed by [alignment]. */
    @JvmStatic
    fun policyFor(alignment: androidx.compose.ui.Alignment, propagateMinConstraints: Boolean): MeasurePolicy2 =
        BoxHelpers.rememberBoxMeasurePolicy(alignment, propagateMinConstraints)
}

object ComposeHashing {
    /** currentCompositeKeyHash: the composer's compound key here. */
    @JvmStatic
    fun currentCompositeHash(composer: Composer): Int {
        composer.sync()
        return composer.compoundKeyHash.toInt()
    }
}

/** The setters of a layout node's measure policy, locals, compound key hash and modifier. */
object NodeProperties {
    @JvmField val setMeasurePolicy: NodeSetter = NodeSetters.SET_MEASURE_POLICY
    @JvmField val setLocals: NodeSetter = NodeSetters.SET_LOCALS
    @JvmField val setCompositeHash = NodeSetters.SET_HASH as DefinitionDispatcher
    @JvmField val setModifier: NodeSetter = NodeSetters.SET_MODIFIER
}

/** Material 3's content color local, given a packed [DurationValue] as the color it holds. */
class ContentColorKey : CompositionKey(androidx.compose.material3.LocalContentColor) {
    override fun providesAny(value: Any?): androidx.compose.runtime.ProvidedValue<*> =
        super.providesAny(if (value is DurationValue) Color(value.value.toULong()) else value)
}

object ContentLocals {
    @JvmField
    val contentColor: CompositionKey = ContentColorKey()
}
