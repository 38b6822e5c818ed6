@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.node.LayoutNode as UiLayoutNode
import androidx.compose.ui.layout.boundsInRoot
import unnamed.layoutnodes.childNodes
import unnamed.layoutnodes.nodeSemanticsId
import unnamed.layoutnodes.outerNodeCoordinator
import unnamed.layoutnodes.parentNode
import unnamed.layoutnodes.placed
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.autofill.ContentDataType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.text.AnnotatedString.Range

/*
 * The composer, node building and layout pieces ComposeUiUtils' composables call, under the short
 * names they give them: each delegates to the bridge composer (Composer) or to the piece the other
 * decompiled composables already reach by name.
 */

/** The value of a composition local, by any key the code names it with. */
fun Composer.j(key: Any?): Any? = consume(key)

/** The restart block of a restart scope. */
var ScopeUpdateRecord.d: Any?
    get() = invalidateBlock
    set(value) {
        invalidateBlock = value
    }

/** Makes Compose UI's layout nodes. */
internal val UiLayoutNode.Companion.W: NodeFactory get() = NodeFactory.LAYOUT_NODE

/** Arrangement.spacedBy([space]) dp; [alignment] (kind 2) places the items from the start, as spacedBy does. */
fun rm(space: Float, alignment: t6): androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical =
    androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(space))

/** A row's scope: a(modifier, weight) gives the child its share of the free width. */
object y93 {
    @JvmField val a = RowWeights()
}

class RowWeights {
    fun a(modifier: androidx.compose.ui.Modifier, weight: Float): WrappedModifier = WrappedModifier.of(modifier.then(Spacing.weight(weight)))
}

/** A state's value, as the decompiled code reads it. */
fun <T> androidx.compose.runtime.State<T>.getValue(): T = value

/** A lazy value's value, as the decompiled code reads it. */
fun <T> Lazy<T>.getValue(): T = value

/** Compose resources' string and image lookups, called with the composer the decompiled code passes. */
object ComposeResourceCalls {
    @JvmStatic
    fun stringResource(resource: org.jetbrains.compose.resources.StringResource, composer: Composer, changed: Int): String =
        composer.compose { org.jetbrains.compose.resources.stringResource(resource) }

    @JvmStatic
    fun painterResource(resource: org.jetbrains.compose.resources.DrawableResource, composer: Composer, changed: Int): androidx.compose.ui.graphics.painter.Painter =
        composer.compose { org.jetbrains.compose.resources.painterResource(resource) }
}

/** A theme's colour roles: a primary, c text (the form names it so), e error. */
val ThemeValues.a: ColorGroup get() = primary
val ThemeValues.c: ColorGroup get() = textColors
val ThemeValues.e: ColorGroup get() = error

/** A role's shades: a main, b surface, d content. */
val ColorGroup.a: ColorShades get() = main
val ColorGroup.b: ColorShades get() = surface
val ColorGroup.d: ColorShades get() = content

/** A shade's values: a base, b dark, c light. */
val ColorShades.a: Long get() = base
val ColorShades.b: Long get() = dark
val ColorShades.c: Long get() = light

/** Typography's levels from the smallest: a xxSmall to f xLarge. */
val Typography.c: TypographyLevel get() = small
val Typography.d: TypographyLevel get() = medium
val Typography.f: TypographyLevel get() = xLarge

/** A level's styles: a small, b medium. */
val TypographyLevel.a: TextStyle2 get() = small
val TypographyLevel.b: TextStyle2 get() = medium

fun TextStyle2.Companion.a(
    style: TextStyle2, color: Long, fontSize: Long, fontWeight: androidx.compose.ui.text.font.FontWeight?, fontStyle: Any?, letterSpacing: Long,
    textAlign: Int, textDirection: Int, lineHeight: Long, lineHeightStyle: Any?, mask: Int,
): TextStyle2 = TextStyle2.copyWithDefaults(style, color, fontSize, fontWeight, fontStyle, letterSpacing, textAlign, textDirection, lineHeight, lineHeightStyle, mask)

