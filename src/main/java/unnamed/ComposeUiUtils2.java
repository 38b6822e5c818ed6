/*
 * Gathers unrelated static helpers that share no state except the four static fields caching
 * reflective lookups for key dispatch. The helpers cover reading the emoji metadata root from a
 * font file's table directory, kotlinx-io reads (whole byte arrays, UTF-8 strings, byte search),
 * TextView baseline and line-spacing adjustments and precomputed-text parameters, key-event
 * dispatch for activities and dialogs, coroutine Job lookups in a context, Compose constraint and
 * geometry math, a semantics-tree walk, and modifier-node searches. Two composables are included:
 * a code-entry form with a phone headline, and a navigation entry that registers a route.
 * readStringOfLength depends on readByteArrayOfSize, which depends on readFullByteArray, and
 * PhoneFieldContent uses normalizePhoneNumber for display.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.icu.text.DecimalFormatSymbols;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.TextView;

import androidx.compose.foundation.layout.LayoutOrientation;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RoundRect;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.IntRectKt;
import androidx.compose.runtime.collection.MutableVector;
import androidx.collection.MutableObjectList;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.view.KeyEventDispatcher;
import androidx.core.view.ViewCompatKeys;
import androidx.emoji2.text.flatbuffer.MetadataList;
import androidx.lifecycle.LifecycleOwner;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;

import com.priroro.ui.navigation.RegistrationRoute;

import java.io.EOFException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ImageResourcesKt;
import org.jetbrains.compose.resources.StringResource;
import org.jetbrains.compose.resources.StringResourcesKt;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.JobSupport;
import kotlinx.io.Segment;
import kotlinx.io.SegmentKt;
import kotlinx.io.Source;
import kotlinx.io._UtilKt;
import kotlinx.io.internal._Utf8Kt;

public abstract class ComposeUiUtils2 {
    /**
     * Becomes true after the first attempt to look up onMenuKeyEvent, whether or not it was found,
     * so the reflective lookup runs at most once.
     */
    public static boolean menuKeyMethodResolved;
    /**
     * Stays null when the action bar class has no public onMenuKeyEvent(KeyEvent); callers then
     * treat the menu key as not handled.
     */
    public static Method onMenuKeyEventMethod;
    /**
     * Set after the first attempt to reach Dialog's private key-listener field, whether or not
     * that attempt succeeded.
     */
    public static boolean dialogListenerFieldResolved;
    /**
     * The made-accessible field, or null if the lookup threw NoSuchFieldException; in that case no
     * listener is consulted.
     */
    public static Field dialogOnKeyListenerField;
    public static Context appContext;
    /**
     * Selects the toString branch; the constructor always sets 9, which routes toString to
     * getKeyTypeName.
     */
    public final byte kind;

    public ComposeUiUtils2() {
        this.kind = (byte) 9;
    }

    // Locates the "meta" table of a font file and reads the root of the emoji metadata list from it.
    public static MetadataList findTableMetadata(MappedByteBuffer mappedByteBuffer) {
        // Index into the meta table's data-map entries; it is only used by the second loop.
        int listIndex = 0;
        // A duplicate gets its own position and byte order, so the seeks and the later switch to
        // little-endian leave the caller's buffer as it was.
        ByteBuffer duplicate = mappedByteBuffer.duplicate();
        // The header, the table directory and the meta header are all read big-endian; the order
        // changes only just before the metadata payload.
        duplicate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) duplicate).position(duplicate.position() + 4);
        // Reads the table count as an unsigned 16-bit value, so a value such as 0xFFFF gives 65535
        // rather than -1.
        int tableCount = duplicate.getShort() & 0xffff;
        // More than 100 tables is treated as an unreadable file, which also bounds the directory
        // scan below.
        if (tableCount > 100) {
            hs0.m("Cannot read metadata.");
            return null;
        }
        ((Buffer) duplicate).position(duplicate.position() + 6);
        int tableIndex = 0;
        long metaOffset;
        // Each record is tag, 4 skipped bytes, offset, and 4 skipped bytes, 16 bytes in all.
        // Record i therefore begins at 12 + 16*i.
        while (true) {
            if (tableIndex >= tableCount) {
                metaOffset = -1L;
                break;
            }
            int tag = duplicate.getInt();
            ((Buffer) duplicate).position(duplicate.position() + 4);
            // Masking keeps the 32-bit offset unsigned; a high bit set does not turn it into a
            // negative long.
            metaOffset = duplicate.getInt() & 0xffffffffL;
            ((Buffer) duplicate).position(duplicate.position() + 4);
            // Stops at the record whose tag is the meta table named in the method comment, keeping
            // that record's offset.
            if (1835365473 == tag) {
                break;
            }
            tableIndex++;
        }
        // -1 is set only when every record was scanned with no match.
        if (metaOffset == -1L) {
            hs0.m("Cannot read metadata.");
            return null;
        }
        // The jump is relative: the target offset minus the current position. For example, with
        // meta at 4000 and the position at 60, skip is 3940.
        int skip = (int) (metaOffset - duplicate.position());
        ((Buffer) duplicate).position(duplicate.position() + skip);
        ((Buffer) duplicate).position(duplicate.position() + 12);
        // Unsigned entry count; an entry count of zero falls straight through to the failure path.
        long listCount = duplicate.getInt() & 0xffffffffL;
        // Each entry is a 12-byte record: tag, data offset relative to the meta table start, and a
        // length that is read only to advance the position.
        while (listIndex < listCount) {
            int tag = duplicate.getInt();
            long dataOffset = duplicate.getInt() & 0xffffffffL;
            duplicate.getInt();
            // Either of two tags marks the emoji metadata entry; the first entry with either tag
            // wins.
            if (1164798569 == tag || 1701669481 == tag) {
                ((Buffer) duplicate).position((int) (dataOffset + metaOffset));
                MetadataList tableMetadata = new MetadataList();
                // The metadata payload is little-endian FlatBuffers data, unlike the big-endian
                // font structures read before it.
                duplicate.order(ByteOrder.LITTLE_ENDIAN);
                // The indexed getInt does not advance the position. The root table lives at the
                // current position plus this stored offset, and it is handed to
                // MetadataList.__init.
                int rootOffset = duplicate.getInt(duplicate.position());
                int position = duplicate.position() + rootOffset;
                tableMetadata.__init(position, duplicate);
                return tableMetadata;
            }
            listIndex++;
        }
        // Reached when no data-map entry carries either tag.
        hs0.m("Cannot read metadata.");
        return null;
    }

    /**
     * Only non-negative counts reach readFullByteArray, so its -1 read-everything mode is never
     * requested through this method; a negative count is passed to it2.r with a message built by
     * mp3.h.
     */
    public static final byte[] readByteArrayOfSize(Source bufferedSource, int byteCount) {
        long count = byteCount;
        if (count >= 0L) {
            return readFullByteArray(bufferedSource, byteCount);
        }
        it2.r(mp3.h("byteCount (", ") < 0", count));
        return null;
    }

    /**
     * byteCount -1 means read everything the source can supply; any other value must be fully
     * available, or require fails.
     */
    public static final byte[] readFullByteArray(Source bufferedSource, int byteCount) {
        try {
            if (byteCount == -1) {
                // Keeps requesting more data until the source is exhausted or the buffer is too large.
                for (long requested = 2147483647L; bufferedSource.getBuffer().getSize() < 2147483647L && bufferedSource.request(requested); requested *= 2L) {
                }
                // A Java array cannot hold Int.MAX_VALUE or more bytes, so a buffer that reached
                // that size is rejected instead of truncated.
                if (bufferedSource.getBuffer().getSize() >= 2147483647L) {
                    throw new IllegalStateException(("Can't create an array of size " + bufferedSource.getBuffer().getSize()).toString());
                }
                // The narrowing cast is safe here because the check above bounds the size below
                // Int.MAX_VALUE.
                byteCount = (int) bufferedSource.getBuffer().getSize();
            } else {
                // require throws EOFException from kotlinx.io when the source ends before
                // byteCount bytes are buffered.
                bufferedSource.require(byteCount);
            }
            byte[] bytes = new byte[byteCount];
            kotlinx.io.Buffer buffer = bufferedSource.getBuffer();
            // getClass acts only as a null check on the buffer.
            buffer.getClass();
            long count = byteCount;
            // checkBounds confirms that the range 0..count lies within an array of length count.
            _UtilKt.checkBounds(count, 0L, count);
            int offset = 0;
            // readAtMostTo may return fewer bytes than asked, so this loops until the array is full. A -1
            // return means the buffer ran dry and raises EOFException.
            while (offset < byteCount) {
                int read = buffer.readAtMostTo(bytes, offset, byteCount);
                if (read != -1) {
                    offset += read;
                } else {
                    throw new EOFException(w41.g("Source exhausted before reading ", byteCount, " bytes. Only ", read, " bytes were read."));
                }
            }
            return bytes;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the caught throwable unchanged, so EOFException and
            // IllegalStateException reach the caller as they are, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Converts an Iranian phone number in international form to the local form starting with "0".
    public static final String normalizePhoneNumber(String phone) {
        // Trimming first lets a value such as " +98 912 ..." still match the prefixes below.
        String trimmed = StringsKt.trim((CharSequence) phone).toString();
        // Removes inner spaces too. For example, "+98 912 345 6789" becomes "+989123456789".
        String compact = StringsKt.replace(trimmed, " ", "", false);
        // Prefixes are tried in order: "+98", then "0098", then "98", and each is replaced by "0".
        // So "+989123456789", "00989123456789" and "989123456789" all become "09123456789". A bare
        // "9123456789" gains a leading "0", while values starting with "09" or with no matching
        // prefix are returned unchanged.
        return StringsKt.startsWith(compact, "+98", false) ? "0".concat(StringsKt.removePrefix(compact, "+98")) : StringsKt.startsWith(compact, "0098", false) ? "0".concat(StringsKt.removePrefix(compact, "0098")) : StringsKt.startsWith(compact, "98", false) ? "0".concat(StringsKt.removePrefix(compact, "98")) : (StringsKt.startsWith(compact, "09", false) || !StringsKt.startsWith(compact, "9", false)) ? compact : "0".concat(compact);
    }

    /**
     * A negative height calls it2.d instead of changing the view.
     */
    public static void setFirstBaselineTopPadding(TextView textView, int height) {
        if (height >= 0) {
            if (Build.VERSION.SDK_INT >= 28) {
                textView.setFirstBaselineToTopHeight(height);
                return;
            }
            Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
            // Both top and ascent are negative distances above the baseline; top is used when font
            // padding is included, because that padding extends the line to top.
            int top = textView.getIncludeFontPadding() ? fontMetricsInt.top : fontMetricsInt.ascent;
            // Padding is only ever increased to reach the requested height, never lowered.
            // Example: height 40 and top -30 give top padding 10. From API 28, setFirstBaselineToTopHeight is used
            // instead.
            if (height > Math.abs(top)) {
                textView.setPadding(textView.getPaddingLeft(), height + top, textView.getPaddingRight(), textView.getPaddingBottom());
            }
            return;
        }
        // Only negative heights reach this call.
        it2.d();
    }

    /**
     * Below API 28 and above it alike, this works through bottom padding; there is no platform
     * shortcut as there is for the first baseline.
     */
    public static void setLastBaselineBottomPadding(TextView textView, int height) {
        if (height >= 0) {
            Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
            // bottom and descent are positive distances below the baseline; which one applies
            // depends on includeFontPadding, as for the top.
            int bottom = textView.getIncludeFontPadding() ? fontMetricsInt.bottom : fontMetricsInt.descent;
            // Padding only grows. For example, height 20 with descent 8 sets bottom padding 12,
            // while height 6 changes nothing.
            if (height > Math.abs(bottom)) {
                textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), height - bottom);
            }
            return;
        }
        it2.d();
    }

    public static void setFontLineSpacing(TextView textView, int lineHeight) {
        if (lineHeight >= 0) {
            // getFontMetricsInt(null) returns the font's recommended line spacing in pixels; that
            // is the natural line height being compared.
            int fontHeight = textView.getPaint().getFontMetricsInt(null);
            if (lineHeight != fontHeight) {
                // The difference becomes extra spacing with multiplier 1. For example, a requested
                // 24 against a font height of 19 adds 5 pixels; a smaller request adds a negative
                // amount.
                textView.setLineSpacing(lineHeight - fontHeight, 1.0f);
            }
            return;
        }
        it2.d();
    }

    public static final Pair pairOf(Object first, Object second) {
        return new Pair(first, second);
    }

    /**
     * Unpacks the four bounds and packs them again in the same order, so each of min and max width
     * and height keeps its own value.
     */
    public static final long reverseInsets(long constraints) {
        return ConstraintsKt.Constraints(ConstraintUtil.minWidth(constraints), ConstraintUtil.maxWidth(constraints), ConstraintUtil.minHeight(constraints), ConstraintUtil.maxHeight(constraints));
    }

    public static ActionMode.Callback unwrapActionModeCallback(ActionMode.Callback callback) {
        // Unwraps a u14 only on API 26 and later, returning its inner callback a; any other
        // callback passes through as given.
        return callback instanceof u14 && Build.VERSION.SDK_INT >= 26 ? ((u14) callback).a : callback;
    }

    /**
     * Walks the descendants of node depth-first using an explicit stack. Only vertically
     * scrollable containers are reported to visitor; each is reported with depth + 1, and its own
     * subtree is walked by a recursive call at that depth.
     */
    public static final void traverseSemanticsNodes(SemanticsNode node, int depth, Function1 visitor) {
        // The vector starts with room for 16 nodes and grows as children are pushed.
        MutableVector stack = new MutableVector(new SemanticsNode[16], 0);
        List children = node.getChildren$ui_release(false, false, false);
        while (true) {
            // Children are appended at the end and popped from the end, so the last child is
            // visited first.
            stack.addAll(stack.getSize(), children);
            while (true) {
                int size = stack.getSize();
                if (size == 0) {
                    return;
                }
                SemanticsNode current = (SemanticsNode) stack.removeAt(size - 1);
                // Transparent nodes and nodes marked invisible to the user are excluded.
                boolean excluded = current.isTransparent$ui_release() || current.getUnmergedConfig$ui_release().contains(SemanticsProperties.INSTANCE.getInvisibleToUser());
                SemanticsConfiguration config = current.getUnmergedConfig$ui_release();
                SemanticsConfiguration properties = config;
                // Excluded nodes, disabled nodes and nodes with empty bounds are dropped
                // together with their whole subtree. Their children are never pushed.
                if (!excluded && !properties.contains(SemanticsProperties.INSTANCE.getDisabled())) {
                    NodeCoordinator coordinator = current.findCoordinatorToGetBounds$ui_release();
                    if (coordinator == null) {
                        throw new IllegalStateException("Expected semantics node to have a coordinator.");
                    }
                    IntRect bounds = IntRectKt.roundToIntRect(LayoutCoordinatesKt.boundsInWindow(coordinator));
                    // Requires positive width and height after rounding. A node whose window
                    // bounds round to zero width is skipped along with its subtree.
                    if (bounds.getLeft() < bounds.getRight() && bounds.getTop() < bounds.getBottom()) {
                        androidx.compose.ui.semantics.SemanticsPropertyKey scrollKey = SemanticsActions.INSTANCE.getScrollByOffset();
                        Function2 scrollAction = (Function2) SemanticsConfigurationKt.getOrNull(config, scrollKey);
                        ScrollAxisRange scrollRange = (ScrollAxisRange) SemanticsConfigurationKt.getOrNull(properties, SemanticsProperties.INSTANCE.getVerticalScrollAxisRange());
                        // A node counts as scrollable only when it has a scroll-by-offset action
                        // and a vertical range whose current max is above 0. A node whose max is 0
                        // is treated as plain and its children are searched.
                        if (scrollAction != null && scrollRange != null && ((Number) scrollRange.getMaxValue().invoke()).floatValue() > 0.0f) {
                            int childDepth = 1 + depth;
                            // jd3 carries the node, its depth, its window bounds and the
                            // coordinator that produced them.
                            visitor.invoke(new jd3(current, childDepth, bounds, coordinator));
                            // After this recursion, continue skips pushing this node's children,
                            // so they are walked only by the recursive call at the deeper depth.
                            traverseSemanticsNodes(current, childDepth, visitor);
                            continue;
                        }
                        // Breaking out of the inner loop sends these children back to the outer
                        // loop's addAll, which pushes them.
                        children = current.getChildren$ui_release(false, false, false);
                        break;
                    }
                }
            }
        }
    }

    public static ActionMode.Callback wrapActionModeCallback(ActionMode.Callback callback, TextView textView) {
        int sdk = Build.VERSION.SDK_INT;
        // Wraps only on API 26 and 27, and never wraps null or an existing u14, so repeated calls
        // do not nest wrappers; unwrapActionModeCallback removes the wrapper again.
        return (sdk < 26 || sdk > 27 || (callback instanceof u14) || callback == null) ? callback : new u14(callback, textView);
    }

    public static JobImpl createDefault() {
        // A JobImpl created with a null parent is a standalone job.
        return new JobImpl(null);
    }

    /**
     * Renders a bordered, vertically scrolling card containing an icon, a headline (the title, or
     * the normalized phone when the title is blank), a row with a change link, a code text field,
     * a submit button, an optional alternative-action row and an optional status row. The code,
     * the submit state and the local error are kept in saveable state owned by this function.
     */
    public static final void PhoneFieldContent(String phone, String title, String initialCode, boolean loading, boolean showAlternative, boolean hasError, boolean showStatus, String statusMessage, SuspendFunction1 onCodeChange, Function2 onSubmit, Callback0 onChangePhone, Callback0 onAlternativeClick, Composer composerParam, int changed) {
        ArrangementMarker centerArrangement = Arrangements.center;
        // These getClass calls only reject null callbacks; onCodeChange has no dirty bits of its
        // own and is compared later by instance.
        onCodeChange.getClass();
        onSubmit.getClass();
        onChangePhone.getClass();
        onAlternativeClick.getClass();
        ComposerImpl composer = (ComposerImpl) composerParam;
        composer.startRestartGroup(1104253369);
        // Each parameter gets a 3-bit slot: its higher bit means changed and its lower bit means
        // unchanged. For phone these are 4 and 2, for title 32 and 16, and so on through
        // statusMessage.
        int dirty = changed | (composer.changed(phone) ? 4 : 2) | (composer.changed(title) ? 32 : 16);
        int dirtyFlags = dirty | (composer.changed(initialCode) ? 256 : 128) | (composer.changed(loading) ? 2048 : 1024)
                | (composer.changed(showAlternative) ? 16384 : 8192) | (composer.changed(hasError) ? 131072 : 65536)
                | (composer.changed(showStatus) ? 1048576 : 524288) | (composer.changed(statusMessage) ? 8388608 : 4194304);
        // The three callbacks are tracked in a second int using the same slot layout, starting
        // again from bit 1.
        int callbackFlags = (composer.changedInstance(onSubmit) ? 4 : 2) | (composer.changedInstance(onChangePhone) ? 32 : 16) | (composer.changedInstance(onAlternativeClick) ? 256 : 128);
        // The body is skipped only when every slot holds just its unchanged bit and bit 0 is
        // clear; 306783378 is 0x12492492, the mask with bit 0 removed, and 146 is 0x92 for the
        // callbacks. For example, a new phone puts 4 in place of 2 in the lowest slot, so the body
        // runs.
        if (composer.shouldExecute(dirtyFlags & 1, (dirtyFlags & 0x12492493) != 306783378 || (callbackFlags & 0x93) != 146)) {
            Object[] codeInputs = new Object[0];
            // The initialCode slot occupies bits 7 to 9, and 256 is its changed bit; a new
            // initialCode therefore rebuilds the remembered initializer.
            int codeChanged = (dirtyFlags & 0x380) == 256 ? 1 : 0;
            Object codeInit = composer.rememberedValue();
            SingletonToken empty = EmptyMarker.EMPTY;
            // rememberedValue returns EMPTY on the first composition, which is when the
            // initializer is created and stored.
            if (codeChanged != 0 || codeInit == empty) {
                codeInit = new ValueLambda(initialCode, (byte) 1);
                composer.updateRememberedValue(codeInit);
            }
            // With no inputs, the saved value is restored after recreation, and the initializer is
            // used only when nothing is saved.
            MutableValue codeState = (MutableValue) SaveableHelpers.rememberSaveable(codeInputs, (Callback0) codeInit, composer, 0);
            Object[] submitInputs = new Object[0];
            Object submitInit = composer.rememberedValue();
            if (submitInit == empty) {
                submitInit = new EmptyStateLambda((byte) 22);
                composer.updateRememberedValue(submitInit);
            }
            // A separate remembered initializer feeds this saveable state; its lambda is created
            // once and never rebuilt, because it depends on no parameter.
            MutableValue submitState = (MutableValue) SaveableHelpers.rememberSaveable(submitInputs, (Callback0) submitInit, composer, 48);
            Object[] errorInputs = new Object[0];
            Object errorInit = composer.rememberedValue();
            if (errorInit == empty) {
                errorInit = new EmptyStateLambda((byte) 23);
                composer.updateRememberedValue(errorInit);
            }
            MutableValue errorState = (MutableValue) SaveableHelpers.rememberSaveable(errorInputs, (Callback0) errorInit, composer, 48);
            // A non-null local error both sets the field's error flag and becomes its supporting
            // text, unless hasError overrides it.
            String errorText = (String) errorState.getValue();
            ScrollStateHolder scrollState = ScrollHelpers.rememberScrollState(composer);
            AppColors theme = (AppColors) composer.consume(ThemeLocals.localColors);
            // The submit strings are resolved here so that their current values can be passed to
            // the click handler and compared when deciding whether to rebuild it.
            String firstSubmitText = StringResourcesKt.stringResource(ss3.c(), composer, 0);
            String secondSubmitText = StringResourcesKt.stringResource(ss3.d(), composer, 0);
            String thirdSubmitText = StringResourcesKt.stringResource((StringResource) ss3.t0.getValue(), composer, 0);
            String errorLabel = StringResourcesKt.stringResource((StringResource) ss3.v.getValue(), composer, 0);
            String defaultStatusText = StringResourcesKt.stringResource(ss3.b(), composer, 0);
            String statusIconDescription = StringResourcesKt.stringResource(ss3.a(), composer, 0);
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            Modifier scrollModifier = ScrollHelpers.verticalScroll(modifier, scrollState);
            FillElement fillWidth = androidx.compose.foundation.layout.b.a;
            Modifier fillModifier = scrollModifier.then(fillWidth);
            ColorGroup palette = theme.surface;
            ColorGroup statusPalette = theme.info;
            TextColors outlineColors = palette.text;
            AccentColors accentColors = palette.accent;
            // Border and background share the same 16 rounded shape, and the 24 padding on both
            // axes keeps the content inside them.
            Modifier columnModifier = NodeUtils.paddingXY(ComposableLambdas.backgroundModifier(MaterialHelpers.border(1.0f, palette.background.outline, fillModifier, ShapeHelpers.roundedCorner(16.0f)), palette.background.fill, ShapeHelpers.roundedCorner(16.0f)), 24.0f, 24.0f);
            HorizontalAlignment centerHorizontally = Alignments.CenterHorizontally;
            // Top arrangement with horizontal centering; this policy lays out every child emitted
            // until the matching endNode.
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, composer, 48);
            int columnKey = Long.hashCode(CachedIcons.compositeKeyHash(composer));
            LocalMap columnLocals = composer.currentLocalMap();
            Modifier columnMaterialized = ObjectUtils2.apply(composer, columnModifier);
            ComposeNodeCompanion.INSTANCE.getClass();
            // Each layout node follows the same order: startNode, then create on first insertion
            // or reuse, then set the measure policy, then the locals and hash, then init, then the
            // modifier.
            composer.startNode();
            boolean inserting = composer.isInserting();
            NodeFactory nodeFactory = NodeFactory.LAYOUT_NODE;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeSetters.SET_MEASURE_POLICY;
            Updater.set(composer, setMeasurePolicy, columnPolicy);
            NodeSetter setLocals = ComposeSetters.SET_LOCAL_MAP;
            NodeUpdates.setLocalMapAndHash(composer, columnLocals, setLocals, columnKey, composer);
            Updater.init(composer);
            NodeSetter setModifier = ComposeSetters.SET_MODIFIER;
            Updater.set(composer, setModifier, columnMaterialized);
            SpacerHelpers.spacer(composer, androidx.compose.foundation.layout.b.d(modifier, 32.0f));
            IconHelpers.image(ImageResourcesKt.painterResource((DrawableResource) fw0.q.getValue(), composer, 0), null, androidx.compose.foundation.layout.b.h(modifier, 40.0f), accentColors.fill, composer, 440, 0);
            SpacerHelpers.spacer(composer, androidx.compose.foundation.layout.b.d(modifier, 16.0f));
            // A blank title, including spaces only, shows the normalized phone as the headline.
            String headline = StringsKt.isBlank(title) ? normalizePhoneNumber(phone) : title;
            CompositionLocalKey typographyLocal = TypographyLocals.localTypography;
            TextComposables.styledText(null, headline, ((Typography) composer.consume(typographyLocal)).body.medium, 0L, 0, composer, 0, 25);
            SpacerHelpers.spacer(composer, androidx.compose.foundation.layout.b.d(modifier, 8.0f));
            // The phone number is shown under the title only when a title is present.
            if (!StringsKt.isBlank(title)) {
                // Each branch opens a replace group with its own key; the empty group in the else
                // branch keeps the group structure consistent when title toggles between blank and
                // set.
                composer.startReplaceGroup(-1451139378);
                TextComposables.styledText(null, normalizePhoneNumber(phone), ((Typography) composer.consume(typographyLocal)).body.small, outlineColors.fill, 0, composer, 0, 17);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1450907777);
                composer.endReplaceGroup();
            }
            SpacerHelpers.spacer(composer, androidx.compose.foundation.layout.b.d(modifier, 32.0f));
            SingletonToken phoneRowArrangement = Arrangements.spaceBetween;
            VerticalAlign centerVertically = Alignments.centerVertically;
            // spaceBetween pushes the change link to the start of the row and the second text to
            // its end.
            RowMeasurePolicy phoneRowPolicy = RowPolicies.rowMeasurePolicy(phoneRowArrangement, centerVertically, composer, 54);
            int phoneRowKey = Long.hashCode(CachedIcons.compositeKeyHash(composer));
            LocalMap phoneRowLocals = composer.currentLocalMap();
            Modifier phoneRowMaterialized = ObjectUtils2.apply(composer, fillWidth);
            composer.startNode();
            if (composer.isInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, setMeasurePolicy, phoneRowPolicy);
            NodeUpdates.setLocalMapAndHash(composer, phoneRowLocals, setLocals, phoneRowKey, composer);
            Updater.init(composer);
            Updater.set(composer, setModifier, phoneRowMaterialized);
            String changeText = StringResourcesKt.stringResource((StringResource) ss3.z.getValue(), composer, 0);
            long linkColor = theme.primary.text.primary;
            TextStyle2 linkStyle = ((Typography) composer.consume(typographyLocal)).label.medium;
            // The onChangePhone slot is bits 4 to 6 of callbackFlags, with 32 as its changed bit;
            // only then is the click lambda rebuilt.
            int changeClickChanged = (callbackFlags & 0x70) == 32 ? 1 : 0;
            Object changeClick = composer.rememberedValue();
            if (changeClickChanged != 0 || changeClick == empty) {
                changeClick = new ClickLambda(onChangePhone, (byte) 7);
                composer.updateRememberedValue(changeClick);
            }
            TextComposables.styledText(androidx.compose.foundation.b.b(modifier, false, null, (Callback0) changeClick, 15), changeText, linkStyle, linkColor, 0, composer, 0, 16);
            TextComposables.styledText(null, StringResourcesKt.stringResource((StringResource) ss3.s0.getValue(), composer, 0), ((Typography) composer.consume(typographyLocal)).body.medium, 0L, 0, composer, 0, 25);
            composer.endNode();
            SpacerHelpers.spacer(composer, androidx.compose.foundation.layout.b.d(modifier, 6.0f));
            String code = (String) codeState.getValue();
            // The field shows an error look when there is a local error, when the status row is
            // requested, or when the caller reports an error.
            boolean showError = errorText != null || showStatus || hasError;
            // The caller's error label takes priority over the local error text; with neither
            // present, supportingText is null.
            String supportingText = hasError ? errorLabel : errorText;
            KeyboardActionPresets.INSTANCE.getClass();
            KeyboardActions2 inputStyle = KeyboardActionPresets.DONE;
            KeyboardOptionsSpec keyboardOptions = new KeyboardOptionsSpec(7, 7, 115);
            // The change handler captures both states and onCodeChange, so a new instance of any
            // of them forces a new handler.
            boolean codeChangeChanged = composer.changed(codeState) | composer.changed(errorState) | composer.changedInstance(onCodeChange);
            Object onValueChange = composer.rememberedValue();
            if (codeChangeChanged || onValueChange == empty) {
                onValueChange = new EmailChangeLambda(onCodeChange, codeState, errorState, (byte) 0);
                composer.updateRememberedValue(onValueChange);
            }
            TextFieldHelpers.textField(code, (SuspendFunction1) onValueChange, null, false, showError, supportingText, null, null, keyboardOptions, true, false, inputStyle, null, false, 0, null, composer, 0, 390, 0, 2075449);
            SpacerHelpers.spacer(composer, androidx.compose.foundation.layout.b.d(modifier, 32.0f));
            String buttonText = StringResourcesKt.stringResource((StringResource) ss3.q.getValue(), composer, 0);
            // While loading, the button is disabled, and loading is also passed on as the button's
            // own argument.
            boolean enabled = !loading;
            // (dirtyFlags & 0xe) == 4 means phone changed, and (callbackFlags & 0xe) == 4 means
            // onSubmit changed; any of these, or a changed state or string, rebuilds the click
            // handler.
            boolean submitChanged = (dirtyFlags & 0xe) == 4 | composer.changed(submitState) | composer.changed(firstSubmitText) | composer.changed(secondSubmitText) | composer.changed(errorState) | composer.changed(codeState) | composer.changed(thirdSubmitText)
                    | (callbackFlags & 0xe) == 4;
            Object onButtonClick = composer.rememberedValue();
            if (submitChanged || onButtonClick == empty) {
                // z62 receives the phone, the three submit strings, onSubmit and the three states,
                // so it works on current values when clicked.
                onButtonClick = new z62(phone, firstSubmitText, secondSubmitText, thirdSubmitText, onSubmit, submitState, codeState, errorState);
                composer.updateRememberedValue(onButtonClick);
            }
            // Shifting by 9 moves loading's bits (0x1C00) into the 0x380000 slot of PrimaryButtons.Button. For
            // example, 2048 << 9 = 0x100000. loading disables the button and is also passed to it.
            PrimaryButtons.Button(buttonText, (Callback0) onButtonClick, fillWidth, enabled, null, null, loading, composer, dirtyFlags << 9 & 0x380000 | 0x180, 176);
            // The divider row, the alternative label and the clickable alternative row exist only
            // while showAlternative is true.
            if (showAlternative) {
                composer.startReplaceGroup(-1448437821);
                SpacerHelpers.spacer(composer, androidx.compose.foundation.layout.b.d(modifier, 32.0f));
                RowMeasurePolicy dividerRowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48);
                int dividerRowKey = Long.hashCode(CachedIcons.compositeKeyHash(composer));
                LocalMap dividerRowLocals = composer.currentLocalMap();
                Modifier dividerRowMaterialized = ObjectUtils2.apply(composer, fillWidth);
                composer.startNode();
                if (composer.isInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, setMeasurePolicy, dividerRowPolicy);
                NodeUpdates.setLocalMapAndHash(composer, dividerRowLocals, setLocals, dividerRowKey, composer);
                Updater.init(composer);
                Updater.set(composer, setModifier, dividerRowMaterialized);
                // A weight of 1 passes the positive check and stays below Float.MAX_VALUE, so both
                // dividers take weight 1 and split the leftover width evenly around the label.
                if (!(1.0f > 0.0)) {
                    qn1.a("invalid weight; must be greater than zero");
                }
                Dividers.horizontal(new WeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true), 0.0f, outlineColors.muted, composer, 0);
                SpacerHelpers.spacer(composer, androidx.compose.foundation.layout.b.l(modifier, 8.0f));
                TextComposables.styledText(null, StringResourcesKt.stringResource((StringResource) ss3.r0.getValue(), composer, 0), ((Typography) composer.consume(typographyLocal)).body.medium, accentColors.fill, 3, composer, 0, 1);
                SpacerHelpers.spacer(composer, androidx.compose.foundation.layout.b.l(modifier, 8.0f));
                float weight = 1.0f;
                if (!(1.0f > 0.0)) {
                    qn1.a("invalid weight; must be greater than zero");
                }
                Dividers.horizontal(new WeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), 0.0f, outlineColors.muted, composer, 0);
                composer.endNode();
                SpacerHelpers.spacer(composer, androidx.compose.foundation.layout.b.d(modifier, 6.0f));
                // The alternative row is a 36-high, full-width click target holding a centered
                // label and an icon.
                Modifier alternativeRowModifier = androidx.compose.foundation.layout.b.d(fillWidth, 36.0f);
                // The onAlternativeClick slot is bits 7 to 9, with 256 as its changed bit.
                int alternativeClickChanged = (callbackFlags & 0x380) == 256 ? 1 : 0;
                Object alternativeClick = composer.rememberedValue();
                if (alternativeClickChanged != 0 || alternativeClick == empty) {
                    alternativeClick = new ClickLambda(onAlternativeClick, (byte) 8);
                    composer.updateRememberedValue(alternativeClick);
                }
                Modifier clickableRowModifier = androidx.compose.foundation.b.b(alternativeRowModifier, false, null, (Callback0) alternativeClick, 15);
                RowMeasurePolicy alternativeRowPolicy = RowPolicies.rowMeasurePolicy(centerArrangement, centerVertically, composer, 54);
                int alternativeRowKey = Long.hashCode(CachedIcons.compositeKeyHash(composer));
                LocalMap alternativeRowLocals = composer.currentLocalMap();
                Modifier alternativeRowMaterialized = ObjectUtils2.apply(composer, clickableRowModifier);
                composer.startNode();
                if (composer.isInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, setMeasurePolicy, alternativeRowPolicy);
                NodeUpdates.setLocalMapAndHash(composer, alternativeRowLocals, setLocals, alternativeRowKey, composer);
                Updater.init(composer);
                Updater.set(composer, setModifier, alternativeRowMaterialized);
                TextComposables.styledText(null, StringResourcesKt.stringResource((StringResource) ss3.p.getValue(), composer, 0), ((Typography) composer.consume(typographyLocal)).title.medium, accentColors.fill, 3, composer, 0, 1);
                SpacerHelpers.spacer(composer, androidx.compose.foundation.layout.b.l(modifier, 2.0f));
                IconHelpers.image(ImageResourcesKt.painterResource((DrawableResource) fw0.j.getValue(), composer, 0), null, androidx.compose.foundation.layout.b.h(modifier, 20.0f), accentColors.fill, composer, 440, 0);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1446596545);
                composer.endReplaceGroup();
            }
            // The status row is hidden whenever hasError is true, even if showStatus is set.
            if (showStatus && !hasError) {
                composer.startReplaceGroup(-1446515945);
                SpacerHelpers.spacer(composer, androidx.compose.foundation.layout.b.d(modifier, 32.0f));
                RowMeasurePolicy statusRowPolicy = RowPolicies.rowMeasurePolicy(centerArrangement, centerVertically, composer, 54);
                int statusRowKey = Long.hashCode(CachedIcons.compositeKeyHash(composer));
                LocalMap statusRowLocals = composer.currentLocalMap();
                Modifier statusRowMaterialized = ObjectUtils2.apply(composer, fillWidth);
                composer.startNode();
                if (composer.isInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, setMeasurePolicy, statusRowPolicy);
                NodeUpdates.setLocalMapAndHash(composer, statusRowLocals, setLocals, statusRowKey, composer);
                Updater.init(composer);
                Updater.set(composer, setModifier, statusRowMaterialized);
                // A null statusMessage falls back to the default status string resolved earlier.
                String status = statusMessage == null ? defaultStatusText : statusMessage;
                long statusColor = statusPalette.text.primary;
                TextComposables.plainText(null, status, TextStyle2.copy(((Typography) composer.consume(typographyLocal)).body.small, 0L, 0L, null, null, 0L, 0, 2, 0L, null, 16711679), statusColor, 3,
                        composer, 0, 1);
                // The icon is 20 in size with 6 of padding before it, which separates it from the
                // status text.
                Modifier iconModifier = androidx.compose.foundation.layout.b.h(NodeUtils.paddingDefault(modifier, 6.0f, 0.0f, 0.0f, 0.0f, 14), 20.0f);
                IconHelpers.image(ImageResourcesKt.painterResource((DrawableResource) fw0.f.getValue(), composer, 0), statusIconDescription, iconModifier, statusPalette.accent.primary, composer,
                        392, 0);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1445524193);
                composer.endReplaceGroup();
            }
            // Closes the column node opened at the start of the body; every row node above has
            // already been closed.
            composer.endNode();
        } else {
            // Nothing changed, so the previous output of this group is kept as it is.
            composer.skipToGroupEnd();
        }
        ScopeUpdateRecord scope = composer.endRestartGroup();
        if (scope != null) {
            // The update block is built from every argument plus changed, so a later recomposition
            // of this scope can run again with the same inputs.
            scope.updateBlock = new a72(phone, title, initialCode, loading, showAlternative, hasError, showStatus, statusMessage, onCodeChange, onSubmit, onChangePhone, onAlternativeClick, changed);
        }
    }

    /**
     * Registers RegistrationRoute with builder, using content bound to navigator; nothing is drawn
     * directly.
     */
    public static final void RegistrationNavEntry(RouteRegistry builder, RouteBackStack navigator, Composer composerParam, int changed) {
        navigator.getClass();
        ComposerImpl composer = (ComposerImpl) composerParam;
        composer.startRestartGroup(1437102818);
        int dirty = (composer.changed(builder) ? 4 : 2) | changed | (composer.changed(navigator) ? 32 : 16);
        // Registration is skipped only when both builder and navigator report unchanged, their
        // slots reading 2 and 16, and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            RouteScreenContent content = new RouteScreenContent(navigator, (byte) 1);
            builder.add(RegistrationRoute.class, content);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateRecord scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new s53(builder, navigator, changed, (byte) 0);
        }
    }

    public static final RoundRect createRoundedRectRadii(float left, float top, float right, float bottom, long radius) {
        // The high 32 bits carry the x radius and the low 32 bits the y radius.
        float radiusX = Float.intBitsToFloat((int) (radius >> 32));
        float radiusY = Float.intBitsToFloat((int) (radius & 0xffffffffL));
        long packed = (long) Float.floatToRawIntBits(radiusX) << 32
                | 0xffffffffL & Float.floatToRawIntBits(radiusY);
        // The same radius pair is given to all four corners. For example, x 8 and y 4 give every
        // corner an 8 by 4 ellipse.
        return RoundRectRadii.roundRect(left, top, right, bottom, packed, packed, packed, packed);
    }

    public static final void cancelCoroutineJob(CoroutineContext context, CancellationException cancellationException) {
        Job job = (Job) context.get(Job.Key);
        // A context without a Job is left alone, and cancellation is then a no-op.
        if (job != null) {
            job.cancel(cancellationException);
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value != null) {
            return;
        }
        // Only a null value reaches gk1.v, with the caller's message.
        gk1.v(message);
    }

    /**
     * Collects items and predicate filters from ancestor nodes of type key ry3.a into ny3, then
     * builds a py3 list of the items that pass every filter, with separators tidied.
     */
    public static final py3 buildFilterChain(DelegatableNode node) {
        ny3 collector = new ny3();
        p addFilter = new p(1, collector, ny3.class, "addFilter", "addFilter$foundation(Lkotlin/jvm/functions/Function1;)V", 0, (byte) 7);
        ij2 collectorVisitor = new ij2(collector, (byte) 28);
        ij2 visitor = new ij2(collectorVisitor, addFilter);
        androidx.compose.ui.node.TraversableNodeKt.traverseAncestors(node, ry3.a, visitor);
        MutableObjectList result = new MutableObjectList();
        MutableObjectList items = collector.a;
        Object[] itemArray = items.content;
        int itemCount = items._size;
        bz3 separator = bz3.b;
        // leading stays true until the first non-separator item, so any number of leading
        // separators is dropped.
        boolean leading = true;
        // previous is the last item kept, not the last one seen, so a rejected item does not count
        // when collapsing separators.
        oy3 previous = null;
        // Keeps items that pass every filter, dropping leading and repeated separators.
        nextItem:
        for (int index = 0; index < itemCount; index++) {
            oy3 item = (oy3) itemArray[index];
            if (leading && item == separator) {
                continue;
            }
            leading = false;
            // For example, items S, A, S, B rejected, S, C give A, S, C: the second separator
            // follows a kept separator because B was dropped.
            if (item == separator && previous == separator) {
                continue;
            }
            if (item != separator) {
                MutableObjectList filters = collector.b;
                Object[] filterArray = filters.content;
                int filterCount = filters._size;
                for (int filterIndex = 0; filterIndex < filterCount; filterIndex++) {
                    // One false filter drops the item. Separators skip the filter check and are
                    // kept or dropped only by position.
                    if (!(Boolean) ((Function1) filterArray[filterIndex]).invoke(item)) {
                        continue nextItem;
                    }
                }
            }
            result.add(item);
            previous = item;
        }
        // Because repeated separators are already collapsed, at most one trailing separator
        // remains, and it is removed here.
        if ((oy3) (!result.isEmpty() ? result.content[result._size - 1] : null) == separator) {
            result.removeAt(result._size - 1);
        }
        List list = result.asMutableList();
        return new py3(list);
    }

    public static final String readStringOfLength(kotlinx.io.Buffer buffer, long byteCount) {
        // A zero count returns the empty string without touching the buffer.
        if (byteCount == 0L) {
            return "";
        }
        Segment segment = BufferSegments.head(buffer);
        if (segment != null) {
            // When the head segment holds the whole range, the bytes are decoded in place with no
            // copy, and skip then consumes them. For example, a head of 100 bytes with a request
            // of 30 decodes pos to pos + 30.
            if (segment.getSize() >= byteCount) {
                byte[] data = BufferSegments.data(segment);
                int start = BufferSegments.pos(segment);
                String result = _Utf8Kt.commonToUtf8String(data, start, Math.min(BufferSegments.limit(segment), ((int) byteCount) + start));
                buffer.skip(byteCount);
                return result;
            }
            // A range spanning several segments is copied out first; that read consumes the bytes
            // and fails through require if the buffer holds fewer than requested.
            byte[] bytes = readByteArrayOfSize(buffer, (int) byteCount);
            return _Utf8Kt.commonToUtf8String(bytes, 0, bytes.length);
        }
        // A null head with a non-zero count goes to t6.g.
        t6.g("Unreacheable");
        return null;
    }

    public static long flipInsetsForOrientation(long constraints, LayoutOrientation orientation) {
        LayoutOrientation horizontal = LayoutOrientation.Horizontal;
        // Horizontal leaves the bounds as they are; any other orientation swaps the width and
        // height bounds. For example, width 0..100 and height 0..50 become width 0..50 and height
        // 0..100.
        return ConstraintsKt.Constraints(orientation == horizontal ? ConstraintUtil.minWidth(constraints) : ConstraintUtil.minHeight(constraints), orientation == horizontal ? ConstraintUtil.maxWidth(constraints) : ConstraintUtil.maxHeight(constraints),
                orientation == horizontal ? ConstraintUtil.minHeight(constraints) : ConstraintUtil.minWidth(constraints), orientation == horizontal ? ConstraintUtil.maxHeight(constraints) : ConstraintUtil.maxWidth(constraints));
    }

    public static final boolean rectContains(Rect rect, float x, float y) {
        // All edges are inclusive, so a point lying exactly on the right or bottom edge counts as
        // inside.
        return rect.getLeft() <= x && x <= rect.getRight() && rect.getTop() <= y && y <= rect.getBottom();
    }

    public static long sizeWithoutStart(int mask, long constraints) {
        // Min width always drops to 0. Min height survives only when mask has bit 4, and the max
        // bounds are kept. For example, mask 0 turns min 10x20 into min 0x0.
        return ConstraintsKt.Constraints(0, ConstraintUtil.maxWidth(constraints), (mask & 4) != 0 ? ConstraintUtil.minHeight(constraints) : 0, ConstraintUtil.maxHeight(constraints));
    }

    /**
     * Returns true when some stage consumed the event; a null component always returns false.
     */
    public static boolean dispatchKeyEventCompat(KeyEventDispatcher.Component component, View view, Window.Callback callback, KeyEvent keyEvent) {
        if (component != null) {
            // From API 28 on, the component's own superDispatchKeyEvent handles everything.
            if (Build.VERSION.SDK_INT >= 28) {
                return component.superDispatchKeyEvent(keyEvent);
            }
            if (callback instanceof Activity) {
                Activity activity = (Activity) callback;
                // The activity is told about user interaction before any dispatch stage runs.
                activity.onUserInteraction();
                Window window = activity.getWindow();
                // The action-bar menu shortcut applies only when the window has feature 8 and the
                // key code is 82.
                if (window.hasFeature(8)) {
                    ActionBar actionBar = activity.getActionBar();
                    if (keyEvent.getKeyCode() == 82 && actionBar != null) {
                        // The lookup runs once; on failure the method stays null and the flag
                        // still turns true, so failures are not retried.
                        if (!menuKeyMethodResolved) {
                            try {
                                onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                            } catch (NoSuchMethodException ignored) {
                            }
                            menuKeyMethodResolved = true;
                        }
                        Method method = onMenuKeyEventMethod;
                        boolean handled = false;
                        if (method != null) {
                            try {
                                Object invoke = method.invoke(actionBar, keyEvent);
                                if (invoke != null) {
                                    // A null result from invoke leaves handled false.
                                    handled = (Boolean) invoke;
                                }
                            } catch (IllegalAccessException | InvocationTargetException ignored) {
                            }
                        }
                        if (handled) {
                            return true;
                        }
                    }
                }
                // The order is window, then the decor view's unhandled-key listeners, then KeyEvent.dispatch back
                // into the activity. Each step runs only if the one before did not consume the
                // key.
                if (!window.superDispatchKeyEvent(keyEvent)) {
                    View decorView = window.getDecorView();
                    if (ViewCompatKeys.dispatchUnhandledKeyEventBeforeHierarchy(decorView, keyEvent)) {
                        return true;
                    }
                    return keyEvent.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
                }
                return true;
            }
            if (callback instanceof Dialog) {
                Dialog dialog = (Dialog) callback;
                // Dialog keeps its key listener in a private field, so reflection is the only way
                // to reach it; the lookup is attempted only once.
                if (!dialogListenerFieldResolved) {
                    try {
                        dialogOnKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                        dialogOnKeyListenerField.setAccessible(true);
                    } catch (NoSuchFieldException ignored) {
                    }
                    dialogListenerFieldResolved = true;
                }
                Field field = dialogOnKeyListenerField;
                DialogInterface.OnKeyListener onKeyListener = null;
                if (field != null) {
                    try {
                        onKeyListener = (DialogInterface.OnKeyListener) field.get(dialog);
                    } catch (IllegalAccessException ignored) {
                    }
                }
                // The dialog's key listener gets the first chance. If it consumes the key, control
                // skips the window stages and returns true.
                if (onKeyListener == null || !onKeyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                    Window window = dialog.getWindow();
                    if (!window.superDispatchKeyEvent(keyEvent)) {
                        View decorView = window.getDecorView();
                        if (ViewCompatKeys.dispatchUnhandledKeyEventBeforeHierarchy(decorView, keyEvent)) {
                            return true;
                        }
                        return keyEvent.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : null, dialog);
                    }
                }
                return true;
            }
            // For other callbacks, the view's unhandled-key listeners run first, then the
            // component's superDispatchKeyEvent.
            if (view != null && ViewCompatKeys.dispatchUnhandledKeyEventBeforeHierarchy(view, keyEvent) || component.superDispatchKeyEvent(keyEvent)) {
                return true;
            }
        }
        return false;
    }

    public static final void ensureJobActive(CoroutineContext context) {
        Job job = (Job) context.get(Job.Key);
        // No Job means there is nothing to check; an inactive Job throws its own cancellation
        // exception.
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    public static final WorkGenerationalId cloneWithProperties(WorkSpec source) {
        source.getClass();
        // Only the id and the generation are taken from the spec; the new id carries no other
        // field.
        return new WorkGenerationalId(source.id, source.getGeneration());
    }

    public static final LifecycleOwner findRootOwner(View view) {
        view.getClass();
        while (view != null) {
            // The walk goes up the parent chain and stops at the first view tagged with a
            // LifecycleOwner, or at a parent that is not a View. A null view fails at getClass.
            Object tag = view.getTag(2131297212);
            LifecycleOwner owner = tag instanceof LifecycleOwner ? (LifecycleOwner) tag : null;
            if (owner != null) {
                return owner;
            }
            ViewParent parent = view.getParent();
            // A parent that is not a View ends the walk with null.
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    public static final long halveFloatPair(long packed) {
        // Each half is divided independently. For example, the pair (10, 6) becomes (5, 3), with x
        // kept in the high 32 bits.
        float halfX = Float.intBitsToFloat((int) (packed >> 32)) / 2.0f;
        float halfY = Float.intBitsToFloat((int) (packed & 0xffffffffL)) / 2.0f;
        long high = Float.floatToRawIntBits(halfX);
        return Float.floatToRawIntBits(halfY) & 0xffffffffL | high << 32;
    }

    public static final Job getJobFromContext(CoroutineContext context) {
        Job job = (Job) context.get(Job.Key);
        if (job != null) {
            return job;
        }
        // A missing Job goes to hs0.h with the message and context; null is returned only if that
        // call returns.
        hs0.h(context, "Current context doesn't contain Job in it: ");
        return null;
    }

    public static final String getContextString(Composer composerParam, int resId) {
        Object configurationLocal = androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalConfiguration();
        ComposerImpl composer = (ComposerImpl) composerParam;
        // The configuration value is discarded; reading it ties this call to configuration
        // changes, such as a locale switch, so the string is looked up again.
        composer.consume(configurationLocal);
        return ((Context) composer.consume(CompositionLocals.localContext)).getResources().getString(resId);
    }

    public static PrecomputedTextCompat.Params createTextLayoutParams(TextView textView) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 28) {
            // From API 28 on, the TextView supplies the full metrics parameters directly.
            return new PrecomputedTextCompat.Params(textView.getTextMetricsParams());
        }
        // The paint is copied so that the returned parameters do not change when the view's paint
        // changes.
        TextPaint textPaint = new TextPaint(textView.getPaint());
        TextDirectionHeuristic textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int breakStrategy = textView.getBreakStrategy();
        int hyphenationFrequency = textView.getHyphenationFrequency();
        // Password fields are always laid out left to right.
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            textDirectionHeuristic = TextDirectionHeuristics.LTR;
        } else {
            boolean rtlLayout = true;
            if (sdk >= 28 && (textView.getInputType() & 0xf) == 3) {
                byte directionality = Character.getDirectionality(DecimalFormatSymbols.getInstance(textView.getTextLocale()).getDigitStrings()[0]
                        .codePointAt(0));
                textDirectionHeuristic = directionality != 1 && directionality != 2 ? TextDirectionHeuristics.LTR
                        : TextDirectionHeuristics.RTL;
            } else {
                if (textView.getLayoutDirection() != 1) {
                    rtlLayout = false;
                }
                // Text direction values 2 to 7 map to fixed heuristics, and 6 keeps
                // FIRSTSTRONG_LTR. Any other value, the default, chooses FIRSTSTRONG_RTL only when
                // the layout direction is 1.
                switch (textView.getTextDirection()) {
                    case 2:
                        textDirectionHeuristic = TextDirectionHeuristics.ANYRTL_LTR;
                        break;
                    case 3:
                        textDirectionHeuristic = TextDirectionHeuristics.LTR;
                        break;
                    case 4:
                        textDirectionHeuristic = TextDirectionHeuristics.RTL;
                        break;
                    case 5:
                        textDirectionHeuristic = TextDirectionHeuristics.LOCALE;
                        break;
                    case 6:
                        break;
                    case 7:
                        textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        break;
                    default:
                        if (rtlLayout) {
                            textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        }
                        break;
                }
            }
        }
        return new PrecomputedTextCompat.Params.Builder(textPaint).setTextDirection(textDirectionHeuristic).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).build();
    }

    public static long indexOfByteInSource(Source bufferedSource, byte value, long endIndex, int mask) {
        // Bit 4 of mask replaces endIndex with Long.MAX_VALUE, so the search runs until a match is
        // found or the source is exhausted.
        if ((mask & 4) != 0) {
            endIndex = Long.MAX_VALUE;
        }
        bufferedSource.getClass();
        if (0L <= endIndex) {
            // endIndex 0 means an empty range and returns -1 without reading.
            if (0L != endIndex) {
                // Each pass requests one byte beyond what has already been searched, then resumes
                // at the old buffer size. For example, with 8192 bytes buffered and no match, the
                // next pass requests 8193 and starts at offset 8192.
                for (long offset = 0L; offset < endIndex && bufferedSource.request(1L + offset); offset = bufferedSource.getBuffer().getSize()) {
                    kotlinx.io.Buffer buffer = bufferedSource.getBuffer();
                    // The search never reads beyond endIndex or beyond what is currently buffered.
                    long limit = Math.min(endIndex, bufferedSource.getBuffer().getSize());
                    buffer.getClass();
                    long end = Math.min(limit, buffer.getSize());
                    _UtilKt.checkBounds(buffer.getSize(), offset, end);
                    long found;
                    search: {
                        Segment head;
                        if (offset != end && (head = BufferSegments.head(buffer)) != null) {
                            long segmentStart = buffer.getSize();
                            notFound: {
                                int index;
                                // Walks from whichever end of the segment list is closer to the offset.
                                if (segmentStart - offset < offset) {
                                    Segment segment;
                                    for (segment = BufferSegments.tail(buffer); segment != null && segmentStart > offset; segment = BufferSegments.prev(segment)) {
                                        // Subtracting segment lengths backward stops at the first
                                        // segment whose start is at or before the offset.
                                        segmentStart -= (long) (BufferSegments.limit(segment) - BufferSegments.pos(segment));
                                        if (segmentStart <= offset) {
                                            break;
                                        }
                                    }
                                    if (segmentStart != -1L) {
                                        while (end > segmentStart) {
                                            segment.getClass();
                                            // The search within a segment uses offsets local to
                                            // that segment: it starts at the offset minus the
                                            // segment start, or 0 for later segments, and stops at
                                            // the segment size or the local end.
                                            index = SegmentKt.indexOf(segment, value, Math.max((int) (offset - segmentStart), 0),
                                                    Math.min(segment.getSize(), (int) (end - segmentStart)));
                                            if (index != -1) {
                                                // A local hit becomes a buffer index by adding the
                                                // segment start.
                                                found = segmentStart + index;
                                                break search;
                                            }
                                            segmentStart += (long) segment.getSize();
                                            segment = BufferSegments.next(segment);
                                            if (segment == null || segmentStart >= end) {
                                                break notFound;
                                            }
                                        }
                                        t6.g("Check failed.");
                                        return 0L;
                                    }
                                } else {
                                    segmentStart = 0L;
                                    while (head != null) {
                                        // next is the start of the following segment, and the walk
                                        // stops at the segment that contains the offset.
                                        long next = BufferSegments.limit(head) - BufferSegments.pos(head) + segmentStart;
                                        if (next > offset) {
                                            break;
                                        }
                                        head = BufferSegments.next(head);
                                        segmentStart = next;
                                    }
                                    if (segmentStart != -1L) {
                                        while (end > segmentStart) {
                                            head.getClass();
                                            index = SegmentKt.indexOf(head, value, Math.max((int) (offset - segmentStart), 0),
                                                    Math.min(head.getSize(), (int) (end - segmentStart)));
                                            if (index != -1) {
                                                found = segmentStart + index;
                                                break search;
                                            }
                                            segmentStart += (long) head.getSize();
                                            head = BufferSegments.next(head);
                                            if (head == null || segmentStart >= end) {
                                                break notFound;
                                            }
                                        }
                                        t6.g("Check failed.");
                                        return 0L;
                                    }
                                }
                            }
                            found = -1L;
                        } else {
                            found = -1L;
                        }
                    }
                    if (found != -1L) {
                        return found;
                    }
                }
            }
            return -1L;
        }
        // Reached only with a negative endIndex; the message is passed to it2.r.
        String prefix;
        String suffix;
        if (endIndex < 0L) {
            prefix = "startIndex (0) and endIndex (";
            suffix = ") should be non negative";
        } else {
            prefix = "startIndex (0) is not within the range [0..endIndex(";
            suffix = "))";
        }
        it2.r(mp3.h(prefix, suffix, endIndex));
        return 0L;
    }

    public static final DisposableHandle invokeOnJobCompletion(Job job, boolean onCancelling, JobNode handler) {
        // JobSupport jobs take the handler directly. Other jobs get it wrapped as a function reference to
        // its invoke method.
        if (job instanceof JobSupport) {
            return ((JobSupport) job).invokeOnCompletionInternal$kotlinx_coroutines_core(onCancelling, handler);
        }
        // The handler's onCancelling flag and the requested flag are both passed on, together with
        // a function reference that calls the handler's invoke.
        return job.invokeOnCompletion(handler.getOnCancelling(), onCancelling, new p(1, handler, JobNode.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, (byte) 3));
    }

    public static final boolean isJobActive(CoroutineContext context) {
        Job job = (Job) context.get(Job.Key);
        // A context without a Job counts as active.
        return job == null || job.isActive();
    }

    public static final boolean isUniformCornerRadius(RoundRect roundRect) {
        long radius = RoundRectRadii.topLeft(roundRect);
        // The top-left corner must be circular, with x bits equal to y bits, and the other three
        // corners must hold the same packed value. For example, 8x8 on all corners gives true, and
        // 8x4 gives false.
        return (0xffffffffL & radius) == (radius >>> 32) && radius == RoundRectRadii.topRight(roundRect) && radius == RoundRectRadii.bottomRight(roundRect) && radius == RoundRectRadii.bottomLeft(roundRect);
    }

    public static Iterator createStateHolder(Function2 factory) {
        // The sequence builder runs factory lazily; each next call resumes it until it yields the
        // next value.
        return SequencesKt.iterator(factory);
    }

    public static final Modifier.Node findNearestNodeOfKind(DelegatableNode node, int kindMask) {
        Modifier.Node child = node.getNode().getChild$ui_release();
        // The aggregate kind set of the child chain lets the method return null without walking
        // when no node below has a kind in kindMask.
        if (child != null && (child.getAggregateChildKindSet$ui_release() & kindMask) != 0) {
            for (; child != null; child = child.getChild$ui_release()) {
                int kindSet = child.getKindSet$ui_release();
                // A node whose kind set has bit value 2 ends the search with null, even if nodes
                // further down would match.
                if ((kindSet & 2) != 0) {
                    return null;
                }
                if ((kindSet & kindMask) != 0) {
                    return child;
                }
            }
            return null;
        }
        return null;
    }

    public String getKeyTypeName() {
        return "JWK";
    }

    @Override
    public String toString() {
        // Only kind 9 uses getKeyTypeName; any other value falls back to Object's toString.
        switch (this.kind) {
            case 9:
                return getKeyTypeName();
            default:
                return super.toString();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
