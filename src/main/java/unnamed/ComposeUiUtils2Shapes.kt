@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.view.ActionMode
import android.widget.TextView
import androidx.collection.MutableObjectList
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.core.widget.TextViewCompat
import kotlinx.coroutines.JobNode
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import androidx.compose.runtime.Composer as RuntimeComposer

/*
 * The pieces ComposeUiUtils2's helpers name under short names: the shrinker's throw and string
 * helpers, the verification-code screen's strings, drawables, lambdas and restart blocks, a
 * scroll-capture candidate, a text context menu's builder, and core's action-mode wrapper.
 */

/** Throws for a font without emoji metadata (an IOException, undeclared) and for a context without a job. */
object hs0 {
    @JvmStatic
    fun m(message: String): Nothing = throw java.io.IOException(message)

    @JvmStatic
    fun h(value: Any?, message: String): Nothing = throw IllegalStateException(message + value)
}

/** Kotlin's require failures: with a message, and TextViewCompat's negative-size check without one. */
object it2 {
    @JvmStatic
    fun r(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun d(): Nothing = throw IllegalArgumentException()
}

/** String building: two values between three parts. */
object w41 {
    @JvmStatic
    fun g(first: String, firstValue: Int, second: String, secondValue: Int, third: String): String =
        StringBuilder().append(first).append(firstValue).append(second).append(secondValue).append(third).toString()
}

/** A rounded rectangle's corner radii, each packed as its x and y bits (x high). */
object RoundRectRadii {
    @JvmStatic
    fun topLeft(roundRect: RoundRect): Long = packed(roundRect.topLeftCornerRadius)

    @JvmStatic
    fun topRight(roundRect: RoundRect): Long = packed(roundRect.topRightCornerRadius)

    @JvmStatic
    fun bottomRight(roundRect: RoundRect): Long = packed(roundRect.bottomRightCornerRadius)

    @JvmStatic
    fun bottomLeft(roundRect: RoundRect): Long = packed(roundRect.bottomLeftCornerRadius)

    /** A rounded rectangle from its bounds and its four packed corner radii. */
    @JvmStatic
    fun roundRect(left: Float, top: Float, right: Float, bottom: Float, topLeft: Long, topRight: Long, bottomRight: Long, bottomLeft: Long): RoundRect =
        RoundRect(left, top, right, bottom, radius(topLeft), radius(topRight), radius(bottomRight), radius(bottomLeft))

    private fun radius(packed: Long): CornerRadius =
        CornerRadius(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))

    private fun packed(radius: CornerRadius): Long =
        (radius.x.toRawBits().toLong() shl 32) or (radius.y.toRawBits().toLong() and 0xffffffffL)
}

object Dividers {
    /** A horizontal rule across the width: [thickness] in dp, 0 for a hairline. */
    @JvmStatic
    fun horizontal(modifier: Modifier?, thickness: Float, color: Long, composer: RuntimeComposer, changed: Int) = composer.compose {
        Box(
            WrappedModifier.unwrap(modifier).fillMaxWidth()
                .height(if (thickness == 0f) Dp.Hairline else thickness.dp)
                .background(Color(color.toULong())),
        )
    }
}

/** The verification-code screen's strings. */
object ss3 {
    /** The code is empty: it asks for the code, as the line over the field does. */
    @JvmStatic
    fun c(): StringResource = Res.string.registration_verification_enter_code

    /** The code has the wrong length. */
    @JvmStatic
    fun d(): StringResource = Res.string.registration_verification_code_length

    /** The status shown when none is given. */
    @JvmStatic
    fun b(): StringResource = Res.string.registration_verification_resend_time

    /** The status icon's description. */
    @JvmStatic
    fun a(): StringResource = Res.string.content_description_error

    /** The code has other characters than digits. */
    @JvmField val t0: Lazy<StringResource> = lazy { Res.string.registration_verification_code_invalid }