/** Providing locals (f) and drawing an image (g). */
object ha2 {
    @JvmStatic
    fun f(values: Array<androidx.compose.runtime.ProvidedValue<*>>, content: Any?, composer: Composer, changed: Int) = composer.compose {
        androidx.compose.runtime.CompositionLocalProvider(*values) { invokeContent(content, currentComposer) }
    }

}

/** A local given [value]. */
fun <T> androidx.compose.runtime.ProvidableCompositionLocal<T>.a(value: T): androidx.compose.runtime.ProvidedValue<T> = provides(value)

/** The app's main button. */
object cs1 {
    @JvmStatic
    fun c(text: String, onClick: () -> Any?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, icon: Any?, colors: Any?, loading: Boolean, composer: Composer, changed: Int, default: Int) =
        Buttons.PrimaryButton(text, onClick, modifier, enabled, icon, colors, loading, composer, changed, default)
}

/** The languages the app offers, by their BCP-47 tag; d lists them. */
enum class nl(@JvmField val a: String) {
    ENGLISH("en"),
    PERSIAN("fa"),
    ;

    companion object {
        @JvmField val d: List<nl> = entries
    }
}

/** The device's locale, kept before the app replaces the default. */
object ss1 {
    @JvmField var a: java.util.Locale? = null
}

/** rememberSaveable: the value [init] makes, kept across recreation. */
object ur1 {
    @JvmStatic
    fun M(inputs: Array<Any?>, init: Action, composer: Composer, changed: Int): Any? =
        composer.compose { androidx.compose.runtime.saveable.rememberSaveable(*inputs) { init() ?: Unit } }
}

/**
 * The KYC form's state initializers: kinds 21, 26, 27 and 28 the day, month, year and national
 * code texts (empty), 22, 23, 24 and 29 their errors (none), 25 the month or day list's expanded
 * flag (closed).
 */
class sk1(@JvmField val kind: Byte) : Action {
    override fun invoke(): Any? = when (kind.toInt()) {
        21, 26, 27, 28 -> androidx.compose.runtime.mutableStateOf("")
        25 -> androidx.compose.runtime.mutableStateOf(false)
        else -> androidx.compose.runtime.mutableStateOf<String?>(null)
    }
}

/** The navigation handler's default callbacks (kinds 3 to 8): they do nothing. */
class xd2(@JvmField val kind: Byte) : Action {
    override fun invoke(): Any? = Unit
}

/**
 * Callbacks over a state: kind 7 opens a dropdown's list, 8 closes it, 9 reads the state's
 * value.
 */
class je(@JvmField val state: MutableState<Any?>, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any? = when (kind.toInt()) {
        7 -> state.value = true
        8 -> state.value = false
        else -> state.value
    }
}

/** Runs [action] (kind 6: the KYC form's close). */
class f4(@JvmField val action: Action, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any? = action()
}

/**
 * Pointer input: the scope awaiting events (a gives the next event of a pass, from the
 * AwaitPointerEventScope it stands over), a pass, an event and one change.
 */
fun interface lv3 {
    suspend fun a(pass: PointerEventPass): Any?
}

/** An event's changes. */
val androidx.compose.ui.input.pointer.PointerEvent.a: List<Any?> get() = changes

/*
 * A text style's parts as mergeTextStyle reads and rebuilds them (Compose's resolveDefaults): the
 * span style's fields a to o and the paragraph style's a to i in their constructors' order, with
 * colours and text units packed as longs and an unspecified enum value read as 0.
 */

/** The span style of a text style (a), its paragraph style (b) and its platform style (c). */
val TextStyle2.a: SpanStyleFields get() = SpanStyleFields(style.toSpanStyle())
val TextStyle2.b: ParagraphStyleFields get() = ParagraphStyleFields(style.toParagraphStyle())
val TextStyle2.c: androidx.compose.ui.text.PlatformTextStyle? get() = style.platformStyle

