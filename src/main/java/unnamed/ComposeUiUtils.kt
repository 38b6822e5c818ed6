/*
 * Builds autofill ViewStructure data from a layout node's semantics, fills unspecified text style
 * attributes, and implements the composables behind a settings form, dropdowns, menus, and locale
 * and navigation-event providers, plus small pure helpers. Each composable opens a restart group
 * with a fixed key and folds its arguments' change bits into a dirty word. It runs its body only
 * when shouldExecute allows, and on its normal path stores a restart lambda in the scope.
 * SettingsScreen drives several of the others: it composes LabeledTextField, DropdownField and
 * TripleTextRow, and sizes its day list with daysInMonth. PlatformSwitch falls back to
 * ProviderScope when neither az3 local is present.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import androidx.compose.ui.node.LayoutNode
import java.io.Serializable
import java.util.Locale
import org.jetbrains.compose.resources.DrawableResource
import unnamed.ComposeResourceCalls as ImageResourcesKt
import org.jetbrains.compose.resources.StringResource
import unnamed.ComposeResourceCalls as StringResourcesKt
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.material3.MenuItemColors
import androidx.navigationevent.compose.NavigationEventState
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.NavigationEventDispatcherOwner
import kotlinx.serialization.json.Json
import kotlinx.serialization.DeserializationStrategy
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.autofill.ContentDataType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.text.AnnotatedString.Range
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.material3.LocalTypography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Constraints
import kotlin.math.ceil

abstract class ComposeUiUtils : ud4 {

    override fun a() {
    }

    override fun b() {
    }

    @Throws(hr1::class)
    abstract fun decode(bytes: ByteArray, offset: Int, length: Int): String

    abstract fun encode(text: String, bytes: ByteArray, offset: Int, length: Int): Int

    companion object {
        /**
         * Interleaves characters from two strings.
         * @param s1 First string
         * @param s2 Second string
         * @return Interleaved string
         */
        @JvmStatic
        fun interleave(s1: String, s2: String): String? {
            // Only a first string of equal length or exactly one character longer is accepted. For
            // example, s1 of length 3 and s2 of length 2 give diff 1. Any other difference,
            // including an s2 longer than s1, is reported through t6.m and the method returns
            // null.
            val diff = s1.length - s2.length
            if (diff !in 0..1) {
                t6.m("Invalid input received")
                return null
            }

            // Characters alternate, starting with s1, and the length check guarantees that only
            // the final s1 character can lack a partner. For example, "ace" and "bd" give "abcde",
            // "ab" and "cd" give "acbd", and two empty strings give an empty string.
            val builder = StringBuilder(s1.length + s2.length)
            for (i in s1.indices) {
                builder.append(s1[i])
                if (s2.length > i) {
                    builder.append(s2[i])
                }
            }
            return builder.toString()
        }

        /**
         * Fills one ViewStructure child for layoutNode in three passes. First it scans the node's
         * own semantics properties into locals. Next it may merge descendants' configurations to
         * read Disabled and Text. Last it writes ids, autofill type, value, hints, bounds, checked
         * state, sensitivity, visibility, text and class name. Later writes override earlier ones,
         * so the order of the setClassName and setAutofillValue calls decides which value the
         * structure keeps.
         */
        @JvmStatic
        fun populateAutofillStructure(
            view: ViewStructure,
            layoutNode: LayoutNode,
            autofillId: AutofillId,
            parentId: String,
            rectManager: z33
        ) {
            // Sensitivity starts as true. Unless the sg3.o property is present with the value
            // false, the structure is marked sensitive at the end whatever the password checks
            // find.
            var isContentSensitive = true
            var contentType: ContentDataType? = null
            var isEditable = false
            var toggleableState: ToggleableState? = null
            var textValue: mh? = null
            var autofillData: kb? = null
            var autofillTypes: ContentType? = null
            var isSelected: Boolean? = null
            var role: Role? = null
            var isPassword = false
            var maxTextLength: Int? = null
            // Captured only on API 34 and above, and only when a key equal to ha2.i is seen. It is
            // read again only on API 35 and above at the very end.
            var autofillKey: Any? = null

            // A node without a configuration skips the first scan and keeps every default. It then
            // gets no autofill type, value or hints, and it is still reported as sensitive.
            val semanticsConfig = layoutNode.H()
            if (semanticsConfig != null) {
                // Walks the occupied slots of the scatter map that holds the semantics properties.
                val props = semanticsConfig.a
                // keys and values are parallel arrays indexed by slot, and metadata packs eight
                // one-byte slot tags into each Long. lastGroup is size minus 2, so the final Long
                // of metadata is never scanned as a group.
                val keys = props.b
                val values = props.c
                val metadata = props.a
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // The group is skipped only when every byte has its high bit set and its
                        // low bit clear. The expression moves each byte's inverted low bit into
                        // its high bit, ANDs with the original, and masks with 0x8080808080808080.
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // For every group before the last, (group - lastGroup) is negative,
                            // its inverse is non-negative and the unsigned shift gives 0, so 8
                            // slots are read. On the last group the inverse of 0 is -1, the shift
                            // gives 1, and 7 slots are read. With three metadata Longs, lastGroup
                            // is 1, so group 0 reads 8 slots and group 1 reads 7.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A tag byte below 128, with its high bit clear, marks an occupied
                                // slot. The index (group shl 3) + slot addresses keys and values,
                                // so slot 3 of group 2 is index 19.
                                if ((slots and 0xffL) < 128L) {
                                    val index = (group shl 3) + slot
                                    val key = keys[index] as SemanticsPropertyKey<*>
                                    val value = values[index]
                                    when (key) {
                                        // Each recognised key overwrites its local, so when a key
                                        // were seen twice the last value would win; unrecognised
                                        // keys are ignored. ContentDescription, Focused and the
                                        // click, long-click and focus actions are written to the
                                        // structure at once rather than stored for later.
                                        SemanticsProperties.ContentDataType -> contentType = value as ContentDataType
                                        SemanticsProperties.ContentDescription -> {
                                            // Only the first description in the list is used. An
                                            // empty list gives null and leaves the content
                                            // description unset.
                                            val description = (value as List<*>).firstOrNull() as String?
                                            if (description != null) {
                                                view.setContentDescription(description)
                                            }
                                        }
                                        SemanticsProperties.ContentType -> autofillTypes = value as ContentType
                                        sg3.t -> autofillData = value as kb
                                        SemanticsProperties.EditableText -> textValue = value as mh
                                        SemanticsProperties.Focused -> view.setFocused(value as Boolean)
                                        SemanticsProperties.MaxTextLength -> maxTextLength = value as Int
                                        // The Password key marks the node as a password field
                                        // whatever value it carries.
                                        SemanticsProperties.Password -> isPassword = true
                                        sg3.o -> isContentSensitive = value as Boolean
                                        SemanticsProperties.Role -> role = value as Role
                                        SemanticsProperties.Selected -> isSelected = value as Boolean
                                        SemanticsProperties.ToggleableState -> toggleableState = value as ToggleableState
                                        androidx.compose.ui.semantics.SemanticsActions.OnClick -> view.setClickable(true)
                                        androidx.compose.ui.semantics.SemanticsActions.OnLongClick -> view.setLongClickable(true)
                                        androidx.compose.ui.semantics.SemanticsActions.RequestFocus -> view.setFocusable(true)
                                        androidx.compose.ui.semantics.SemanticsActions.SetText -> isEditable = true
                                    }
                                    if (Build.VERSION.SDK_INT >= 34 && key == ha2.i) {
                                        autofillKey = value
                                    }
                                }
                                // Shifting right by 8 brings the next slot's tag byte into the low
                                // byte tested above.
                                slots = slots shr 8
                            }
                            // A group shorter than 8 means the last group has just been read, so
                            // the scan ends here.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
            }

            // Merge the semantics of descendants into a copy of this node's configuration
            var mergedConfig = layoutNode.H()
            // Descendant merging runs only when c is true and d is false on this node's
            // configuration. Otherwise mergedConfig stays the node's own configuration, or null.
            // The new SemanticsConfiguration copies both flags and all properties, so the node's
            // own configuration object is not modified by the merge.
            if (mergedConfig != null && mergedConfig.c && !mergedConfig.d) {
                val fullConfig = SemanticsConfiguration()
                fullConfig.c = mergedConfig.c
                fullConfig.d = mergedConfig.d
                fullConfig.a.k(mergedConfig.a)

                // The work list is seeded with the direct children. The loop runs while j()
                // returns true and each time takes the element at index b - 1, so children are
                // visited from the last one, depth first.
                val stack = pg2(layoutNode.getChildrenInfo().size)
                stack.d(layoutNode.getChildrenInfo())
                while (stack.j()) {
                    val currentNode = stack.l(stack.b - 1) as LayoutNode
                    val nodeConfig = currentNode.H()
                    // A child with a null configuration, or whose configuration has c set, is
                    // neither merged nor descended into. A merged child's own children are added
                    // to the list only when its d flag is false.
                    if (nodeConfig != null && !nodeConfig.c) {
                        fullConfig.e(nodeConfig)
                        if (!nodeConfig.d) {
                            stack.d(currentNode.getChildrenInfo())
                        }
                    }
                }
                mergedConfig = fullConfig
            }

            // The second scan reads only Disabled and Text, taken from the merged configuration
            // when merging happened. A disabled or text-bearing descendant can therefore disable
            // this structure or supply its text.
            var textSpans: List<*>? = null
            if (mergedConfig != null) {
                val props = mergedConfig.a
                val keys = props.b
                val values = props.c
                val metadata = props.a
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val index = (group shl 3) + slot
                                    val key = keys[index] as SemanticsPropertyKey<*>
                                    val value = values[index]
                                    when (key) {
                                        SemanticsProperties.Disabled -> view.setEnabled(false)
                                        SemanticsProperties.Text -> textSpans = value as List<*>
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
            }

            // When F() returns null the node is given id -1; otherwise its b value serves as both
            // the autofill child id and the view id.
            val nodeId = if (layoutNode.F() != null) layoutNode.b else -1
            view.setAutofillId(autofillId, nodeId)
            view.setId(nodeId, parentId, null, null)

            // The first matching case wins. An explicit ContentDataType comes first, then SetText
            // giving 1, View.AUTOFILL_TYPE_TEXT, then a ToggleableState giving 2,
            // View.AUTOFILL_TYPE_TOGGLE. With none of these the autofill type is left unset.
            val autofillType: Int? = when {
                contentType != null -> contentType.a.toInt()
                isEditable -> 1
                toggleableState != null -> 2
                else -> null
            }
            if (autofillType != null) {
                view.setAutofillType(autofillType)
            }

            if (textValue != null) {
                // The editable text's b field is passed through oj0.z before it is wrapped by
                // AutofillValue.forText.
                view.setAutofillValue(AutofillValue.forText(oj0.z(textValue.b)))
            }

            // When both EditableText and the sg3.t property are present, this call runs second, so
            // its kb value replaces the text value set just above.
            if (autofillData != null) {
                view.setAutofillValue(autofillData.a)
            }

            if (autofillTypes != null) {
                // AutofillHints.of may return null for a ContentType, and then no hints are set at
                // all.
                val types = AutofillHints.of(autofillTypes)
                if (types != null) {
                    view.setAutofillHints(types)
                }
            }

            // Bounds are looked up by the node's b value. A missing entry, or one whose g equals
            // -4, leaves the structure's dimensions unset.
            val boundsNode = rectManager.a.b(layoutNode.b) as LayoutNode?
            if (boundsNode != null && boundsNode.g != -4) {
                val rects = rectManager.c
                val rectIndex = rectManager.d(boundsNode)
                // Each node owns two consecutive Longs starting at rectIndex. The first packs left
                // in the high 32 bits and top in the low 32 bits, and the second packs right and
                // bottom the same way. Width and height are the differences, so left 10, top 20,
                // right 110 and bottom 70 give width 100 and height 50. Both scroll offsets are
                // passed as 0.
                val packed = rects.b as LongArray
                val topLeft = packed[rectIndex]
                val bottomRight = packed[rectIndex + 1]
                val left = (topLeft shr 32).toInt()
                val top = topLeft.toInt()
                view.setDimens(left, top, 0, 0, (bottomRight shr 32).toInt() - left, bottomRight.toInt() - top)
            }

            if (isSelected != null) {
                view.setSelected(isSelected)
            }

            // A ToggleableState takes precedence, and only On counts as checked, so Off and
            // Indeterminate both report false. Without one, a Selected value makes the node
            // checkable with that value, except when a role is present whose a field equals 4.
            if (toggleableState != null) {
                view.setCheckable(true)
                view.setChecked(toggleableState == ToggleableState.On)
            } else if (isSelected != null && (role == null || role.a != 4)) {
                view.setCheckable(true)
                view.setChecked(isSelected)
            }

            // The `!!` throws if AutofillHints.of returns null for ContentType.Password. Only the
            // first hint of that set is matched against the node's own hints.
            val passwordHint = AutofillHints.of(ContentType.Password)!!.first()
            // hasPasswordHint is true only when the node's own hint set contains that single
            // password hint. A ContentType whose hints map to null counts as false here.
            val hasPasswordHint = autofillTypes != null && AutofillHints.of(autofillTypes)?.contains(passwordHint) == true
            val isSensitive = isPassword || hasPasswordHint
            view.setDataIsSensitive(isSensitive || isContentSensitive)

            // View.VISIBLE, 0, is reported unless d1() on the outer coordinator returns true,
            // which gives View.INVISIBLE, 4.
            val visibility = if (!layoutNode.`getOuterCoordinator$ui`().d1()) 0 else 4
            view.setVisibility(visibility)

            // Every span is followed by a newline, including the last, so spans Hi and there
            // become Hi, newline, there, newline. The TextView class name set here can still be
            // replaced by the role or EditText steps below.
            if (textSpans != null) {
                val size = textSpans.size
                var combined = ""
                for (index in 0 until size) {
                    combined = combined + (textSpans[index] as mh).b + "\n"
                }
                view.setText(combined)
                view.setClassName("android.widget.TextView")
            }

            // A role class name is applied only to leaf nodes, and only when vt1.Z returns a name
            // for the role's a value.
            if (layoutNode.getChildrenInfo().isEmpty() && role != null) {
                val roleClass = vt1.Z(role.a)
                if (roleClass != null) {
                    view.setClassName(roleClass)
                }
            }

            // Editable nodes end up as EditText whatever class was set before.
            // ViewStructure.setMaxTextLength exists only from API 28, hence the version guard.
            // h2.n runs only for editable nodes judged sensitive by the password checks;
            // isContentSensitive is not part of that test.
            if (isEditable) {
                view.setClassName("android.widget.EditText")
                if (Build.VERSION.SDK_INT >= 28 && maxTextLength != null) {
                    view.setMaxTextLength(maxTextLength)
                }
                if (isSensitive) {
                    h2.n(view)
                }
            }

            // Both the API 35 check and a captured autofillKey are required before hs0.b() is
            // called.
            if (Build.VERSION.SDK_INT >= 35 && autofillKey != null) {
                hs0.b()
            }
        }

        /**
         * Builds an nn3 from the first and last entries of digits, then walks elements2. digits
         * must be non-empty, since first() and last() throw NoSuchElementException on an empty
         * list, and its first entry must be a wi2. When elements1 is non-empty its first element
         * must be an on3, or the cast throws ClassCastException. Either way the same nn3 is built,
         * so the wrapper is never null when the loop starts.
         */
        @JvmStatic
        fun buildSemanticsWrapper(digits: List<*>, elements1: List<*>, elements2: List<*>): sc3? {
            var wrapper: sc3?
            if (elements1.size > 0) {
                elements1[0] as on3
                wrapper = nn3(
                    (digits.first() as wi2).b,
                    digits.first() as wi2,
                    digits.last()
                )
            } else {
                wrapper = null
            }

            if (wrapper == null) {
                wrapper = nn3(
                    (digits.first() as wi2).b,
                    digits.first() as wi2,
                    digits.last()
                )
            }

            // The first non-null element in elements2 calls hs0.b() and makes the method return
            // null. Each null element before it requires the wrapper to be an rr2; otherwise as?
            // gives null and !! throws NullPointerException. An empty elements2 returns the nn3 as
            // built.
            for (element in elements2) {
                if (element != null) {
                    hs0.b()
                    return null
                } else {
                    wrapper = (wrapper as? rr2)!!
                }
            }

            return wrapper
        }

        /**
         * Wraps the Json instance, write mode, version string and the deserializer's descriptor in
         * a tw1, then decodes a single value through it. The result is whatever the deserializer
         * produces, including null.
         */
        @JvmStatic
        fun decodeSerializableValue(
            serializer: Json,
            version: String,
            context: kotlinx.serialization.json.internal.WriteMode,
            deserializer: DeserializationStrategy<Any?>
        ): Any? {
            return tw1(serializer, context, version, deserializer.getDescriptor()).decodeSerializableValue(deserializer)
        }

        /**
         * Returns a copy of [style] with every unspecified attribute replaced by its default,
         * resolving the text direction against [direction].
         */
        @JvmStatic
        fun mergeTextStyle(
            style: TextStyle2,
            direction: LayoutDirection
        ): TextStyle2? {
            // Span attributes are filled first, then paragraph attributes. style.c is carried into
            // the result unchanged.
            val spanStyle = style.a
            // Color.Unspecified becomes Color.Black. Any other packed colour, including a
            // transparent one, is kept as given.
            val color = if (spanStyle.a == Color.Unspecified.value.toLong()) Color.Black.value.toLong() else spanStyle.a
            // A packed unit with all of bits 32 to 39 clear is replaced by 14.sp. A value such as
            // 16.sp has bits set in that range and is kept. The same test on h below substitutes
            // 0.sp instead.
            val sc = if ((spanStyle.b and 0xff00000000L) == 0L) TextUnit(14f, androidx.compose.ui.unit.TextUnitType.Sp).packedValue() else spanStyle.b
            // Null span fields fall back one by one. c becomes FontWeight.Normal, d goes through
            // FontStyle with 0, e goes through n91 with 65535, f becomes FontFamily.Default and g
            // an empty string. j, k, m, n and o take the defaults listed on their lines.
            val fontFamily = spanStyle.c ?: FontWeight.Normal
            val lineHeight = FontStyle(spanStyle.d?.a ?: 0)
            val fontStyle = n91(spanStyle.e?.a ?: 65535)
            val letterSpacing = spanStyle.f ?: FontFamily.Default
            val textDecoration = spanStyle.g ?: ""
            val baselineShift = if ((spanStyle.h and 0xff00000000L) == 0L) TextUnit(0f, androidx.compose.ui.unit.TextUnitType.Sp).packedValue() else spanStyle.h
            val shift = spanStyle.i?.a ?: 0.0f
            // A NaN shift becomes 0.0 before it reaches BaselineShift.
            val textAlign = if (!shift.isNaN()) shift else 0.0f
            val textAlign1 = BaselineShift(textAlign)
            val textAlign2 = spanStyle.j ?: TextGeometricTransform.None
            val textDecoration1 = spanStyle.k ?: gw2.a.q()
            // The value 16 counts as unspecified and is replaced by Color.Transparent.value.toLong().
            val bgColor = if (spanStyle.l == 16L) Color.Transparent.value.toLong() else spanStyle.l
            val lineThickness = spanStyle.m ?: TextDecoration.None
            val cap = spanStyle.n ?: Shadow.None
            val align = spanStyle.o ?: Fill
            val newSpanStyle = dq3(
                color, sc, fontFamily, lineHeight, fontStyle, letterSpacing, textDecoration,
                baselineShift, textAlign1, textAlign2, textDecoration1, bgColor,
                lineThickness, cap, align
            )

            // A paragraph alignment of 0 becomes 5, and a textDirection of 0 or 3 is resolved
            // against direction. Every other direction value passes through unchanged.
            val paragraph = style.b
            val alignment = if (paragraph.a != 0) paragraph.a else 5
            val textDirection = paragraph.b
            // LayoutDirection.Ltr and Rtl have ordinals 0 and 1. textDirection 3 becomes 4 for Ltr
            // and 5 for Rtl, and 0 becomes 1 for Ltr and 2 for Rtl, so 0 with Rtl yields 2.
            val normalizedDirection = if (textDirection == 3) {
                when (direction.ordinal) {
                    0 -> 4
                    1 -> 5
                    else -> { gk1.b(); return null }
                }
            } else if (textDirection == 0) {
                when (direction.ordinal) {
                    0 -> 1
                    1 -> 2
                    else -> { gk1.b(); return null }
                }
            } else {
                textDirection
            }
            // Same bit test as the span units: with bits 32 to 39 clear, c becomes the packed
            // value of TextUnit.Unspecified.
            val breakStrategy = if ((paragraph.c and 0xff00000000L) == 0L) TextUnit.Unspecified.packedValue() else paragraph.c
            val hyphenation = paragraph.d ?: androidx.compose.ui.text.style.TextIndent.None
            // A zero g becomes 1, and a zero h becomes 1 on the next line.
            val textMotion = if (paragraph.g == 0) 1 else paragraph.g
            val lineBreak = if (paragraph.h == 0) 1 else paragraph.h
            val textAlign4 = paragraph.i ?: TextMotion.Static
            val newParagraphStyle = us2(
                alignment, normalizedDirection, breakStrategy, hyphenation,
                paragraph.e, paragraph.f, textMotion, lineBreak, textAlign4
            )

            return TextStyle2(newSpanStyle, newParagraphStyle, style.c)
        }

        /**
         * Lays out up to three texts in a row below a small spacer, and shows a null text as an
         * empty string. When all three are null nothing is emitted. The first cell passes 1.15f to
         * rowScope.a and the other two pass 1.0f. The date fields in SettingsScreen use the same
         * pair, so each error text sits under its field.
         */
        @JvmStatic
        fun TripleTextRow(
            fio: String?,
            longName: String?,
            note: String?,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1219834247)
            // Each parameter owns three bits of dirty, starting at bit 1. A changed argument adds
            // 4, 32 or 256 and an unchanged one adds 2, 16 or 128, so the changed code is always
            // double the unchanged one. The caller's changed bits are ORed in as well.
            val dirty = changed or (if (composerImpl.changed(fio)) 4 else 2) or (if (composerImpl.changed(longName)) 32 else 16) or
                (if (composerImpl.changed(note)) 256 else 128)
            // 0x93 keeps bit 0 and the low bit of each slot, and the masked value equals 146 only
            // when bit 0 is clear and all three slots report unchanged. With changed 0 and equal
            // inputs, dirty is 2 + 16 + 128 = 146, and only then may the composer skip the body.
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                // textColor is read from the theme's e.d.a before the null check, so it is
                // resolved even when the row is not emitted.
                val textColor = (composerImpl.j(ThemeLocals.LOCAL_COLORS) as ThemeValues).e.d.a
                // With all three texts null, the restart group is closed here and its restart
                // lambda is built with 0, instead of the 1 used at the normal exit, so no row node
                // is created.
                if (fio == null && longName == null && note == null) {
                    val scope = composerImpl.endRestartGroup()
                    if (scope != null) {
                        scope.d = jy1(fio, longName, note, changed, 0.toByte())
                        return
                    }
                    return
                }
                val modifier = ModifierCompanion.INSTANCE
                AppHelpers2.ColumnContainer(composerImpl, androidx.compose.foundation.layout.d(modifier, 6.0f))
                val fill = androidx.compose.foundation.layout.a
                // The row uses rm with 8.0f and a t6 value as its arrangement, with
                // Alignments.Top. The date row in SettingsScreen is built with the same
                // arrangement.
                val rowPolicy = RowHelpers.rowMeasurePolicy(rm(8.0f, t6(2.toByte())), Alignments.Top, composerImpl, 6)
                // Node emission follows a fixed order: measure policy, then locals and key hash,
                // then reconcile, then the materialised modifier. The children come after that,
                // and end(true) closes the node.
                val compositeKey = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap()
                val rowModifier = ComposeUtils.materializeModifier(composerImpl, fill)
                composerImpl.startReusableNode()
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(LayoutNode.W)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, rowPolicy)
                InlineHelpers.updateCompositeKeyHash(composerImpl, localMap, NodeSetters.SET_LOCALS, compositeKey, composerImpl)
                NodeUpdater.reconcile(composerImpl)
                NodeUpdater.set(composerImpl, NodeSetters.SET_MODIFIER, rowModifier)
                val rowScope = y93.a
                val typography = TypographyLocals.LOCAL

                AppHelpers.BodyText(
                    rowScope.a(modifier, 1.15f),
                    fio ?: "",
                    TextStyle2.a(
                        (composerImpl.j(typography) as Typography).c.a,
                        0L, 0L, null, null, 0L, 0, 2, 0L, null, 16711679
                    ),
                    textColor,
                    2,
                    composerImpl,
                    0,
                    0
                )

                AppHelpers.BodyText(
                    rowScope.a(modifier, 1.0f),
                    longName ?: "",
                    TextStyle2.a(
                        (composerImpl.j(typography) as Typography).c.a,
                        0L, 0L, null, null, 0L, 0, 2, 0L, null, 16711679
                    ),
                    textColor,
                    2,
                    composerImpl,
                    0,
                    0
                )

                AppHelpers.BodyText(
                    rowScope.a(modifier, 1.0f),
                    note ?: "",
                    TextStyle2.a(
                        (composerImpl.j(typography) as Typography).c.a,
                        0L, 0L, null, null, 0L, 0, 2, 0L, null, 16711679
                    ),
                    textColor,
                    2,
                    composerImpl,
                    0,
                    0
                )
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup() ?: return
            scope.d = jy1(fio, longName, note, changed, 1.toByte())
        }

        /**
         * Renders popup content in a Surface whose scale and alpha follow state. Visible maps to
         * scale 1 and alpha 1, hidden to scale 0.8 and alpha 0. Both values are animated by a
         * transition over state, with FastSpatial and FastEffects specs. The layer block built
         * from them also receives transformOriginState and the inspection flag.
         * transformOriginState has no slot in dirty, so a change to it alone does not rebuild the
         * block.
         */
        @JvmStatic
        fun DropdownMenu(
            modifier: Modifier,
            state: MutableTransitionState<Boolean>,
            transformOriginState: MutableState<Any?>,
            scrollState: ScrollableState,
            shape: Shape,
            containerColor: Long,
            shadowElevation: Float,
            content: SlotContent,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(848986741)
            // Slot 2, which would belong to transformOriginState, is never compared here, so bits
            // 128 and 256 come only from changed. The constant 0.0f and null also take slots, at 6
            // and 8.
            val dirty = changed or (if (composerImpl.changed(modifier)) 4 else 2) or (if (composerImpl.changed(state)) 32 else 16) or
                (if (composerImpl.changed(scrollState)) 2048 else 1024) or (if (composerImpl.changed(shape)) 16384 else 8192) or
                (if (composerImpl.changed(containerColor)) 131072 else 65536) or (if (composerImpl.changed(0.0f)) 1048576 else 524288) or
                (if (composerImpl.changed(shadowElevation)) 8388608 else 4194304) or
                (if (composerImpl.changed(null)) 67108864 else 33554432) or
                (if (composerImpl.changedInstance(content)) 536870912 else 268435456)
            // 0x12492493 keeps bit 0 and the low bit of ten slots, and 306783378 is that mask
            // without bit 0. The body may be skipped only when every slot reports unchanged and
            // bit 0 is clear.
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378)) {
                val transition = wl0.E(state, "DropDownMenu", composerImpl, (((dirty shr 3) and 0xe) or 0x30) and 0x7e, 0)
                val scaleSpec = cs1.X(we2.FastSpatial, composerImpl)
                val alphaSpec = cs1.X(we2.FastEffects, composerImpl)
                val currentState = transition.a
                val targetState = transition.d

                // The initial value comes from the transition's current state and the target from
                // its target state. Each choice sits in its own replace group, and the same key
                // 143964305 is used for both the initial and the target scale.
                val isCurrentlyVisible = currentState.i() as Boolean
                composerImpl.startReplaceGroup(143964305)
                val initialScale = if (isCurrentlyVisible) 1.0f else 0.8f
                composerImpl.end(false)
                val isTargetVisible = targetState.getValue() as Boolean
                composerImpl.startReplaceGroup(143964305)
                val targetScale = if (isTargetVisible) 1.0f else 0.8f
                composerImpl.end(false)
                transition.f()
                composerImpl.startReplaceGroup(-745957716)
                composerImpl.end(false)
                // For example, when state goes from false to true, scale animates from 0.8 to 1.0
                // while alpha animates from 0.0 to 1.0 on the same transition.
                val scale = wl0.w(transition, initialScale, targetScale, scaleSpec, composerImpl, 0)

                val isCurrentlyShown = transition.a.i() as Boolean
                composerImpl.startReplaceGroup(892761509)
                val initialAlpha = if (isCurrentlyShown) 1.0f else 0.0f
                composerImpl.end(false)
                val isTargetShown = targetState.getValue() as Boolean
                composerImpl.startReplaceGroup(892761509)
                val targetAlpha = if (!isTargetShown) 0.0f else 1.0f
                composerImpl.end(false)
                transition.f()
                composerImpl.startReplaceGroup(2839488)
                composerImpl.end(false)
                val alpha = wl0.w(transition, initialAlpha, targetAlpha, alphaSpec, composerImpl, 0)

                val isInspecting = composerImpl.j(LocalInspectionMode) as Boolean
                val invalid = composerImpl.changed(isInspecting) or composerImpl.changed(scale) or
                    ((dirty and 0x70) == 32) or composerImpl.changed(alpha)
                // The block is rebuilt when inspection mode, scale, alpha or the state argument
                // changed, or when nothing has been remembered yet. (dirty and 0x70) == 32 means
                // the state slot reported changed.
                var layerBlock = composerImpl.rememberedValue()
                if (invalid || layerBlock === EmptyMarker.EMPTY) {
                    val block = mb2(isInspecting, state, transformOriginState, scale, alpha)
                    composerImpl.updateRememberedValue(block)
                    layerBlock = block
                }
                val combinedModifier = x94.I(ModifierCompanion.INSTANCE, layerBlock as ed1)

                // The popup content captures modifier, scrollState and content, so the caller's
                // modifier is applied inside the Surface. The Surface itself only gets the
                // modifier built from layerBlock.
                val popupContent = ModifierHelpers.rememberComposableLambda(-1463404422, xa(modifier, scrollState, content, 8.toByte()), composerImpl)
                val shiftedBy9 = dirty shr 9
                val shiftedBy6 = dirty shr 6
                // The caller's slots for shape, containerColor, the 0.0f argument and
                // shadowElevation are shifted to the positions of the matching
                // SurfaceComposable.Surface arguments.
                SurfaceComposable.Surface(
                    combinedModifier, shape, containerColor, 0L, 0.0f, shadowElevation, popupContent, composerImpl,
                    (shiftedBy9 and 0x380) or ((shiftedBy9 and 0x70) or 0xc00000) or (0xe000 and shiftedBy6) or
                        (0x70000 and shiftedBy6) or (shiftedBy6 and 0x380000),
                    8
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = dc(modifier, state, transformOriginState, scrollState, shape, containerColor, shadowElevation, content, changed)
            }
        }

        /**
         * Emits a clickable row for a menu item. modifier, enabled and onClick go to
         * androidx.compose.foundation.a with an indication from z83.b, and the result is followed
         * by the 112.0f, 48.0f and 280.0f values and contentPadding. The text slot is composed
         * through w04.a with the typography's m style, inside a lambda that also sees colors and
         * enabled.
         */
        @JvmStatic
        fun ClickableContainer(
            text: SlotContent,
            onClick: Action,
            modifier: Modifier,
            enabled: Boolean,
            colors: MenuItemColors,
            contentPadding: PaddingValues,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1325192924)
            // Unlike TripleTextRow and DropdownMenu, each parameter here is compared only when the
            // caller left its three bits at zero. A caller that already knows a slot's state
            // passes it through unchanged. Slots 3, 4 and 8 are compared against null.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changedInstance(text)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(null)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(null)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changed(enabled)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changed(colors)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changed(contentPadding)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changed(null)) 67108864 else 33554432)
            }
            // 0x2492493 covers bit 0 and the low bit of nine slots, and 38347922 is the same mask
            // without bit 0.
            if (composerImpl.shouldExecute(dirty and 1, (0x2492493 and dirty) != 38347922)) {
                val inputModifier = androidx.compose.foundation.layout.k(
                    androidx.compose.foundation.a(modifier, null, z83.b(true, 0.0f, 6), enabled, onClick)
                        .then(androidx.compose.foundation.layout.a),
                    112.0f, 48.0f, 280.0f, 8
                )
                val combinedIndication = hk4.C(inputModifier, contentPadding)

                val center = Alignments.CenterVertically
                val layout = RowHelpers.rowMeasurePolicy(Arrangement.Start, center, composerImpl, 48)
                val compositeKey = oj0.m(composerImpl)
                val localMap = composerImpl.currentCompositionLocalMap()
                val rowModifier = ComposeUtils.materializeModifier(composerImpl, combinedIndication)
                composerImpl.startReusableNode()
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(LayoutNode.W)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, layout)
                NodeUpdater.set(composerImpl, NodeSetters.SET_LOCALS, localMap)
                val setCompositeKey = NodeSetters.SET_HASH
                // The key hash is written only on insertion, or when the remembered value differs
                // from compositeKey. Elsewhere in this class nodes use
                // InlineHelpers.updateCompositeKeyHash or set SET_HASH directly instead.
                if (composerImpl.isInserting() || composerImpl.rememberedValue() != compositeKey) {
                    JsonUtils2.applyCompositeKey(compositeKey, composerImpl, compositeKey, setCompositeKey)
                }
                NodeUpdater.set(composerImpl, NodeSetters.SET_MODIFIER, rowModifier)

                w04.a(
                    (composerImpl.j(LocalTypography) as androidx.compose.material3.Typography).m,
                    ModifierHelpers.rememberComposableLambda(865999929, nb2(colors, enabled, text), composerImpl),
                    composerImpl,
                    48
                )
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = ix(text, onClick, modifier, enabled, colors, contentPadding, changed)
            }
        }

        /**
         * Shows a bordered field with an indicator and either value or placeholder, and opens a
         * menu of options when tapped. expanded is a MutableState produced by ur1.M from an sk1
         * initializer. onOpen and onDismiss are je lambdas over it, rebuilt when expanded is
         * reported changed, and the menu content iy1 receives options, onSelect and expanded.
         */
        @JvmStatic
        fun DropdownField(
            modifier: Modifier,
            value: String,
            placeholder: String,
            options: List<*>,
            isError: Boolean,
            onSelect: ed1,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(651163680)
            val dirty = changed or (if (composerImpl.changed(modifier)) 4 else 2) or (if (composerImpl.changed(value)) 32 else 16) or
                (if (composerImpl.changed(placeholder)) 256 else 128) or (if (composerImpl.changed(options)) 2048 else 1024) or
                (if (composerImpl.changed(isError)) 16384 else 8192) or (if (composerImpl.changedInstance(onSelect)) 131072 else 65536)
            if (composerImpl.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                val theme = composerImpl.j(ThemeLocals.LOCAL_COLORS) as ThemeValues
                val empty = EmptyMarker.EMPTY
                // This first remember slot holds the initializer, which ur1.M then receives
                // together with an empty key array.
                var expandedInit = composerImpl.rememberedValue()
                if (expandedInit === empty) {
                    expandedInit = sk1(25.toByte())
                    composerImpl.updateRememberedValue(expandedInit)
                }
                val expanded = ur1.M(arrayOfNulls<Any>(0), expandedInit as Action, composerImpl, 48) as MutableState<Any?>

                // With an error, the halo is the error colour at half alpha, the border is the
                // solid error colour and the background is the error background. Without an error,
                // halo and border both use Colors2.TRANSPARENT.
                val haloColor = if (isError) Colors2.withAlpha(0.5f, theme.e.a.a) else Colors2.TRANSPARENT
                val borderColor = if (isError) theme.e.a.a else Colors2.TRANSPARENT
                // Without an error the background comes from theme.c.b.c.
                val backgroundColor = if (isError) theme.e.b.a else theme.c.b.c

                val boxPolicy = BoxLayouts.boxMeasurePolicy(Alignments.TopStart, false)
                val boxKey = composerImpl.compoundKeyHash.hashCode()
                val boxLocals = composerImpl.currentCompositionLocalMap()
                val boxModifier = ComposeUtils.materializeModifier(composerImpl, modifier)
                composerImpl.startReusableNode()
                val nodeFactory = LayoutNode.W
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
                NodeUpdater.set(composerImpl, setMeasurePolicy, boxPolicy)
                val setLocalMap = NodeSetters.SET_LOCALS
                InlineHelpers.updateCompositeKeyHash(composerImpl, boxLocals, setLocalMap, boxKey, composerImpl)
                NodeUpdater.reconcile(composerImpl)
                val setModifier = NodeSetters.SET_MODIFIER
                NodeUpdater.set(composerImpl, setModifier, boxModifier)

                // The background, halo and border all use the same RoundedShape(12.0f), so their
                // corners line up.
                val fieldModifier = androidx.compose.foundation.layout.d(
                    ComposeHelpers.border(
                        1.0f,
                        borderColor,
                        NodeUtils.padding(
                            ComposeHelpers.border(
                                2.0f,
                                haloColor,
                                ModifierHelpers.background(androidx.compose.foundation.layout.a, backgroundColor, RoundedShape(12.0f)),
                                RoundedShape(12.0f)
                            ),
                            1.0f
                        ),
                        RoundedShape(12.0f)
                    ),
                    48.0f
                )
                val openChanged = composerImpl.changed(expanded)
                var onOpen = composerImpl.rememberedValue()
                if (openChanged || onOpen === empty) {
                    onOpen = je(expanded, 7.toByte())
                    composerImpl.updateRememberedValue(onOpen)
                }
                // onOpen is attached to the whole decorated field through
                // androidx.compose.foundation.b, and the 16.0f padding is added only after it.
                val rowModifier = NodeUtils.paddingSymmetric(
                    androidx.compose.foundation.b(fieldModifier, false, null, onOpen as Action, 15),
                    16.0f, 0.0f, 2
                )
                val rowPolicy = RowHelpers.rowMeasurePolicy(Arrangement.SpaceBetween, Alignments.CenterVertically, composerImpl, 54)
                val rowKey = composerImpl.compoundKeyHash.hashCode()
                val rowLocals = composerImpl.currentCompositionLocalMap()
                val materializedRow = ComposeUtils.materializeModifier(composerImpl, rowModifier)
                composerImpl.startReusableNode()
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, rowPolicy)
                InlineHelpers.updateCompositeKeyHash(composerImpl, rowLocals, setLocalMap, rowKey, composerImpl)
                NodeUpdater.reconcile(composerImpl)
                NodeUpdater.set(composerImpl, setModifier, materializedRow)

                // The indicator is composed first in a SpaceBetween row, so it sits at the start
                // edge and the text is pushed to the far end.
                AppHelpers.CaptionText(null, "\u25BC", null, theme.c.d.c, 0, composerImpl, 48, 21)
                // An empty value shows the placeholder in theme.c.d.c, the same colour as the
                // indicator. A non-empty value uses theme.c.a.c.
                val displayText = if (value.length == 0) placeholder else value
                val textColors = theme.c
                val textColor = if (value.length == 0) textColors.d.c else textColors.a.c
                AppHelpers.CaptionText(null, displayText, (composerImpl.j(TypographyLocals.LOCAL) as Typography).d.a, textColor, 0, composerImpl, 0, 17)
                // This end(true) closes the row. The menu below is emitted inside the box, after
                // the row, and the second end(true) closes the box.
                composerImpl.end(true)

                val isExpanded = expanded.getValue() as Boolean
                val dismissChanged = composerImpl.changed(expanded)
                var onDismiss = composerImpl.rememberedValue()
                if (dismissChanged || onDismiss === empty) {
                    onDismiss = je(expanded, 8.toByte())
                    composerImpl.updateRememberedValue(onDismiss)
                }
                // The menu is shown while expanded holds true and is closed through onDismiss. Its
                // content lambda is remembered under a fixed key.
                gc.a(
                    isExpanded, onDismiss as Action, androidx.compose.foundation.layout.e(Float.NaN, 240.0f),
                    0L, null, null, null, 0L, 0.0f,
                    ModifierHelpers.rememberComposableLambda(-92739189, iy1(options, onSelect, expanded), composerImpl), composerImpl, 384
                )
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = fc(modifier, value, placeholder, options, isError, onSelect, changed)
            }
        }

        /**
         * Wraps is1.a to make a single text field with the ss3.Y string as its label and
         * KeyboardOptions2(3, 6, 115). value, onValueChange, modifier and isError are passed
         * through; every other argument is fixed.
         */
        @JvmStatic
        fun LabeledTextField(
            modifier: Modifier,
            value: String,
            isError: Boolean,
            onValueChange: ed1,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(90800098)
            val dirty = changed or (if (composerImpl.changed(modifier)) 4 else 2) or (if (composerImpl.changed(value)) 32 else 16) or
                (if (composerImpl.changed(isError)) 256 else 128) or (if (composerImpl.changedInstance(onValueChange)) 2048 else 1024)
            // 0x493 with 1170 follows the same rule as above: the body may be skipped only when
            // all four slots report unchanged and bit 0 is clear.
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                val actualLabel = StringResourcesKt.stringResource(ss3.Y.getValue() as StringResource, composerImpl, 0)
                val inputMode = KeyboardOptions2(3, 6, 115)

                is1.a(
                    value, onValueChange, modifier, false, isError, null, actualLabel, null, inputMode,
                    false, false, null, null, false, 0, 4, composerImpl,
                    (dirty and 0x70) or ((dirty shr 3) and 0x380) or ((dirty shl 9) and 0x1c00) or ((dirty shl 12) and 0x380000),
                    6, 6, 1047217
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = ky1(modifier, value, isError, onValueChange, changed)
            }
        }

        /**
         * Provides [mc] with a configuration and layout direction for the given BCP-47 language tag,
         * also replacing the JVM default locale.
         */
        @JvmStatic
        fun LocaleProvider(
            locale: String,
            mc: SlotContent,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1763697584)
            val dirty = (if (composerImpl.changed(locale)) 4 else 2) or changed
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                // The tag must equal an nl entry's a value exactly, and any other tag falls back
                // to nl.ENGLISH for the direction. Locale.forLanguageTag below still receives the
                // raw tag.
                val supportedLocale = nl.d.firstOrNull { (it as nl).a == locale } as nl? ?: nl.ENGLISH
                // Entries with ordinal 1 or 2 give Rtl. Every other entry, including the fallback,
                // gives Ltr.
                val layoutDirection = when (supportedLocale.ordinal) {
                    1, 2 -> LayoutDirection.Rtl
                    else -> LayoutDirection.Ltr
                }

                val localConfiguration = LocalConfiguration
                val configuration = composerImpl.j(localConfiguration) as Configuration

                // Remember the device locale before the default is replaced
                if (ss1.a == null) {
                    // ss1.a is written only while it is null, so later calls never replace the
                    // first default recorded.
                    ss1.a = Locale.getDefault()
                }

                val newLocale = Locale.forLanguageTag(locale)
                // Locale.setDefault changes the default for the whole JVM process. It runs on
                // every pass through this body, not only when locale changes.
                Locale.setDefault(newLocale)

                // The configuration read from LocalConfiguration is copied, so the original object is left
                // untouched. Only the provided copy carries the new locale.
                val updatedConfiguration = Configuration(configuration)
                updatedConfiguration.setLocale(newLocale)
                // Both values are provided in one call to the content lambda, which captures
                // locale and mc. The restart lambda uses the same hx class with the changed bits
                // and a different last argument.
                val provided = arrayOf<androidx.compose.runtime.ProvidedValue<*>>(
                    localConfiguration.a(updatedConfiguration),
                    LocalLayoutDirection.a(layoutDirection)
                )

                ha2.f(provided, ModifierHelpers.rememberComposableLambda(-2127345936, hx(locale, mc, 1.toByte()), composerImpl), composerImpl, 48)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = hx(locale, mc, changed, 2.toByte())
            }
        }

        /**
         * Adapts NavigationEventHandler to back handling only. The forward side is passed as
         * disabled, with remembered xd2 lambdas for its callbacks. isBackEnabled, onBackCancel and
         * onBackComplete receive enabled, onCancelled and onComplete.
         */
        @JvmStatic
        fun NavigationBackHandler(
            state: NavigationEventState<*>,
            enabled: Boolean,
            onCancel: Action,
            onComplete: Action,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1220469155)
            // The onCancel slot, 0x180, is ORed in unconditionally, so onCancel never causes the
            // body to run.
            val first = (if (composerImpl.changed(state)) 4 else 2) or changed
            val dirty = (if ((changed and 0x30) == 0) first or (if (composerImpl.changed(enabled)) 32 else 16) else first) or
                0x180 or (if (composerImpl.changedInstance(onComplete)) 2048 else 1024)
            val onCancelled: Action
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                val empty = EmptyMarker.EMPTY
                // Three remember slots are filled in a fixed order with xd2 lambdas built from 7,
                // 8 and 4. They are created on the first pass and reused afterwards.
                var cancelled = composerImpl.rememberedValue()
                if (cancelled === empty) {
                    cancelled = xd2(7.toByte())
                    composerImpl.updateRememberedValue(cancelled)
                }
                onCancelled = cancelled as Action
                var forwardCancelled = composerImpl.rememberedValue()
                if (forwardCancelled === empty) {
                    forwardCancelled = xd2(8.toByte())
                    composerImpl.updateRememberedValue(forwardCancelled)
                }
                var forwardCompleted = composerImpl.rememberedValue()
                if (forwardCompleted === empty) {
                    forwardCompleted = xd2(4.toByte())
                    composerImpl.updateRememberedValue(forwardCompleted)
                }
                // The flag word passes state's bits through unchanged. Shifting by 9 moves
                // enabled's bits 4 to 6 into 13 to 15 (0xe000) and onComplete's bits 10 to 12 into
                // 19 to 21 (0x380000), the slots of isBackEnabled and onBackComplete. The
                // remaining slots are forced with constants.
                val shifted = dirty shl 9
                NavigationEventHandler(
                    state, false, forwardCancelled as Action, forwardCompleted as Action, enabled, onCancelled, onComplete,
                    composerImpl,
                    (dirty and 0xe) or 0xdb0 or (0xe000 and shifted) or 0x30000 or (shifted and 0x380000),
                    0
                )
            } else {
                // When the body is skipped, the restart lambda is built with the onCancel argument
                // rather than a remembered lambda.
                composerImpl.skipToGroupEnd()
                onCancelled = onCancel
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = qj2(state, enabled, onCancelled, onComplete, changed)
            }
        }

        /**
         * Registers a navigation event handler for [state] with the nearest dispatcher,
         * found through the composition local or the view tree tag.
         */
        @JvmStatic
        fun NavigationEventHandler(
            state: NavigationEventState<*>,
            isForwardEnabled: Boolean,
            onForwardCancel: Action,
            onForwardComplete: Action,
            isBackEnabled: Boolean,
            onBackCancel: Action,
            onBackComplete: Action,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(898330592)
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(state)) 4 else 2) or changed else changed
            // Each defaults bit replaces one argument: 2 forces isForwardEnabled to true, 4 and 8
            // swap in remembered xd2 lambdas for the forward callbacks, and 0x20 does the same for
            // onBackCancel. A defaulted slot gets both bits set and is never compared. defaults
            // 0x26 therefore replaces forwardEnabled, forwardCancel and backCancel.
            val defaultForwardEnabled = defaults and 2
            if (defaultForwardEnabled != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(isForwardEnabled)) 32 else 16)
            }
            val defaultForwardCancel = defaults and 4
            var forwardCancel = onForwardCancel
            if (defaultForwardCancel != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onForwardCancel)) 256 else 128)
            }
            val defaultForwardComplete = defaults and 8
            var forwardComplete = onForwardComplete
            if (defaultForwardComplete != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onForwardComplete)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changed(isBackEnabled)) 16384 else 8192)
            }
            val defaultBackCancel = defaults and 0x20
            var backCancel = onBackCancel
            if (defaultBackCancel != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onBackCancel)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onBackComplete)) 1048576 else 524288)
            }
            var forwardEnabled = isForwardEnabled
            // 0x92493 with 599186 covers bit 0 and seven slots, so the body may be skipped only
            // when all seven slots report unchanged.
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x92493) != 599186)) {
                if (defaultForwardEnabled != 0) {
                    forwardEnabled = true
                }
                val empty = EmptyMarker.EMPTY
                // These remembers happen only when their defaults bit is set, so which slots exist
                // depends on defaults. The same defaults value must reach every pass to keep the
                // remember order stable.
                if (defaultForwardCancel != 0) {
                    var cached = composerImpl.rememberedValue()
                    if (cached === empty) {
                        cached = xd2(3.toByte())
                        composerImpl.updateRememberedValue(cached)
                    }
                    forwardCancel = cached as Action
                }
                if (defaultForwardComplete != 0) {
                    var cached = composerImpl.rememberedValue()
                    if (cached === empty) {
                        cached = xd2(5.toByte())
                        composerImpl.updateRememberedValue(cached)
                    }
                    forwardComplete = cached as Action
                }
                if (defaultBackCancel != 0) {
                    var cached = composerImpl.rememberedValue()
                    if (cached === empty) {
                        cached = xd2(6.toByte())
                        composerImpl.updateRememberedValue(cached)
                    }
                    backCancel = cached as Action
                }
                // When LocalInspectionMode is true, no handler is registered and only the restart lambda is
                // stored.
                if (composerImpl.j(LocalInspectionMode) as Boolean) {
                    // The restart lambda here is built with 0, rather than the 1 used at the
                    // normal exit.
                    val scope = composerImpl.endRestartGroup()
                    if (scope != null) {
                        scope.d = rj2(
                            state, forwardEnabled, forwardCancel, forwardComplete, isBackEnabled, backCancel,
                            onBackComplete, changed, defaults, 0.toByte()
                        )
                        return
                    }
                    return
                }

                // The owner comes first from the w52.a local. Failing that, the view from LocalView and
                // its ancestors, reached through vt1.v, are searched for an NavigationEventDispatcherOwner tag. The search
                // stops at the first match or when no view is left.
                var instance = composerImpl.j(w52.a) as NavigationEventDispatcherOwner?
                if (instance == null) {
                    // The two branches open replace groups with different keys, so the view walk
                    // runs inside a group of its own.
                    composerImpl.startReplaceGroup(950836184)
                    var view: View? = composerImpl.j(LocalView) as View
                    while (view != null) {
                        // Each step reads the tag stored under a fixed resource id. A tag of any
                        // other type is dropped by the as? cast, so the walk continues to the next
                        // view.
                        instance = view.getTag(2131297213) as? NavigationEventDispatcherOwner
                        if (instance != null) break

                        view = vt1.v(view) as? View
                    }
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(950834231)
                    composerImpl.end(false)
                }

                // Without an owner, t6.g is called with the message and the method returns before
                // any handler is remembered.
                if (instance == null) {
                    t6.g("No NavigationEventDispatcher was provided via LocalNavigationEventDispatcherOwner")
                    return
                }

                val dispatcher = instance.getNavigationEventDispatcher()
                // stateBits == 4 means the state argument was reported changed. In that case a new
                // uc0 is built from state's current NavigationEventInfo and an ij2 lambda.
                val stateBits = dirty and 0xe
                var cachedHandler = composerImpl.rememberedValue()
                if (stateBits == 4 || cachedHandler === empty) {
                    cachedHandler = uc0(state.c.getValue() as NavigationEventInfo, ij2(state, 1.toByte()))
                    composerImpl.updateRememberedValue(cachedHandler)
                }
                val handler = cachedHandler as uc0

                // The sj2 update is rebuilt when state, onBackComplete or any of slots 1 to 5
                // reports changed, or when the handler instance differs. It is then passed to
                // x94.i on every pass.
                val handlerChanged = ((dirty and 0x380000) == 1048576) or
                    (composerImpl.changedInstance(handler) or ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256) or
                        ((dirty and 0x1c00) == 2048) or ((0xe000 and dirty) == 16384) or ((0x70000 and dirty) == 131072)) or
                    (stateBits == 4)
                var update = composerImpl.rememberedValue()
                if (handlerChanged || update === empty) {
                    update = sj2(handler, forwardEnabled, forwardCancel, forwardComplete, isBackEnabled, backCancel, onBackComplete, state)
                    composerImpl.updateRememberedValue(update)
                }
                x94.i(update as Action, composerImpl)

                // The l3 registration is rebuilt when the handler, the state or the dispatcher
                // changes, and x94.c receives it together with state.
                val registrationChanged = composerImpl.changedInstance(handler) or (stateBits == 4) or composerImpl.changedInstance(dispatcher)
                var registration = composerImpl.rememberedValue()
                if (registrationChanged || registration === empty) {
                    registration = l3(state, handler, dispatcher, 18.toByte())
                    composerImpl.updateRememberedValue(registration)
                }
                x94.c(state, registration as ed1, composerImpl)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = rj2(
                    state, forwardEnabled, forwardCancel, forwardComplete, isBackEnabled, backCancel,
                    onBackComplete, changed, defaults, 1.toByte()
                )
            }
        }

        /**
         * Creates and provides the two az3 locals around mc. A remembered MutableState starts at
         * null, and a je callback is built over it. dp1.d supplies the value for az3.a, and hk4.H
         * supplies the value for az3.b from the callback. The content lambda bw2 receives
         * modifier, holder, mc, the az3.a value and the callback.
         */
        @JvmStatic
        fun ProviderScope(
            modifier: Modifier,
            mc: SlotContent,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(790527681)
            // As in ClickableContainer, each slot is compared only when the caller left it zero.
            // 0x13 with 18 then tests bit 0 and both slots.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(mc)) 32 else 16)
            }
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val empty = EmptyMarker.EMPTY
                // The holder and the callback occupy two remember slots in fixed order and are
                // created once. The callback captures that same holder instance.
                var cachedHolder = composerImpl.rememberedValue()
                if (cachedHolder === empty) {
                    val holderState = mutableStateOf<Any?>(null, structuralEqualityPolicy())
                    composerImpl.updateRememberedValue(holderState)
                    cachedHolder = holderState
                }
                val holder = cachedHolder as MutableState<Any?>
                var cachedCallback = composerImpl.rememberedValue()
                if (cachedCallback === empty) {
                    cachedCallback = je(holder, 9.toByte())
                    composerImpl.updateRememberedValue(cachedCallback)
                }
                val callback = cachedCallback as Action
                val firstValue = dp1.d(az3, composerImpl, 6)
                val secondValue = hk4.H(callback, composerImpl, 2)
                // az3.b comes before az3.a in the array, and both are provided in a single call.
                val provided = arrayOf<androidx.compose.runtime.ProvidedValue<*>>(
                    az3.b.a(secondValue),
                    az3.a.a(firstValue)
                )
                ha2.f(
                    provided,
                    ModifierHelpers.rememberComposableLambda(1070596993, bw2(modifier, holder, mc, firstValue, callback), composerImpl),
                    composerImpl,
                    56
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = ie(modifier, mc, changed, 4.toByte())
            }
        }

        /**
         * Lays out [sd] directly when both az3 locals are provided, otherwise delegates
         * to the variant that supplies the missing ones.
         */
        @JvmStatic
        fun PlatformSwitch(
            mc: Modifier,
            sd: SlotContent,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(155925518)
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(mc)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(sd)) 32 else 16)
            }
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val hasFirst = composerImpl.j(az3.a) != null
                val hasSecond = composerImpl.j(az3.b) != null

                // Each of the four branches sits in a replace group with its own key, so switching
                // branches replaces the previous branch's content instead of reusing it.
                if (hasFirst && hasSecond) {
                    composerImpl.startReplaceGroup(-1977187922)
                    val boxPolicy = BoxLayouts.boxMeasurePolicy(Alignments.TopStart, true)
                    val compositeKey = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val boxModifier = ComposeUtils.materializeModifier(composerImpl, mc)
                    composerImpl.startReusableNode()
                    if (composerImpl.isInserting()) {
                        composerImpl.createNode(LayoutNode.W)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, boxPolicy)
                    NodeUpdater.set(composerImpl, NodeSetters.SET_LOCALS, localMap)
                    NodeUpdater.set(composerImpl, NodeSetters.SET_HASH, compositeKey)
                    NodeUpdater.reconcile(composerImpl)
                    NodeUpdater.set(composerImpl, NodeSetters.SET_MODIFIER, boxModifier)
                    // Only sd's slot is forwarded, shifted from bits 4 to 6 down to bits 1 to 3.
                    sd.invoke(composerImpl, (dirty shr 3) and 0xe)
                    // end(true) closes the box node and end(false) closes the replace group,
                    // matching the start calls in reverse order.
                    composerImpl.end(true)
                    composerImpl.end(false)
                } else if (hasFirst) {
                    composerImpl.startReplaceGroup(-1976997706)
                    // dirty and 0x7e forwards both parameter slots, bits 1 to 6, without change.
                    hk4.d(mc, sd, composerImpl, dirty and 0x7e)
                    composerImpl.end(false)
                } else if (hasSecond) {
                    composerImpl.startReplaceGroup(-1976846922)
                    up0.d(mc, sd, composerImpl, dirty and 0x7e)
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(-1976716505)
                    // With neither local present, ProviderScope receives mc and sd and supplies
                    // both locals itself.
                    ProviderScope(mc, sd, composerImpl, dirty and 0x7e)
                    composerImpl.end(false)
                }
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = ie(mc, sd, changed, 3.toByte())
            }
        }

        /**
         * Shows a theme-dependent image above a caption from ss3.l0, centred in a column. Having
         * no parameters, it decides whether to run the body from the changed bits alone.
         */
        @JvmStatic
        fun EmptyStateContent(composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(260656109)
            if (composerImpl.shouldExecute(changed and 1, changed != 0)) {
                // isOnline holds the result of ThemePreferences.isDarkMode.
                val isOnline = ThemePreferences.isDarkMode(composerImpl)
                val emptyFoundry = ThemePreferences.currentThemeMode(composerImpl)

                // Ordinal 0 always shows fw0.o and ordinal 1 always shows fw0.p. Ordinal 2 picks
                // by ThemePreferences.isDarkMode, using fw0.o when it is false. Any other ordinal
                // calls gk1.b() and draws nothing.
                val image = when (emptyFoundry.ordinal) {
                    0 -> fw0.o.getValue() as DrawableResource
                    1 -> fw0.p.getValue() as DrawableResource
                    2 -> if (!isOnline) fw0.o.getValue() as DrawableResource else fw0.p.getValue() as DrawableResource
                    else -> { gk1.b(); return }
                }

                val row = androidx.compose.foundation.layout.a
                val columnPolicy = ColumnHelpers.columnMeasurePolicy(Arrangement.Center, Alignments.CenterHorizontally, composerImpl, 54)
                val compositeKey = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap()
                val columnModifier = ComposeUtils.materializeModifier(composerImpl, row)
                composerImpl.startReusableNode()
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(LayoutNode.W)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, columnPolicy)
                InlineHelpers.updateCompositeKeyHash(composerImpl, localMap, NodeSetters.SET_LOCALS, compositeKey, composerImpl)
                NodeUpdater.reconcile(composerImpl)
                NodeUpdater.set(composerImpl, NodeSetters.SET_MODIFIER, columnModifier)
                val modifier = ModifierCompanion.INSTANCE
                val imageModifier = androidx.compose.foundation.layout.d(
                    androidx.compose.foundation.layout.l(modifier, 96.0f),
                    32.0f
                )
                ImageComposable.Image(ImageResourcesKt.painterResource(image, composerImpl, 0), null, imageModifier, null, ContentScales.FIT, 0.0f, composerImpl, 25016, 104)
                val stringResource = StringResourcesKt.stringResource(ss3.l0.getValue() as StringResource, composerImpl, 0)
                val dr = (composerImpl.j(ThemeLocals.LOCAL_COLORS) as ThemeValues).c.d.b
                val a2 = (composerImpl.j(TypographyLocals.LOCAL) as Typography).c.a
                val p1 = NodeUtils.paddingSides(NodeUtils.paddingSides(modifier, 0.0f, 8.0f, 0.0f, 0.0f, 13), 0.0f, 0.0f, 0.0f, 20.0f, 7)
                AppHelpers.CaptionText(p1, stringResource, a2, dr, 0, composerImpl, 6, 16)
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = kx2(changed)
            }
        }

        /**
         * Builds a scrollable card with a close action, a title, year, month and day inputs with
         * their errors, and a second text field with helper text. An optional status row and a
         * submit button follow. Eight remembered states hold the three date values, the field
         * value and an error string for each. The submit lambda my1 captures all of them, together
         * with the resolved error strings and onSubmit.
         */
        @JvmStatic
        fun SettingsScreen(
            isLoading: Boolean,
            showErrors: Boolean,
            error: String?,
            onSubmit: sd1,
            onClose: Action,
            composer: Composer,
            changed: Int
        ) {
            val setModifier = NodeSetters.SET_MODIFIER
            val setLocalMap = NodeSetters.SET_LOCALS
            val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(395240732)
            val dirty = changed or (if (composerImpl.changed(isLoading)) 4 else 2) or (if (composerImpl.changed(showErrors)) 32 else 16) or
                (if (composerImpl.changed(error)) 256 else 128) or (if (composerImpl.changedInstance(onSubmit)) 2048 else 1024) or
                (if (composerImpl.changedInstance(onClose)) 16384 else 8192)
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                val theme = composerImpl.j(ThemeLocals.LOCAL_COLORS) as ThemeValues
                val empty = EmptyMarker.EMPTY

                // Each state uses its own remember slot for an sk1 initializer, then ur1.M with an
                // empty key array. Initializers 21, 26, 27 and 28 feed day, month, year and the
                // field value, and 29, 22, 23 and 24 feed the four errors.
                var dayInit = composerImpl.rememberedValue()
                if (dayInit === empty) {
                    dayInit = sk1(21.toByte())
                    composerImpl.updateRememberedValue(dayInit)
                }
                val day = ur1.M(arrayOfNulls<Any>(0), dayInit as Action, composerImpl, 48) as MutableState<Any?>
                var monthInit = composerImpl.rememberedValue()
                if (monthInit === empty) {
                    monthInit = sk1(26.toByte())
                    composerImpl.updateRememberedValue(monthInit)
                }
                val month = ur1.M(arrayOfNulls<Any>(0), monthInit as Action, composerImpl, 48) as MutableState<Any?>
                var yearInit = composerImpl.rememberedValue()
                if (yearInit === empty) {
                    yearInit = sk1(27.toByte())
                    composerImpl.updateRememberedValue(yearInit)
                }
                val year = ur1.M(arrayOfNulls<Any>(0), yearInit as Action, composerImpl, 48) as MutableState<Any?>
                var fieldValueInit = composerImpl.rememberedValue()
                if (fieldValueInit === empty) {
                    fieldValueInit = sk1(28.toByte())
                    composerImpl.updateRememberedValue(fieldValueInit)
                }
                val fieldValue = ur1.M(arrayOfNulls<Any>(0), fieldValueInit as Action, composerImpl, 48) as MutableState<Any?>
                var yearErrorInit = composerImpl.rememberedValue()
                if (yearErrorInit === empty) {
                    yearErrorInit = sk1(29.toByte())
                    composerImpl.updateRememberedValue(yearErrorInit)
                }
                val yearError = ur1.M(arrayOfNulls<Any>(0), yearErrorInit as Action, composerImpl, 48) as MutableState<Any?>
                var monthErrorInit = composerImpl.rememberedValue()
                if (monthErrorInit === empty) {
                    monthErrorInit = sk1(22.toByte())
                    composerImpl.updateRememberedValue(monthErrorInit)
                }
                val monthError = ur1.M(arrayOfNulls<Any>(0), monthErrorInit as Action, composerImpl, 48) as MutableState<Any?>
                var dayErrorInit = composerImpl.rememberedValue()
                if (dayErrorInit === empty) {
                    dayErrorInit = sk1(23.toByte())
                    composerImpl.updateRememberedValue(dayErrorInit)
                }
                val dayError = ur1.M(arrayOfNulls<Any>(0), dayErrorInit as Action, composerImpl, 48) as MutableState<Any?>
                var fieldErrorInit = composerImpl.rememberedValue()
                if (fieldErrorInit === empty) {
                    fieldErrorInit = sk1(24.toByte())
                    composerImpl.updateRememberedValue(fieldErrorInit)
                }
                val fieldError = ur1.M(arrayOfNulls<Any>(0), fieldErrorInit as Action, composerImpl, 48) as MutableState<Any?>

                // Day options depend on the selected year and month
                val yearText = year.getValue() as String
                val monthText = month.getValue() as String
                // The list is rebuilt when the year or month text changes. Month "12" with year
                // "1403" gives 1403 % 33 = 17, so 30 entries, "1" to "30". With year "1404" the
                // remainder is 18, giving 29 entries.
                val daysChanged = composerImpl.changed(yearText) or composerImpl.changed(monthText)
                var cachedDays = composerImpl.rememberedValue()
                if (daysChanged || cachedDays === empty) {
                    // The entries are plain numbers 1 to n as strings, so an unparseable month
                    // still produces 31 entries.
                    cachedDays = (1..daysInMonth(year.getValue() as String, month.getValue() as String)).map { it.toString() }
                    composerImpl.updateRememberedValue(cachedDays)
                }
                val monthDays = cachedDays as List<*>

                // All error strings are resolved on every pass, before the submit lambda is built.
                // Each one is also compared by submitChanged, so a change in any string rebuilds
                // that lambda.
                val yearErrorFirst = StringResourcesKt.stringResource(ss3.Z.getValue() as StringResource, composerImpl, 0)
                val yearErrorSecond = StringResourcesKt.stringResource(ss3.a0.getValue() as StringResource, composerImpl, 0)
                val yearErrorThird = StringResourcesKt.stringResource(ss3.b0.getValue() as StringResource, composerImpl, 0)
                val monthErrorFirst = StringResourcesKt.stringResource(ss3.L.getValue() as StringResource, composerImpl, 0)
                val monthErrorSecond = StringResourcesKt.stringResource(ss3.K.getValue() as StringResource, composerImpl, 0)
                val dayErrorFirst = StringResourcesKt.stringResource(ss3.H.getValue() as StringResource, composerImpl, 0)
                val dayErrorSecond = StringResourcesKt.stringResource(ss3.G.getValue() as StringResource, composerImpl, 0)
                val fieldErrorFirst = StringResourcesKt.stringResource(ss3.N.getValue() as StringResource, composerImpl, 0)
                val fieldErrorSecond = StringResourcesKt.stringResource(ss3.R.getValue() as StringResource, composerImpl, 0)
                val fieldErrorThird = StringResourcesKt.stringResource(ss3.Q.getValue() as StringResource, composerImpl, 0)
                val defaultStatusText = StringResourcesKt.stringResource(ss3.b(), composerImpl, 0)
                val statusIconDescription = StringResourcesKt.stringResource(ss3.a(), composerImpl, 0)

                val scrollState = dp1.S(composerImpl)
                val m = ModifierCompanion.INSTANCE
                val defaultModifier = androidx.compose.foundation.layout.a
                val scrollModifier = dp1.a0(m, scrollState).then(defaultModifier)
                val textColors = theme.c
                val accentColors = theme.e
                // The card border uses textColors.b.c and the fill theme.c.b.b, both with
                // RoundedShape(16.0f), and 24.0f padding is added inside them. Scrolling is
                // applied outermost.
                val cardModifier = NodeUtils.paddingXY(
                    ModifierHelpers.background(ComposeHelpers.border(1.0f, textColors.b.c, scrollModifier, RoundedShape(16.0f)), theme.c.b.b, RoundedShape(16.0f)),
                    24.0f, 24.0f
                )
                val columnPolicy = ColumnHelpers.columnMeasurePolicy(Arrangement.Top, Alignments.Start, composerImpl, 0)
                val columnKey = composerImpl.compoundKeyHash.hashCode()
                val columnLocals = composerImpl.currentCompositionLocalMap()
                val columnModifier = ComposeUtils.materializeModifier(composerImpl, cardModifier)
                composerImpl.startReusableNode()
                val nodeFactory = LayoutNode.W
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, columnPolicy)
                InlineHelpers.updateCompositeKeyHash(composerImpl, columnLocals, setLocalMap, columnKey, composerImpl)
                NodeUpdater.reconcile(composerImpl)
                NodeUpdater.set(composerImpl, setModifier, columnModifier)

                // Header row
                val spaceBetween = Arrangement.SpaceBetween
                // centerVertically holds Alignments.Top, and the date row below reuses it.
                val centerVertically = Alignments.Top
                val headerPolicy = RowHelpers.rowMeasurePolicy(spaceBetween, centerVertically, composerImpl, 54)
                val headerKey = composerImpl.compoundKeyHash.hashCode()
                val headerLocals = composerImpl.currentCompositionLocalMap()
                val headerModifier = ComposeUtils.materializeModifier(composerImpl, defaultModifier)
                composerImpl.startReusableNode()
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, headerPolicy)
                InlineHelpers.updateCompositeKeyHash(composerImpl, headerLocals, setLocalMap, headerKey, composerImpl)
                NodeUpdater.reconcile(composerImpl)
                NodeUpdater.set(composerImpl, setModifier, headerModifier)
                val closeText = StringResourcesKt.stringResource(ss3.c0.getValue() as StringResource, composerImpl, 0)
                val closeColor = theme.a.d.a
                val typography = TypographyLocals.LOCAL
                val closeStyle = (composerImpl.j(typography) as Typography).d.b
                // (dirty and 0xe000) == 16384 means onClose's slot reported changed, and the f4
                // wrapper around onClose is then rebuilt.
                val closeChanged = (dirty and 0xe000) == 16384
                var onCloseClick = composerImpl.rememberedValue()
                if (closeChanged || onCloseClick === empty) {
                    onCloseClick = f4(onClose, 6.toByte())
                    composerImpl.updateRememberedValue(onCloseClick)
                }
                AppHelpers.CaptionText(
                    androidx.compose.foundation.b(m, false, null, onCloseClick as Action, 15),
                    closeText, closeStyle, closeColor, 0, composerImpl, 0, 16
                )
                AppHelpers.TitleText(
                    null,
                    StringResourcesKt.stringResource(ss3.X.getValue() as StringResource, composerImpl, 0),
                    (composerImpl.j(typography) as Typography).f.b, 0L, 5, composerImpl, 0, 9
                )
                composerImpl.end(true)

                AppHelpers2.ColumnContainer(composerImpl, androidx.compose.foundation.layout.d(m, 32.0f))
                AppHelpers.CaptionText(
                    defaultModifier,
                    StringResourcesKt.stringResource(ss3.E.getValue() as StringResource, composerImpl, 0),
                    (composerImpl.j(typography) as Typography).c.b, 0L, 0, composerImpl, 6, 24
                )
                AppHelpers2.ColumnContainer(composerImpl, androidx.compose.foundation.layout.d(m, 4.0f))

                // Date row: year, month and day
                val datePolicy = RowHelpers.rowMeasurePolicy(rm(8.0f, t6(2.toByte())), centerVertically, composerImpl, 6)
                val dateKey = composerImpl.compoundKeyHash.hashCode()
                val dateLocals = composerImpl.currentCompositionLocalMap()
                val dateModifier = ComposeUtils.materializeModifier(composerImpl, defaultModifier)
                composerImpl.startReusableNode()
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, datePolicy)
                InlineHelpers.updateCompositeKeyHash(composerImpl, dateLocals, setLocalMap, dateKey, composerImpl)
                NodeUpdater.reconcile(composerImpl)
                NodeUpdater.set(composerImpl, setModifier, dateModifier)
                val rowScope = y93.a

                val yearModifier = rowScope.a(m, 1.15f)
                val yearValue = year.getValue() as String
                // A field shows as in error when its own error is set or when showErrors is true,
                // so showErrors marks all four fields at once.
                val yearHasError = (yearError.getValue() as String?) != null || showErrors
                // The year callback, hy1 with 0, captures year, yearError, month, day and
                // dayError. It is rebuilt whenever any of them is reported changed.
                val yearChanged = composerImpl.changed(year) or composerImpl.changed(yearError) or composerImpl.changed(month) or
                    composerImpl.changed(day) or composerImpl.changed(dayError)
                var onYearChange = composerImpl.rememberedValue()
                if (yearChanged || onYearChange === empty) {
                    onYearChange = hy1(year, yearError, month, day, dayError, 0.toByte())
                    composerImpl.updateRememberedValue(onYearChange)
                }
                // Passing changed 0 makes LabeledTextField compare each of its own arguments.
                // DropdownField below is called the same way.
                LabeledTextField(yearModifier, yearValue, yearHasError, onYearChange as ed1, composerImpl, 0)

                val monthModifier = rowScope.a(m, 1.0f)
                val monthValue = month.getValue() as String
                val monthPlaceholder = StringResourcesKt.stringResource(ss3.J.getValue() as StringResource, composerImpl, 0)
                val monthHasError = (monthError.getValue() as String?) != null || showErrors
                // Months are the strings "1" to "12" without leading zeros, the form daysInMonth
                // parses.
                val months = (1..12).map { it.toString() }
                val monthChanged = composerImpl.changed(month) or composerImpl.changed(monthError) or composerImpl.changed(year) or
                    composerImpl.changed(day) or composerImpl.changed(dayError)
                var onMonthChange = composerImpl.rememberedValue()
                if (monthChanged || onMonthChange === empty) {
                    onMonthChange = hy1(month, monthError, year, day, dayError, 1.toByte())
                    composerImpl.updateRememberedValue(onMonthChange)
                }
                // The month callback is the same hy1 class with 1, taking month and monthError
                // first. The day callback below uses ly1 with only the day value and its error.
                DropdownField(monthModifier, monthValue, monthPlaceholder, months, monthHasError, onMonthChange as ed1, composerImpl, 0)

                val dayModifier = rowScope.a(m, 1.0f)
                val dayValue = day.getValue() as String
                val dayPlaceholder = StringResourcesKt.stringResource(ss3.F.getValue() as StringResource, composerImpl, 0)
                val dayHasError = (dayError.getValue() as String?) != null || showErrors
                val dayChanged = composerImpl.changed(day) or composerImpl.changed(dayError)
                var onDayChange = composerImpl.rememberedValue()
                if (dayChanged || onDayChange === empty) {
                    onDayChange = ly1(day, dayError, 0.toByte())
                    composerImpl.updateRememberedValue(onDayChange)
                }
                DropdownField(dayModifier, dayValue, dayPlaceholder, monthDays, dayHasError, onDayChange as ed1, composerImpl, 0)
                composerImpl.end(true)

                // The three date errors appear in the same 1.15 to 1.0 to 1.0 split as the fields
                // above. When all three are null, TripleTextRow emits nothing.
                TripleTextRow(
                    yearError.getValue() as String?,
                    monthError.getValue() as String?,
                    dayError.getValue() as String?,
                    composerImpl,
                    0
                )

                AppHelpers2.ColumnContainer(composerImpl, androidx.compose.foundation.layout.d(m, 32.0f))
                val fieldTitle = StringResourcesKt.stringResource(ss3.M.getValue() as StringResource, composerImpl, 0)
                AppHelpers.CaptionText(defaultModifier, fieldTitle, (composerImpl.j(typography) as Typography).c.b, 0L, 0, composerImpl, 6, 24)
                AppHelpers2.ColumnContainer(composerImpl, androidx.compose.foundation.layout.d(m, 4.0f))
                val fieldText = fieldValue.getValue() as String
                val fieldHasError = (fieldError.getValue() as String?) != null || showErrors
                val fieldErrorText = fieldError.getValue() as String?
                val keyboardOptions = KeyboardOptions2(3, 7, 115)
                val fieldChanged = composerImpl.changed(fieldValue) or composerImpl.changed(fieldError)
                var onFieldChange = composerImpl.rememberedValue()
                if (fieldChanged || onFieldChange === empty) {
                    onFieldChange = ly1(fieldValue, fieldError, 1.toByte())
                    composerImpl.updateRememberedValue(onFieldChange)
                }
                // Unlike LabeledTextField, this call passes fieldErrorText and no label. It uses
                // KeyboardOptions2(3, 7, 115), which differs only in its second value, and 10
                // where LabeledTextField passes 4.
                is1.a(
                    fieldText, onFieldChange as ed1, null, false, fieldHasError, fieldErrorText, null, null,
                    keyboardOptions, false, false, null, null, false, 0, 10, composerImpl, 0, 6, 6, 1047353
                )
                AppHelpers2.ColumnContainer(composerImpl, androidx.compose.foundation.layout.d(m, 4.0f))
                // Helper text from ss3.P appears only while fieldError is null. Otherwise an empty
                // replace group with a different key takes its place.
                if (fieldError.getValue() == null) {
                    composerImpl.startReplaceGroup(2100201748)
                    AppHelpers.BodyText(
                        defaultModifier,
                        StringResourcesKt.stringResource(ss3.P.getValue() as StringResource, composerImpl, 0),
                        TextStyle2.a((composerImpl.j(typography) as Typography).c.a, 0L, 0L, null, null, 0L, 0, 2, 0L, null, 16711679),
                        0L, 0, composerImpl, 6, 24
                    )
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(2100516956)
                    composerImpl.end(false)
                }

                // The status row appears only when showErrors is true. Its text is error, or
                // defaultStatusText from ss3.b() when error is null, followed by the fw0.f icon
                // described by statusIconDescription.
                if (showErrors) {
                    composerImpl.startReplaceGroup(2100577778)
                    AppHelpers2.ColumnContainer(composerImpl, androidx.compose.foundation.layout.d(m, 32.0f))
                    val statusPolicy = RowHelpers.rowMeasurePolicy(Arrangement.Center, Alignments.CenterVertically, composerImpl, 54)
                    val statusKey = composerImpl.compoundKeyHash.hashCode()
                    val statusLocals = composerImpl.currentCompositionLocalMap()
                    val statusModifier = ComposeUtils.materializeModifier(composerImpl, defaultModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.isInserting()) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composerImpl, setMeasurePolicy, statusPolicy)
                    InlineHelpers.updateCompositeKeyHash(composerImpl, statusLocals, setLocalMap, statusKey, composerImpl)
                    NodeUpdater.reconcile(composerImpl)
                    NodeUpdater.set(composerImpl, setModifier, statusModifier)
                    val statusText = error ?: defaultStatusText
                    val statusColor = accentColors.d.a
                    AppHelpers.BodyText(
                        null, statusText,
                        TextStyle2.a((composerImpl.j(typography) as Typography).c.a, 0L, 0L, null, null, 0L, 0, 2, 0L, null, 16711679),
                        statusColor, 3, composerImpl, 0, 1
                    )
                    val iconModifier = androidx.compose.foundation.layout.h(NodeUtils.paddingSides(m, 6.0f, 0.0f, 0.0f, 0.0f, 14), 20.0f)
                    Icons2.Icon(
                        ImageResourcesKt.painterResource(fw0.f.getValue() as DrawableResource, composerImpl, 0),
                        statusIconDescription, iconModifier, accentColors.a.a, composerImpl, 392, 0
                    )
                    composerImpl.end(true)
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(2101571452)
                    composerImpl.end(false)
                }

                AppHelpers2.ColumnContainer(composerImpl, androidx.compose.foundation.layout.d(m, 32.0f))
                val updateProfileText = StringResourcesKt.stringResource(ss3.U.getValue() as StringResource, composerImpl, 0)
                // The submit lambda is rebuilt when any state or resolved string is reported
                // changed, or when onSubmit's slot reports changed ((dirty and 0x1c00) == 2048).
                val submitChanged = composerImpl.changed(yearError) or composerImpl.changed(year) or composerImpl.changed(yearErrorFirst) or
                    composerImpl.changed(yearErrorSecond) or composerImpl.changed(yearErrorThird) or composerImpl.changed(monthError) or
                    composerImpl.changed(month) or composerImpl.changed(monthErrorFirst) or composerImpl.changed(monthErrorSecond) or
                    composerImpl.changed(dayError) or composerImpl.changed(day) or composerImpl.changed(dayErrorFirst) or
                    composerImpl.changed(dayErrorSecond) or composerImpl.changed(fieldError) or composerImpl.changed(fieldValue) or
                    composerImpl.changed(fieldErrorFirst) or composerImpl.changed(fieldErrorSecond) or composerImpl.changed(fieldErrorThird) or
                    ((dirty and 0x1c00) == 2048)
                var onSubmitClick = composerImpl.rememberedValue()
                if (submitChanged || onSubmitClick === empty) {
                    val validate = my1(
                        yearErrorFirst, yearErrorSecond, yearErrorThird, monthErrorFirst, monthErrorSecond,
                        dayErrorFirst, dayErrorSecond, fieldErrorFirst, fieldErrorSecond, fieldErrorThird, onSubmit,
                        year, yearError, month, monthError, day, dayError, fieldValue, fieldError
                    )
                    composerImpl.updateRememberedValue(validate)
                    onSubmitClick = validate
                }
                // The button is enabled only while isLoading is false, and it receives isLoading
                // as its seventh argument. (dirty shl 18) and 0x380000 moves isLoading's bits 1 to
                // 3 to bits 19 to 21, the seventh slot.
                cs1.c(
                    updateProfileText, onSubmitClick as Action, defaultModifier, !isLoading, null, null, isLoading,
                    composerImpl, ((dirty shl 18) and 0x380000) or 0x180, 176
                )
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = x60(isLoading, showErrors, error, onSubmit, onClose, changed)
            }
        }

        /**
         * Emits a single layout node with the remembered za.i measure policy and the caller's
         * modifier, then composes mc inside it with 6. Only modifier is compared, so mc's slot
         * comes from the caller's bits alone.
         */
        @JvmStatic
        fun ContentBox(
            modifier: Modifier,
            mc: SlotContent,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1854833411)
            val dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                var cachedPolicy = composerImpl.rememberedValue()
                if (cachedPolicy === EmptyMarker.EMPTY) {
                    // The slot is filled only while it holds EmptyMarker.EMPTY, so za.i is stored
                    // once and reused on later passes.
                    cachedPolicy = za.i
                    composerImpl.updateRememberedValue(cachedPolicy)
                }
                val measurePolicy = cachedPolicy as MeasurePolicy2
                val compositeKey = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap()
                val boxModifier = ComposeUtils.materializeModifier(composerImpl, modifier)
                composerImpl.startReusableNode()
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(LayoutNode.W)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, measurePolicy)
                NodeUpdater.set(composerImpl, NodeSetters.SET_LOCALS, localMap)
                NodeUpdater.set(composerImpl, NodeSetters.SET_HASH, compositeKey)
                NodeUpdater.reconcile(composerImpl)
                NodeUpdater.set(composerImpl, NodeSetters.SET_MODIFIER, boxModifier)
                mc.invoke(composerImpl, 6)
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = t9(20.toByte(), changed, modifier, mc)
            }
        }

        /**
         * Awaits main-pass pointer events until one whose type matches 0x42 has every change
         * accepted by ur1.o, then returns its first change.
         */
        @JvmStatic
        suspend fun awaitMatchingChange(scope: lv3): Any? {
            while (true) {
                val event = scope.a(PointerEventPass.Main) as androidx.compose.ui.input.pointer.PointerEvent
                val changes = event.a
                // Events whose d has none of the 0x42 bits are ignored, and the loop awaits the
                // next one. A matching event in which any change fails ur1.o also leads to another
                // wait.
                if ((event.d and 0x42) != 0) {
                    val size = changes.size
                    var index = 0
                    while (true) {
                        if (index >= size) {
                            // Reaching the end of the list means every change passed ur1.o, so the
                            // first change is returned.
                            return changes[0]
                        }
                        if (!ur1.o(changes[index] as androidx.compose.ui.input.pointer.PointerInputChange)) {
                            break
                        }
                        index++
                    }
                }
            }
        }

        /**
         * Builds a packed constraint value from constraints with a single chosen width, keeping
         * maxHeight. wrap and overflowMode decide whether the incoming maximum width applies at
         * all.
         */
        @JvmStatic
        fun computeTextConstraints(constraints: Long, wrap: Boolean, overflowMode: Int, width: Float): Long {
            // This reads as (not wrap and overflowMode is not 2, 4 or 5) or not
            // Constraints(constraints).hasBoundedWidth. In those cases the width is unbounded;
            // otherwise Constraints(constraints).maxWidth caps it.
            val maxWidth = if (!wrap && overflowMode != 2 && overflowMode != 4 && overflowMode != 5 || !Constraints(constraints).hasBoundedWidth) {
                // For example, wrap false with overflowMode 1 takes this branch. A width of 99.2
                // then becomes 100, bounded only below by minWidth.
                Int.MAX_VALUE
            } else {
                Constraints(constraints).maxWidth
            }
            // Unless Constraints(constraints).minWidth already equals maxWidth, ceil(width) is
            // clamped into minWidth..maxWidth. With ceil(width) giving 150 and bounds 0..120, the
            // result is 120. The first and third arguments are always zero.
            return hk4.s(
                0,
                if (Constraints(constraints).minWidth != maxWidth) ceil(width).toInt().coerceIn(Constraints(constraints).minWidth, maxWidth) else maxWidth,
                0,
                Constraints(constraints).maxHeight
            )
        }

        /**
         * Months 1-6 have 31 days and 7-11 have 30; month 12 has 30 days when the year falls
         * on a leap position of the 33-year cycle, otherwise 29.
         */
        @JvmStatic
        fun daysInMonth(year: String, month: String): Int {
            // An unparseable month, or one outside 1 to 12, falls through to 31, so "0" and "x"
            // both give 31.
            val monthNumber = month.toIntOrNull()
            if (monthNumber != null && monthNumber in 1..6) return 31
            if (monthNumber != null && monthNumber in 7..11) return 30
            if (monthNumber == null || monthNumber != 12) return 31
            // For month 12, an unparseable year gives 29. A negative year leaves a negative
            // remainder in Kotlin, which matches none of the listed values and also gives 29.
            val yearNumber = year.toIntOrNull()
            if (yearNumber != null) {
                // 1403 % 33 is 17, which is in the list, so 30 days. 1404 % 33 is 18, which is
                // not, so 29.
                val cycleYear = yearNumber % 33
                if (cycleYear == 1 || cycleYear == 5 || cycleYear == 9 || cycleYear == 13 ||
                    cycleYear == 17 || cycleYear == 22 || cycleYear == 26 || cycleYear == 30
                ) {
                    return 30
                }
            }
            return 29
        }

        /**
         * Any null from fz.b(dz) yields serializable. A non-null result is returned as Any?
         * without a cast.
         */
        @JvmStatic
        fun getOrDefault(
            fz: fz2,
            dz: String,
            serializable: Serializable?
        ): Any? {
            return fz.b(dz) ?: serializable
        }

        /**
         * Decides the notification delegation flag from the application's manifest metadata and
         * hands it on. Nothing happens if the proxy_notification_initialized preference is already
         * true. The flag defaults to true when the metadata key is absent, or when the package
         * manager or application info is null. It is also true when the package is not found.
         */
        @JvmStatic
        fun initNotificationDelegation(context: Context) {
            val sharedPrefs = vt1.w(context)
            if (sharedPrefs.getBoolean("proxy_notification_initialized", false)) return

            // Only NameNotFoundException is caught here, so any other exception from the package
            // manager propagates to the caller.
            val isProxyDelegationEnabled = try {
                val applicationContext = context.applicationContext
                val packageManager = applicationContext.packageManager
                if (packageManager != null) {
                    val applicationInfo = packageManager.getApplicationInfo(
                        applicationContext.packageName,
                        PackageManager.GET_META_DATA
                    )
                    if (applicationInfo != null) {
                        val metaData = applicationInfo.metaData
                        if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                            // getBoolean reads applicationInfo.metaData again, the same Bundle
                            // checked just above.
                            applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                } else {
                    true
                }
            } catch (e: PackageManager.NameNotFoundException) {
                true
            }

            // On API 29 and above the task runs synchronously on the calling thread. Below that,
            // TaskFactory.forResult(null) is called instead and the flag read above is not used.
            if (Build.VERSION.SDK_INT >= 29) {
                val completion = TaskCompletionHandle()
                v13(context, isProxyDelegationEnabled, completion).run()
            } else {
                TaskFactory.forResult(null)
            }
        }

        /**
         * Returns true at the first qualifying item. Items of any other annotation type are passed
         * over without calling nh.b, since the && stops at the type check.
         */
        @JvmStatic
        fun hasLinkAnnotation(range: mh): Boolean {
            val inputEnd = range.b.length
            val annotations = range.a
            if (annotations != null) {
                val size = annotations.size
                for (index in 0 until size) {
                    val annotation = annotations[index] as Range<*>
                    // Only LinkAnnotation items count. nh.b receives the whole text range, 0 to the text
                    // length, together with the annotation's range. A null annotation list gives
                    // false.
                    if (annotation.a is LinkAnnotation && nh.b(0, inputEnd, annotation.b, annotation.c)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * The result is props.a.c applied to the SelectableGroup key, and the property's value is
         * never fetched.
         */
        @JvmStatic
        fun hasSelectableProperty(node: SemanticsNode): Boolean {
            val props = node.k()
            return props.a.c(SemanticsProperties.SelectableGroup)
        }

        /**
         * Returns true when the code point belongs to one of the Unicode punctuation categories.
         */
        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            // Seven Character.getType categories count: connector, dash, start, end, initial
            // quote, final quote and other punctuation. '_' is CONNECTOR_PUNCTUATION and gives
            // true. Symbols such as '+' (MATH_SYMBOL) or '$' (CURRENCY_SYMBOL) give false, as do
            // letters, digits and spaces.
            return when (Character.getType(codePoint)) {
                Character.CONNECTOR_PUNCTUATION.toInt(),
                Character.DASH_PUNCTUATION.toInt(),
                Character.END_PUNCTUATION.toInt(),
                Character.FINAL_QUOTE_PUNCTUATION.toInt(),
                Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
                Character.OTHER_PUNCTUATION.toInt(),
                Character.START_PUNCTUATION.toInt() -> true
                else -> false
            }
        }
    }
}
