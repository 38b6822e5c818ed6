package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import io.ktor.http.HttpHeaders

/** A layout node's setter applied with a value, as the box content lambdas name Compose's Updater.set. */
object ObjectFunction1Helper {
    @JvmStatic
    fun set(composer: Composer, setter: NodeSetter, value: Any?) = NodeUpdater.set(composer, setter, value)
}

/** The alignments of the box content lambdas: the box's own (Box's default, top start) and the one it takes in a column. */
object AlignmentDefaults {
    @JvmField
    val contentAlignment: BiasAlignment.Horizontal = Alignment.CenterHorizontally as BiasAlignment.Horizontal

    @JvmField
    val boxAlignment: Alignment = Alignment.TopStart
}

/** The fills a box's modifier ends with: the width after a weight, the whole size otherwise. */
object ModifierDefaults {
    @JvmField
    val weightFill: Modifier = Modifier.fillMaxWidth()

    @JvmField
    val fullFill: Modifier = Modifier.fillMaxSize()
}

object ModifierUtils {
    /** [modifier] then [fill]. */
    @JvmStatic
    fun fill(modifier: Modifier, fill: Modifier): WrappedModifier =
        WrappedModifier.of(WrappedModifier.unwrap(modifier).then(WrappedModifier.unwrap(fill)))
}

/** The composer's compound key hash, as currentCompositeKeyHash reads it. */
object JsonUtils1 {
    @JvmStatic
    fun compositeKey(composer: Composer): Int {
        composer.sync()
        return composer.compoundKeyHash.toInt()
    }
}

/** A modifier with its composed elements resolved in this composition. */
object ComposedModifiers {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier?): WrappedModifier =
        WrappedModifier.of(composer.real.materialize(WrappedModifier.unwrap(modifier)))
}

/** The setter of a layout node's compound key hash. */
class CompositeKeySetter(setter: NodeSetter) : NodeSetter by setter

/** The content of a Koin scope: it runs unless the composer may skip it. */
object KoinScopeContent {
    @JvmStatic
    fun runContent(content: ObjectFunction2, composer: UiComposer, changed: Int): Any? {
        if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
            content.invoke(composer, 0)
        } else {
            composer.skipGroup()
        }
        return Unit
    }
}

/**
 * One header of a request handed to an engine (Ktor's mergeHeaders): its length and type are set later,
 * date headers go one value at a time, the others joined (cookies by "; ").
 */
object MergedHeaders {
    private val dateHeaders = setOf(HttpHeaders.Date, HttpHeaders.Expires, HttpHeaders.LastModified, HttpHeaders.IfModifiedSince, HttpHeaders.IfUnmodifiedSince)

    @JvmStatic
    fun append(block: ObjectFunction2, key: String, values: List<String>): Any? {
        if (HttpHeaders.ContentLength == key || HttpHeaders.ContentType == key) return Unit
        if (key in dateHeaders) {
            values.forEach { block(key, it) }
        } else {
            block(key, values.joinToString(if (HttpHeaders.Cookie == key) "; " else ","))
        }
        return Unit
    }
}