class SpanStyleFields(span: androidx.compose.ui.text.SpanStyle) {
    @JvmField val a: Long = span.color.value.toLong()
    @JvmField val b: Long = span.fontSize.packedValue()
    @JvmField val c: androidx.compose.ui.text.font.FontWeight? = span.fontWeight
    val d: androidx.compose.ui.text.font.FontStyle? = span.fontStyle
    val e: androidx.compose.ui.text.font.FontSynthesis? = span.fontSynthesis
    @JvmField val f: androidx.compose.ui.text.font.FontFamily? = span.fontFamily
    @JvmField val g: String? = span.fontFeatureSettings
    @JvmField val h: Long = span.letterSpacing.packedValue()
    val i: androidx.compose.ui.text.style.BaselineShift? = span.baselineShift
    @JvmField val j: androidx.compose.ui.text.style.TextGeometricTransform? = span.textGeometricTransform
    @JvmField val k: androidx.compose.ui.text.intl.LocaleList? = span.localeList
    @JvmField val l: Long = span.background.value.toLong()
    @JvmField val m: androidx.compose.ui.text.style.TextDecoration? = span.textDecoration
    @JvmField val n: androidx.compose.ui.graphics.Shadow? = span.shadow
    @JvmField val o: androidx.compose.ui.graphics.drawscope.DrawStyle? = span.drawStyle
}

class ParagraphStyleFields(paragraph: androidx.compose.ui.text.ParagraphStyle) {
    @JvmField val a: Int = TEXT_ALIGNS.indexOf(paragraph.textAlign) + 1
    @JvmField val b: Int = TEXT_DIRECTIONS.indexOf(paragraph.textDirection) + 1
    @JvmField val c: Long = paragraph.lineHeight.packedValue()
    @JvmField val d: androidx.compose.ui.text.style.TextIndent? = paragraph.textIndent
    @JvmField val e: androidx.compose.ui.text.PlatformParagraphStyle? = paragraph.platformStyle
    @JvmField val f: androidx.compose.ui.text.style.LineHeightStyle? = paragraph.lineHeightStyle
    @JvmField val g: Int = LINE_BREAKS.indexOf(paragraph.lineBreak) + 1
    @JvmField val h: Int = HYPHENS.indexOf(paragraph.hyphens) + 1
    @JvmField val i: androidx.compose.ui.text.style.TextMotion? = paragraph.textMotion
}

/** The values inside a font style, a font synthesis and a baseline shift. */
val androidx.compose.ui.text.font.FontStyle.a: Int get() = value
val androidx.compose.ui.text.font.FontSynthesis.a: Int
    get() = when (this) {
        androidx.compose.ui.text.font.FontSynthesis.None -> 0
        androidx.compose.ui.text.font.FontSynthesis.Weight -> 1
        androidx.compose.ui.text.font.FontSynthesis.Style -> 2
        else -> 0xffff
    }
val androidx.compose.ui.text.style.BaselineShift.a: Float get() = multiplier

/** A font synthesis by its value: 0 none, 1 weight, 2 style, any other all. */
fun n91(value: Int): androidx.compose.ui.text.font.FontSynthesis = when (value) {
    0 -> androidx.compose.ui.text.font.FontSynthesis.None
    1 -> androidx.compose.ui.text.font.FontSynthesis.Weight
    2 -> androidx.compose.ui.text.font.FontSynthesis.Style
    else -> androidx.compose.ui.text.font.FontSynthesis.All
}

/** The values a paragraph's alignment, direction, line break and hyphens take, from 1; 0 is unspecified. */
private val TEXT_ALIGNS = androidx.compose.ui.text.style.TextAlign.values()
private val TEXT_DIRECTIONS = with(androidx.compose.ui.text.style.TextDirection) { listOf(Ltr, Rtl, Content, ContentOrLtr, ContentOrRtl) }
private val LINE_BREAKS = with(androidx.compose.ui.text.style.LineBreak) { listOf(Simple, Heading, Paragraph) }
private val HYPHENS = with(androidx.compose.ui.text.style.Hyphens) { listOf(None, Auto) }