    /** The server refused the code. */
    @JvmField val v: Lazy<StringResource> = lazy { Res.string.registration_verification_wrong_code }

    /** The link that goes back to change the phone number. */
    @JvmField val z: Lazy<StringResource> = lazy { Res.string.registration_verification_edit_number }

    /** The line beside the link, over the field: it asks for the code. */
    @JvmField val s0: Lazy<StringResource> = lazy { Res.string.registration_verification_enter_code }

    /** The button. */
    @JvmField val q: Lazy<StringResource> = lazy { Res.string.registration_verification_button_title }

    /** Between the two rules. */
    @JvmField val r0: Lazy<StringResource> = lazy { Res.string.registration_or }

    /** The alternative action. */
    @JvmField val p: Lazy<StringResource> = lazy { Res.string.registration_verification_resend_code }
}

/** The verification-code screen's drawables: its icon, the alternative action's and the status icon. */
object fw0 {
    @JvmField val q: Lazy<DrawableResource> = lazy { DefaultLocalProvider(17.toByte()).invoke() as DrawableResource }
    @JvmField val j: Lazy<DrawableResource> = lazy { DefaultLocalProvider(15.toByte()).invoke() as DrawableResource }
    @JvmField val f: Lazy<DrawableResource> = lazy { DefaultLocalProvider(18.toByte()).invoke() as DrawableResource }
}

/**
 * The verification code's submit: the code must be given, be [CODE_LENGTH] long and all digits,
 * else the matching text becomes the field's error; a valid code is kept in [submitState] and
 * sent, then the phone (the auth screen's code submit, StringPairListener kind 1, takes them so).
 */
class z62(
    @JvmField val phone: String, @JvmField val emptyText: String, @JvmField val lengthText: String, @JvmField val invalidText: String,
    @JvmField val onSubmit: (Any?, Any?) -> Any?, @JvmField val submitState: MutableValue, @JvmField val codeState: MutableValue,
    @JvmField val errorState: MutableValue,
) : Action {
    override fun invoke(): Any? {
        val code = (codeState.value as String?).orEmpty()
        val error = when {
            code.isBlank() -> emptyText
            code.length != CODE_LENGTH -> lengthText
            !code.all { it.isDigit() } -> invalidText
            else -> null
        }
        errorState.value = error
        if (error == null) {
            submitState.value = code
            onSubmit(code, phone)
        }
        return Unit
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}

class a72(
    @JvmField val phone: String, @JvmField val title: String, @JvmField val initialCode: String, @JvmField val loading: Boolean,
    @JvmField val showAlternative: Boolean, @JvmField val hasError: Boolean, @JvmField val showStatus: Boolean, @JvmField val statusMessage: String?,
    @JvmField val onCodeChange: SuspendFunction1, @JvmField val onSubmit: (Any?, Any?) -> Any?, @JvmField val onChangePhone: Callback0,
    @JvmField val onAlternativeClick: Callback0, @JvmField val flags: Int,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils2.PhoneFieldContent(
            phone, title, initialCode, loading, showAlternative, hasError, showStatus, statusMessage, onCodeChange, onSubmit, onChangePhone,
            onAlternativeClick, bridge(composer), flags or 1,
        )
        return Unit
    }
}

class s53(@JvmField val builder: RouteRegistry, @JvmField val navigator: RouteBackStack, @JvmField val flags: Int, @JvmField val kind: Byte) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils2.RegistrationNavEntry(builder, navigator, bridge(composer), flags or 1)
        return Unit
    }
}

/** A node that scrolls, found by the scroll-capture search: its depth among scrolling nodes and its bounds in the window. */
class jd3(
    @JvmField val node: SemanticsNode, @JvmField val depth: Int, @JvmField val viewportBoundsInWindow: IntRect,
    @JvmField val coordinates: LayoutCoordinates,
)

