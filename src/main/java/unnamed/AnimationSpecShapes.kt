package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.animation.core.VectorizedSpringSpec
import androidx.compose.animation.core.VectorizedTweenSpec

/*
 * Compose animation's finite specs as the decompiled spring (`DimensionedTag`) and tween (`CacheKey`)
 * classes implement them: a spec makes its vectorized form through the value type's converter to
 * animation vectors.
 */

/** A value type's converter to animation vectors, as a spec's vectorizing step reads it. */
class TokenKey(@JvmField val converter: (Any?) -> AnimationVector)

/** A vectorized animation spec: what a spec makes for one value type. */
interface Spec : VectorizedFiniteAnimationSpec<AnimationVector>

/** A finite animation spec that makes its vectorized spec from a [TokenKey]. */
interface SpecFactory : FiniteAnimationSpec<Any?> {
    fun create(tokenKey: TokenKey): Spec

    @Suppress("UNCHECKED_CAST")
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<Any?, V>): VectorizedFiniteAnimationSpec<V> =
        create(TokenKey(converter.convertToVector)) as VectorizedFiniteAnimationSpec<V>
}

/** A tween's spec factory: the same vectorizing step. */
interface KeyFactory : SpecFactory

/** A spring's vectorized spec: its damping ratio, stiffness and the threshold under which it rests. */
class FloatSpec(dampingRatio: Float, stiffness: Float, visibilityThreshold: AnimationVector?) :
    Spec, VectorizedFiniteAnimationSpec<AnimationVector> by VectorizedSpringSpec(dampingRatio, stiffness, visibilityThreshold)

/** A tween's vectorized spec: its duration and delay in milliseconds and its easing. */
class CacheValue(durationMillis: Int, delay: Int, easing: Easing) :
    Spec, VectorizedFiniteAnimationSpec<AnimationVector> by VectorizedTweenSpec(durationMillis, delay, easing)

/** An easing curve: the fraction of a tween's change at a fraction of its time. */
fun interface EasingCurve : Easing

object AnimationSpecs {
    /**
     * Compose's spring(dampingRatio, stiffness, visibilityThreshold); a set bit of [defaults] takes
     * that parameter's default: 1 the damping ratio (no bounce), 2 the stiffness (medium), 4 no threshold.
     */
    @JvmStatic
    fun spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, defaults: Int): DimensionedTag =
        DimensionedTag(
            if (defaults and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio,
            if (defaults and 2 != 0) Spring.StiffnessMedium else stiffness,
            if (defaults and 4 != 0) null else visibilityThreshold,
        )
}

/** Kotlin's equality test of two values that may be null. */
object ObjectChecks {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}

object MiscUtils {
    /** A data class's hash step over a float field: add the field's hash, then multiply. */
    @JvmStatic
    fun combineHash(value: Float, hash: Int, multiplier: Int): Int = StringUtils2.combineHash(value, hash, multiplier)

    /** A singleton factory for a Koin definition, indexed in its module. */
    @JvmStatic
    fun createSingleInstance(definition: org.koin.core.definition.BeanDefinition<*>, module: org.koin.core.module.Module): org.koin.core.instance.SingleInstanceFactory<*> =
        KoinFactories.createSingle(definition, module)
}