private fun <T> List<T>.byValue(value: Int, unspecified: T): T = getOrNull(value - 1) ?: unspecified

/** A span style from its fields, colours and text units packed. */
fun dq3(
    color: Long, fontSize: Long, fontWeight: androidx.compose.ui.text.font.FontWeight?, fontStyle: androidx.compose.ui.text.font.FontStyle?,
    fontSynthesis: androidx.compose.ui.text.font.FontSynthesis?, fontFamily: androidx.compose.ui.text.font.FontFamily?, fontFeatureSettings: String?,
    letterSpacing: Long, baselineShift: androidx.compose.ui.text.style.BaselineShift?, textGeometricTransform: androidx.compose.ui.text.style.TextGeometricTransform?,
    localeList: androidx.compose.ui.text.intl.LocaleList?, background: Long, textDecoration: androidx.compose.ui.text.style.TextDecoration?,
    shadow: androidx.compose.ui.graphics.Shadow?, drawStyle: androidx.compose.ui.graphics.drawscope.DrawStyle?,
): androidx.compose.ui.text.SpanStyle = androidx.compose.ui.text.SpanStyle(
    androidx.compose.ui.graphics.Color(color.toULong()), unpackTextUnit(fontSize), fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
    unpackTextUnit(letterSpacing), baselineShift, textGeometricTransform, localeList, androidx.compose.ui.graphics.Color(background.toULong()),
    textDecoration, shadow, null, drawStyle,
)

/** A paragraph style from its fields; 0 is an unspecified alignment, direction, line break or hyphens. */
fun us2(
    textAlign: Int, textDirection: Int, lineHeight: Long, textIndent: androidx.compose.ui.text.style.TextIndent?,
    platformStyle: androidx.compose.ui.text.PlatformParagraphStyle?, lineHeightStyle: androidx.compose.ui.text.style.LineHeightStyle?,
    lineBreak: Int, hyphens: Int, textMotion: androidx.compose.ui.text.style.TextMotion?,
): androidx.compose.ui.text.ParagraphStyle = androidx.compose.ui.text.ParagraphStyle(
    TEXT_ALIGNS.byValue(textAlign, androidx.compose.ui.text.style.TextAlign.Unspecified),
    TEXT_DIRECTIONS.byValue(textDirection, androidx.compose.ui.text.style.TextDirection.Unspecified),
    unpackTextUnit(lineHeight), textIndent, platformStyle, lineHeightStyle,
    LINE_BREAKS.byValue(lineBreak, androidx.compose.ui.text.style.LineBreak.Unspecified),
    HYPHENS.byValue(hyphens, androidx.compose.ui.text.style.Hyphens.Unspecified),
    textMotion,
)

/** A text style from its span, paragraph and platform styles. */
fun TextStyle2(
    spanStyle: androidx.compose.ui.text.SpanStyle, paragraphStyle: androidx.compose.ui.text.ParagraphStyle, platformStyle: androidx.compose.ui.text.PlatformTextStyle?,
): TextStyle2 = TextStyle2(androidx.compose.ui.text.TextStyle(spanStyle, paragraphStyle, platformStyle))

/** The current locale list. */
object gw2 {
    @JvmField val a = LocaleLists()
}

class LocaleLists {
    fun q(): androidx.compose.ui.text.intl.LocaleList = androidx.compose.ui.text.intl.LocaleList.current
}

/*
 * populateAutofillStructure's pieces: the layout node's semantics and bounds, the semantics keys
 * it reads, and a configuration's properties as the slot table it walks.
 */

/** The interface ComposeUiUtils implements: a() and b(), which it leaves empty. */
interface ud4 {
    fun a()

    fun b()
}

/** Bytes that don't decode. */
class hr1(message: String) : java.io.IOException(message)

/** A layout node's collapsed semantics (H), parent (F), semantics id (b), placement (g: -4 when not placed) and children. */
internal fun UiLayoutNode.H(): androidx.compose.ui.semantics.SemanticsConfiguration? = collapsedSemantics