/** core's action-mode callback wrapper for API 26 and 27 (its class is package-private): [a] is the callback it wraps. */
class u14(@JvmField val a: ActionMode.Callback, textView: TextView) :
    ActionMode.Callback by (TextViewCompat.wrapCustomSelectionActionModeCallback(textView, a) ?: a)

/** An item of a text context menu. */
open class oy3

/** The separator between groups of text context menu items. */
class bz3 : oy3() {
    companion object {
        @JvmField
        val b = bz3()
    }
}

/** What a text context menu shows: its items in order. */
class py3(@JvmField val components: List<Any?>)

/** A text context menu's builder: the items added ([a]) and the filters an item must pass ([b]). */
class ny3 {
    @JvmField
    val a = MutableObjectList<Any?>()

    @JvmField
    val b = MutableObjectList<Any?>()

    fun addFilter(filter: (Any?) -> Boolean) {
        b.add(filter)
    }
}

/** The traverse key of the nodes that add text context menu items. */
class ry3 private constructor() {
    /** A node under the key: it adds its items to a builder, and may give a filter. */
    interface Provider {
        fun addTo(builder: ny3)

        val filter: ((Any?) -> Boolean)?
    }

    companion object {
        @JvmField
        val a = ry3()
    }
}

/**
 * The ancestor visits of a text context menu's build: kind 28 has each provider add its items to
 * the builder; the two-value form runs that visit, then hands the provider's filter to addFilter.
 * Each visit goes on to the next ancestor. Kind 1 keeps the transition state a navigation handler
 * reports in its NavigationEventState (ComposeUiUtils.NavigationEventHandler).
 */
class ij2(@JvmField val target: Any?, @JvmField val addFilter: Any?, @JvmField val kind: Byte) : (Any?) -> Boolean {
    constructor(builder: Any?, kind: Byte) : this(builder, null, kind)

    constructor(visitor: Any?, addFilter: Any?) : this(visitor, addFilter, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(node: Any?): Boolean {
        if (kind.toInt() == 1) {
            setTransitionState(target, node)
        } else if (kind.toInt() == 28) {
            (node as? ry3.Provider)?.addTo(target as ny3)
        } else {
            (target as (Any?) -> Boolean).invoke(node)
            (node as? ry3.Provider)?.filter?.let { (addFilter as (Any?) -> Any?).invoke(it) }
        }
        return true
    }
}

/**
 * Function references: kind 3 a job node's invoke (its completion handler), kind 7 a text context
 * menu builder's addFilter. The arity, owner, name, signature and flags name the referenced member.
 */
class p(
    @JvmField val arity: Int, @JvmField val receiver: Any?, @JvmField val owner: Class<*>, @JvmField val name: String,
    @JvmField val signature: String, @JvmField val flags: Int, @JvmField val kind: Byte,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind.toInt()) {
            3 -> (receiver as JobNode).invoke(value as Throwable?)
            else -> (receiver as ny3).addFilter(value as (Any?) -> Boolean)
        }
    }
}

/** kotlinx-io's buffer segments, whose accessors Java can't see: a buffer's head and tail, a segment's bytes, bounds and links. */
object BufferSegments {
    @JvmStatic
    fun head(buffer: kotlinx.io.Buffer): kotlinx.io.Segment? = buffer.head

    @JvmStatic
    fun tail(buffer: kotlinx.io.Buffer): kotlinx.io.Segment? = buffer.tail

    @JvmStatic
    fun data(segment: kotlinx.io.Segment): ByteArray = segment.dataAsByteArray(true)

    @JvmStatic
    fun pos(segment: kotlinx.io.Segment): Int = segment.pos

    @JvmStatic
    fun limit(segment: kotlinx.io.Segment): Int = segment.limit

    @JvmStatic
    fun next(segment: kotlinx.io.Segment): kotlinx.io.Segment? = segment.next

    @JvmStatic
    fun prev(segment: kotlinx.io.Segment): kotlinx.io.Segment? = segment.prev
}