internal fun UiLayoutNode.F(): UiLayoutNode? = parentNode

internal val UiLayoutNode.b: Int get() = nodeSemanticsId

internal val UiLayoutNode.g: Int get() = if (placed) 0 else -4

internal fun UiLayoutNode.getChildrenInfo(): List<UiLayoutNode> = childNodes

internal fun UiLayoutNode.`getOuterCoordinator$ui`(): androidx.compose.ui.node.NodeCoordinator = outerNodeCoordinator

/** Whether a coordinator draws nothing. */
internal fun androidx.compose.ui.node.NodeCoordinator.d1(): Boolean = isTransparent()

/** A configuration's properties (a), whether it merges its descendants (c) and clears theirs (d); e merges a child's. */
val androidx.compose.ui.semantics.SemanticsConfiguration.a: PropertySlots get() = PropertySlots(this)

var androidx.compose.ui.semantics.SemanticsConfiguration.c: Boolean
    get() = isMergingSemanticsOfDescendants
    set(value) {
        isMergingSemanticsOfDescendants = value
    }

var androidx.compose.ui.semantics.SemanticsConfiguration.d: Boolean
    get() = isClearingSemantics
    set(value) {
        isClearingSemantics = value
    }

fun androidx.compose.ui.semantics.SemanticsConfiguration.e(child: androidx.compose.ui.semantics.SemanticsConfiguration) = mergeChild(child)

/** A semantics node's own configuration. */
fun androidx.compose.ui.semantics.SemanticsNode.k(): androidx.compose.ui.semantics.SemanticsConfiguration = config

/**
 * A configuration's properties laid out as an open-addressing table: [b] the keys, [c] the
 * values, [a] one marker byte a slot, eight to a long (below 128 occupied, 0x80 empty), with the
 * last group one slot short as the walk reads it.
 */
class PropertySlots(private val config: androidx.compose.ui.semantics.SemanticsConfiguration) {
    private val entries = config.toList()

    @JvmField val a: LongArray = LongArray((entries.size + 9 + 7) / 8) { group ->
        (0 until 8).fold(0L) { markers, slot ->
            markers or ((if (group * 8 + slot < entries.size) 0L else 0x80L) shl (slot * 8))
        }
    }

    @JvmField val b: Array<Any?> = Array(a.size * 8) { entries.getOrNull(it)?.key }

    @JvmField val c: Array<Any?> = Array(a.size * 8) { entries.getOrNull(it)?.value }

    /** Whether [key] is set. */
    fun c(key: androidx.compose.ui.semantics.SemanticsPropertyKey<*>): Boolean = config.contains(key)

    /** Copies every property of [other] into this configuration. */
    @Suppress("UNCHECKED_CAST")
    fun k(other: PropertySlots) {
        for ((key, value) in other.config) config[key as androidx.compose.ui.semantics.SemanticsPropertyKey<Any?>] = value
    }
}

/** A stack of layout nodes the merge walks: d pushes a list, j whether any is left, l removes one, b the count. */
class pg2(capacity: Int) {
    private val items = ArrayList<Any?>(capacity)

    val b: Int get() = items.size

    fun d(list: List<*>) {
        items.addAll(list)
    }

    fun j(): Boolean = items.isNotEmpty()

    fun l(index: Int): Any? = items.removeAt(index)
}

/** A content data type as the platform's autofill type: 1 text, 2 toggle, 3 list, 4 date, 0 none. */
internal val androidx.compose.ui.autofill.ContentDataType.a: Int
    get() = when (this) {
        androidx.compose.ui.autofill.ContentDataType.Text -> 1
        androidx.compose.ui.autofill.ContentDataType.Toggle -> 2
        androidx.compose.ui.autofill.ContentDataType.List -> 3
        androidx.compose.ui.autofill.ContentDataType.Date -> 4
        else -> 0
    }

/** A role by its index: 0 button, 1 checkbox, 2 switch, 3 radio button, 4 tab, 5 image, 6 dropdown list. */
val androidx.compose.ui.semantics.Role.a: Int
    get() = with(androidx.compose.ui.semantics.Role) { listOf(Button, Checkbox, Switch, RadioButton, Tab, Image, DropdownList) }.indexOf(this)

/** A value autofill fills a node with; Compose 1.7 sets none. */
class kb(@JvmField val a: android.view.autofill.AutofillValue)

/**
 * The semantics properties populateAutofillStructure reads. Compose 1.7 has no autofill value,
 * sensitive-data or credential property: those keys (t, o, ha2.i) are the app's own and stay unset.
 */
object sg3 {
    @JvmField val t: SemanticsPropertyKey<*> = androidx.compose.ui.semantics.SemanticsPropertyKey<kb>("AutofillValue")
    @JvmField val o: SemanticsPropertyKey<*> = androidx.compose.ui.semantics.SemanticsPropertyKey<Boolean>("IsSensitiveData")
}

/** The credential key (API 34 and above). */
val ha2.i: SemanticsPropertyKey<*> get() = CredentialKey.KEY

object CredentialKey {
    @JvmField val KEY: SemanticsPropertyKey<*> = androidx.compose.ui.semantics.SemanticsPropertyKey<Any>("IsCredential")
}

/** The platform's autofill hints of Compose's content types. */
internal object AutofillHints {
    private val hints: Map<androidx.compose.ui.autofill.ContentType, String> = with(androidx.compose.ui.autofill.ContentType) {
        mapOf(
            Username to "username", Password to "password", EmailAddress to "emailAddress", NewUsername to "newUsername",
            NewPassword to "newPassword", PostalAddress to "postalAddress", PostalCode to "postalCode", CreditCardNumber to "creditCardNumber",
            CreditCardSecurityCode to "creditCardSecurityCode", CreditCardExpirationDate to "creditCardExpirationDate",
            CreditCardExpirationMonth to "creditCardExpirationMonth", CreditCardExpirationYear to "creditCardExpirationYear",
            CreditCardExpirationDay to "creditCardExpirationDay", AddressCountry to "addressCountry", AddressRegion to "addressRegion",
            AddressLocality to "addressLocality", AddressStreet to "streetAddress", AddressAuxiliaryDetails to "extendedAddress",
            PostalCodeExtended to "extendedPostalCode", PersonFullName to "personName", PersonFirstName to "personGivenName",
            PersonLastName to "personFamilyName", PersonMiddleName to "personMiddleName", PersonMiddleInitial to "personMiddleInitial",
            PersonNamePrefix to "personNamePrefix", PersonNameSuffix to "personNameSuffix", PhoneNumber to "phoneNumber",
            PhoneNumberDevice to "phoneNumberDevice", PhoneCountryCode to "phoneCountryCode", PhoneNumberNational to "phoneNational",
            Gender to "gender", BirthDateFull to "birthDateFull", BirthDateDay to "birthDateDay", BirthDateMonth to "birthDateMonth",
            BirthDateYear to "birthDateYear", SmsOtpCode to "smsOTPCode",
        )
    }

    @JvmStatic
    fun of(contentType: androidx.compose.ui.autofill.ContentType): Array<String>? = hints[contentType]?.let { arrayOf(it) }
}

/** A text as the char sequence autofill takes. */
fun oj0.Companion.z(text: String): CharSequence = text

/** The compound key hash of the composer's position. */
fun oj0.Companion.m(composer: Composer): Int = composer.compoundKeyHash.hashCode()

/** The widget class a role reads as (Z), and a view's parent (v). */
object vt1 {
    @JvmStatic
    fun Z(role: Int): String? = when (role) {
        0 -> "android.widget.Button"
        1 -> "android.widget.CheckBox"
        3 -> "android.widget.RadioButton"
        5 -> "android.widget.ImageView"
        6 -> "android.widget.Spinner"
        else -> null
    }

    @JvmStatic
    fun v(view: android.view.View): Any? = view.parent

    /** The preferences Firebase messaging keeps its notification-delegation flag in. */
    @JvmStatic
    fun w(context: android.content.Context): android.content.SharedPreferences =
        context.getSharedPreferences("com.google.firebase.messaging", android.content.Context.MODE_PRIVATE)
}

/** Marks a password node's structure as a password field. */
object h2 {
    @JvmStatic
    fun n(view: android.view.ViewStructure) {
        view.setInputType(android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD)
    }
}

/**
 * The bounds the autofill structure reports: [a] the layout nodes by semantics id, [c] two packed
 * longs a node (top-left and bottom-right in the root, x in the high half), [d] a node's index
 * into them.
 */
class z33 internal constructor(root: UiLayoutNode) {
    private val nodes = ArrayList<UiLayoutNode>()

    @JvmField val a = NodesById()

    @JvmField val c = PackedRects()

    init {
        collect(root)
        c.b = LongArray(nodes.size * 2)
        nodes.forEachIndexed { index, node ->
            val bounds = node.outerNodeCoordinator.boundsInRoot()
            c.b[index * 2] = (bounds.left.toLong() shl 32) or (bounds.top.toLong() and 0xffffffffL)
            c.b[index * 2 + 1] = (bounds.right.toLong() shl 32) or (bounds.bottom.toLong() and 0xffffffffL)
            a.nodes[node.nodeSemanticsId] = node
        }
    }

    private fun collect(node: UiLayoutNode) {
        nodes.add(node)
        node.childNodes.forEach { collect(it) }
    }

    internal fun d(node: UiLayoutNode): Int = nodes.indexOf(node) * 2

    class NodesById {
        internal val nodes = HashMap<Int, Any>()

        fun b(id: Int): Any? = nodes[id]
    }

    class PackedRects {
        @JvmField var b: LongArray = LongArray(0)
    }
}

/** A text's string (b) and its link annotations (a), each an item (a) over a range (b to c). */
val mh.b: String get() = text.text

val mh.a: List<Any?>? get() = text.getLinkAnnotations(0, text.length).ifEmpty { null }

val androidx.compose.ui.text.AnnotatedString.Range<*>.a: Any? get() = item
val androidx.compose.ui.text.AnnotatedString.Range<*>.b: Int get() = start
val androidx.compose.ui.text.AnnotatedString.Range<*>.c: Int get() = end

/** Whether two ranges of a text meet, as AnnotatedString reads it. */
object nh {
    @JvmStatic
    fun b(start: Int, end: Int, otherStart: Int, otherEnd: Int): Boolean =
        maxOf(start, otherStart) < minOf(end, otherEnd) || contains(start, end, otherStart, otherEnd) || contains(otherStart, otherEnd, start, end)

    private fun contains(baseStart: Int, baseEnd: Int, targetStart: Int, targetEnd: Int): Boolean =
        baseStart <= targetStart && targetEnd <= baseEnd && (baseEnd != targetEnd || (targetStart == targetEnd) == (baseStart == baseEnd))
}

/**
 * Firebase messaging's notification-delegation setup (API 29 and above): hands the app's
 * notifications to Play services when [enabled], or takes them back when they were handed, marks
 * the setup done in its preferences and completes [completion].
 */
class v13(
    @JvmField val context: android.content.Context, @JvmField val enabled: Boolean, @JvmField val completion: TaskCompletionHandle,
) : Runnable {
    override fun run() {
        try {
            val manager = context.getSystemService(android.app.NotificationManager::class.java)!!
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                if (enabled) {
                    manager.setNotificationDelegate(PLAY_SERVICES)
                } else if (manager.notificationDelegate == PLAY_SERVICES) {
                    manager.setNotificationDelegate(null)
                }
            }
            vt1.w(context).edit().putBoolean("proxy_notification_initialized", true).apply()
        } finally {
            completion.trySetResult(null)
        }
    }

    private companion object {
        const val PLAY_SERVICES = "com.google.android.gms"
    }
}
