/*
 * Gathers unrelated static helpers: Android parent-activity and permission lookups, waits and
 * combinators over Google Play services Task objects, suspending on a future, text hit testing
 * over bidirectional runs, polymorphic serializer lookup, lenient string formatting, and the app's
 * Compose text, scaffold and screen functions. The three text composables convert ASCII digits
 * through toPersianDigits before drawing, and TitleText, BodyText, CaptionText, LogoHeader and
 * ResultScreenContent build on them. The blocking Task waits and whenAll share getResultOrThrow
 * and the same immediate-executor listener registration. Both parent-intent helpers resolve names
 * through getParentActivityName. Failures that must escape undeclared go through sneakyThrow.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.text.Layout;

import kotlinx.serialization.modules.SerializersModule;
import androidx.compose.ui.node.LayoutNode;

import com.google.android.gms.tasks.Task;

import io.sentry.android.core.SentryLogcatAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.text.Bidi;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Encoder;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ImageResourcesKt;
import org.jetbrains.compose.resources.StringResource;
import org.jetbrains.compose.resources.StringResourcesKt;

/**
 * Every member is static, so the class serves only as a holder for these helpers and is never
 * instantiated here.
 */
public abstract class AppHelpers extends ServiceContract {
    /**
     * ALIGN_LEFT_MODE through ALIGN_JUSTIFY_MODE get their values, 9, 6, 10 and 5, in the static
     * block rather than at the declaration, so they are not compile-time constants: other classes
     * read them from the field instead of copying the number in.
     */
    public static final int ALIGN_LEFT_MODE;

    public static final int ALIGN_CENTER_MODE;

    public static final int ALIGN_RIGHT_MODE;

    public static final int ALIGN_JUSTIFY_MODE;

    /**
     * A compile-time constant of 15; unlike the alignment modes, its value is copied into each
     * class that reads it, so those classes must be rebuilt when it changes.
     */
    public static final int DEFAULT_LINE_LIMIT = 15;

    // The four values above are Compose's window-insets sides, under the names the insets code
    // reads them by.
    public static final int SIDE_START = 9;

    /**
     * SIDE_START, SIDE_END, SIDE_LEFT and SIDE_RIGHT carry the same numbers as the four alignment
     * modes in the same order (9, 6, 10, 5), but as inlined constants.
     */
    public static final int SIDE_END = 6;

    public static final int SIDE_LEFT = 10;

    public static final int SIDE_RIGHT = 5;

    /**
     * Returns the parent activity's class name declared for componentName, or null when none is
     * declared. The framework's parentActivityName attribute wins; otherwise the meta-data entry
     * is read. A component that does not exist surfaces as NameNotFoundException from
     * getActivityInfo, which callers must handle.
     */
    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        int metaDataFlag;
        PackageManager pm = context.getPackageManager();
        if (Build.VERSION.SDK_INT >= 29) {
            metaDataFlag = 269222528;
        } else {
            metaDataFlag = 787072;
        }
        ActivityInfo info = pm.getActivityInfo(componentName, metaDataFlag);
        String parentActivity = info.parentActivityName;
        if (parentActivity != null) {
            return parentActivity;
        }
        // Without a meta-data bundle there is nowhere else to look, so the answer is null.
        if (info.metaData == null) {
            return null;
        }
        // Manifests can declare the parent through this meta-data key instead of the attribute.
        String parentActivity2 = info.metaData.getString("android.support.PARENT_ACTIVITY");
        if (parentActivity2 == null) {
            return null;
        }
        // A value starting with '.' is relative to the context's package: for package a.b, ".Main"
        // becomes "a.b.Main". Other values are returned as written.
        if (parentActivity2.charAt(0) == '.') {
            return context.getPackageName() + parentActivity2;
        }
        return parentActivity2;
    }

    /**
     * Returns the last value reached when counting from value toward reference in steps of step:
     * the number nearest reference, not past it, that differs from value by a multiple of step. If
     * value already lies at or beyond reference in the step's direction, reference itself is
     * returned.
     */
    public static final int alignToStep(int value, int reference, int step) {
        if (step > 0) {
            if (value >= reference) {
                return reference;
            }
            // Both remainders are folded into 0..step-1 so negative inputs work; their difference
            // mod step is how far reference overshoots the progression. Example value 0, reference
            // 10, step 3: 10 mod 3 is 1, 0 mod 3 is 0, offset 1, result 9, the last of 0, 3, 6, 9.
            // With value -5, reference 3, step 4: -5 mod 4 folds to 3, offset 0, result 3.
            int stepMod = reference % step;
            int posStepMod = stepMod >= 0 ? stepMod : stepMod + step;
            int valueMod = value % step;
            int posValueMod = valueMod >= 0 ? valueMod : valueMod + step;
            int stepOffset = (posStepMod - posValueMod) % step;
            int posStepOffset = stepOffset >= 0 ? stepOffset : stepOffset + step;
            return reference - posStepOffset;
        }
        if (step < 0) {
            if (value <= reference) {
                return reference;
            }
            // The mirror case counts downward. Example value 10, reference 0, step -3: 10 mod 3 is
            // 1, 0 mod 3 is 0, offset 1, result 1, the last of 10, 7, 4, 1.
            int absStep = -step;
            int valueMod2 = value % absStep;
            int posValueMod2 = valueMod2 >= 0 ? valueMod2 : valueMod2 + absStep;
            int stepMod2 = reference % absStep;
            int posStepMod2 = stepMod2 >= 0 ? stepMod2 : stepMod2 + absStep;
            int stepOffset2 = (posValueMod2 - posStepMod2) % absStep;
            int posStepOffset2 = stepOffset2 >= 0 ? stepOffset2 : stepOffset2 + absStep;
            return reference + posStepOffset2;
        }
        // A zero step has no progression; the error goes through Failures.throwIllegalArgument,
        // and the return 0 is reached only if that call returns.
        Failures.throwIllegalArgument("Step is zero.");
        return 0;
    }

    static {
        // Runs once when the class is initialised, before any reader can see the alignment modes;
        // nothing else writes them.
        ALIGN_LEFT_MODE = 9;
        ALIGN_CENTER_MODE = 6;
        ALIGN_RIGHT_MODE = 10;
        ALIGN_JUSTIFY_MODE = 5;
    }

    /**
     * Finds, within one text line, the first word (searching forward) or the last word (searching
     * backward) whose box satisfies rectTest against area, and returns that word's start or end
     * offset respectively, or -1 when no word on the line qualifies. The line is split into bidi
     * runs, the runs are visited in stored order or reversed, and inside a run a binary search
     * picks the character nearest the area's edge before word boundaries from lineBreakIndex are
     * walked.
     */
    public static final int findOffsetInRect(TextLayoutSpan $this$findOffsetInRect, Layout layout, BidiRunMap bidiRunMap, int line, RectF area, LineBreakIndex lineBreakIndex, RectTester rectTest, boolean searchForward) {
        int lineTop = layout.getLineTop(line);
        int lineBottom = layout.getLineBottom(line);
        int lineStart = layout.getLineStart(line);
        int lineEnd = layout.getLineEnd(line);
        // An empty line has no characters to test, so nothing can match.
        if (lineStart == lineEnd) {
            return -1;
        }
        int lineLength = lineEnd - lineStart;
        // Left and right edge of every character of the line, stored as pairs.
        float[] leftRightArray = new float[lineLength * 2];
        // Edges are measured on the span's own layout, from its line start up to the span's
        // lineEnd for the line; entry ndx is (offset - pageStart) * 2.
        Layout pageLayout = $this$findOffsetInRect.layout;
        int pageStart = pageLayout.getLineStart(line);
        int pageEnd = $this$findOffsetInRect.lineEnd(line);
        // The array was sized from the other layout's line, so it must hold two floats for each
        // character of this span's line; TextPreconditions.fail reports it otherwise.
        if (leftRightArray.length < (pageEnd - pageStart) * 2) {
            TextPreconditions.fail("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 2");
        }
        CharacterEdgeCalculator calculator = new CharacterEdgeCalculator($this$findOffsetInRect);
        // Layout.getParagraphDirection returns 1 for a left-to-right paragraph.
        boolean isParagraphLtr = pageLayout.getParagraphDirection(line) == 1;
        int ndx = 0;
        int offset = pageStart;
        while (offset < pageEnd) {
            boolean isRtl = pageLayout.isRtlCharAt(offset);
            float leftEdge;
            float rightEdge;
            // A left-to-right character takes its left edge from the position at its own offset
            // and its right edge from the next offset; a right-to-left character swaps which
            // offset gives which edge. The last position argument is true exactly when the
            // character's direction matches the paragraph's.
            if (isParagraphLtr && !isRtl) {
                leftEdge = calculator.position(offset, false, false, true);
                rightEdge = calculator.position(offset + 1, true, true, true);
            } else if (isParagraphLtr && isRtl) {
                rightEdge = calculator.position(offset, false, false, false);
                leftEdge = calculator.position(offset + 1, true, true, false);
            } else if (isRtl) {
                rightEdge = calculator.position(offset, false, false, true);
                leftEdge = calculator.position(offset + 1, true, true, true);
            } else {
                leftEdge = calculator.position(offset, false, false, false);
                rightEdge = calculator.position(offset + 1, true, true, false);
            }
            leftRightArray[ndx] = leftEdge;
            leftRightArray[ndx + 1] = rightEdge;
            ndx += 2;
            offset++;
        }
        Layout layout2 = (Layout) bidiRunMap.layout;
        int segStart = layout2.getLineStart(line);
        int segLimit = layout2.getLineEnd(line);
        int paragraphIndex = bidiRunMap.paragraphForOffset(segStart, false);
        int paragraphStart = bidiRunMap.paragraphStart(paragraphIndex);
        Bidi bidi = bidiRunMap.paragraphBidi(paragraphIndex);
        Bidi lineBidi;
        BidiRun[] lineRuns;
        // createLineBidi takes offsets relative to the paragraph start and reports runs relative
        // to the line start, hence adding segStart back: with the paragraph at 100 and the line at
        // 120..150, the line Bidi spans 20..50 and a run reported as 0..5 becomes 120..125. An odd
        // embedding level means right-to-left.
        if (bidi != null && (lineBidi = bidi.createLineBidi(segStart - paragraphStart, segLimit - paragraphStart)) != null) {
            int runCount = lineBidi.getRunCount();
            lineRuns = new BidiRun[runCount];
            for (int rllndx = 0; rllndx < runCount; rllndx++) {
                lineRuns[rllndx] = new BidiRun(lineBidi.getRunStart(rllndx) + segStart, lineBidi.getRunLimit(rllndx) + segStart,
                        lineBidi.getRunLevel(rllndx) % 2 == 1);
            }
        } else {
            // Without Bidi data the whole line is one run whose direction is that of its first
            // character.
            lineRuns = new BidiRun[]{new BidiRun(segStart, segLimit, layout2.isRtlCharAt(segStart))};
        }
        IndexProgression intProgression;
        // Forward search visits runs first to last and backward search last to first, so the first
        // hit found is the earliest or latest word respectively.
        if (searchForward) {
            intProgression = new IndexRange(0, lineRuns.length - 1, 1);
        } else {
            intProgression = new IndexProgression(lineRuns.length - 1, 0, -1);
        }
        int runNdx = intProgression.first;
        int lastRunNdx = intProgression.last;
        int step = intProgression.step;
        // Guards against an empty run range; after that the loop ends only by returning, on a hit
        // or after the last run in the chosen direction.
        if (step > 0 && runNdx <= lastRunNdx || step < 0 && lastRunNdx <= runNdx) {
            while (true) {
                BidiRun run = lineRuns[runNdx];
                boolean runIsRtl = run.isRtl;
                int runStart = run.start;
                int runEnd = run.end;
                // A run's visual extent: for a left-to-right run the left edge of its first
                // character and the right edge of its last; in a right-to-left run the first
                // character sits rightmost, so the edges come from the opposite ends.
                float runLeft = runIsRtl ? leftRightArray[(runEnd - 1 - lineStart) * 2] : leftRightArray[(runStart - lineStart) * 2];
                float runRight = runIsRtl ? getRunEdge(runStart, lineStart, leftRightArray) : getRunEdge(runEnd - 1, lineStart, leftRightArray);
                float areaLeft = area.left;
                int result = -1;
                search:
                {
                    // Runs lying wholly left or right of the area cannot contain a matching word
                    // and are skipped.
                    if (runRight < areaLeft) {
                        break search;
                    }
                    float areaRight = area.right;
                    if (runLeft > areaRight) {
                        break search;
                    }
                    if (searchForward) {
                        int indexInRun;
                        // If the area begins at or before the run's leading side (its left for
                        // left-to-right, its right for right-to-left), the search starts at the
                        // run's first character without a binary search.
                        if (!runIsRtl && areaLeft <= runLeft || runIsRtl && areaRight >= runRight) {
                            indexInRun = runStart;
                        } else {
                            int high = runEnd;
                            int low = runStart;
                            // Narrows [low, high) over the run until one character remains: low
                            // keeps characters whose left edge is not past the area's leading
                            // side, high takes those that are. A left-to-right run then uses low,
                            // the character under area.left; a right-to-left run uses high because
                            // offsets grow leftward.
                            while (high - low > 1) {
                                int mid = (high + low) / 2;
                                float midLeft = leftRightArray[(mid - lineStart) * 2];
                                if (!runIsRtl && midLeft > area.left || runIsRtl && midLeft < area.right) {
                                    high = mid;
                                    continue;
                                }
                                low = mid;
                            }
                            indexInRun = runIsRtl ? high : low;
                        }
                        // nextEndBoundary from the chosen character, then previousStartBoundary
                        // from that end, yield the word around or just after it; -1 means no word
                        // ends after that point.
                        int wordSegEnd = lineBreakIndex.nextEndBoundary(indexInRun);
                        if (wordSegEnd == -1) {
                            break search;
                        }
                        int wordSegStart = lineBreakIndex.previousStartBoundary(wordSegEnd);
                        // A word starting at or after the run's end belongs to another run;
                        // otherwise the word is clipped to this run so its box uses only this
                        // run's edges.
                        if (wordSegStart >= runEnd) {
                            break search;
                        }
                        if (wordSegStart < runStart) {
                            wordSegStart = runStart;
                        }
                        if (wordSegEnd > runEnd) {
                            wordSegEnd = runEnd;
                        }
                        // The test box spans the full line height; only left and right change as
                        // words are tried.
                        RectF wordRect = new RectF(0.0f, lineTop, 0.0f, lineBottom);
                        while (true) {
                            wordRect.left = runIsRtl ? leftRightArray[(wordSegEnd - 1 - lineStart) * 2] : leftRightArray[(wordSegStart - lineStart) * 2];
                            wordRect.right = runIsRtl ? getRunEdge(wordSegStart, lineStart, leftRightArray) : getRunEdge(wordSegEnd - 1, lineStart, leftRightArray);
                            // rectTest alone decides a hit; it gets the word box first and the
                            // area second, and the first accepted word ends the whole search with
                            // its start offset.
                            if ((Boolean) rectTest.invoke(wordRect, area)) {
                                result = wordSegStart;
                                break search;
                            }
                            // Moves to the next word start; leaving the run or running out of
                            // boundaries ends the search in this run, and the new end is again
                            // clipped to the run.
                            wordSegStart = lineBreakIndex.nextStartBoundary(wordSegStart);
                            if (wordSegStart == -1 || wordSegStart >= runEnd) {
                                break search;
                            }
                            wordSegEnd = lineBreakIndex.nextEndBoundary(wordSegStart);
                            if (wordSegEnd > runEnd) {
                                wordSegEnd = runEnd;
                            }
                        }
                    } else {
                        int indexInRun;
                        // Backward search mirrors the forward one: if the area reaches past the
                        // run's trailing side the last character is taken directly, otherwise the
                        // binary search compares against the area's trailing edge.
                        if (!runIsRtl && areaRight >= runRight || runIsRtl && areaLeft <= runLeft) {
                            indexInRun = runEnd - 1;
                        } else {
                            int high = runEnd;
                            int low = runStart;
                            while (high - low > 1) {
                                int mid = (high + low) / 2;
                                float midLeft = leftRightArray[(mid - lineStart) * 2];
                                if (!runIsRtl && midLeft > area.right || runIsRtl && midLeft < area.left) {
                                    high = mid;
                                    continue;
                                }
                                low = mid;
                            }
                            indexInRun = runIsRtl ? high : low;
                        }
                        // Searching back from indexInRun + 1 rather than indexInRun keeps a word
                        // that starts on that character within reach.
                        int wordSegStart = lineBreakIndex.previousStartBoundary(indexInRun + 1);
                        if (wordSegStart == -1) {
                            break search;
                        }
                        int wordSegEnd = lineBreakIndex.nextEndBoundary(wordSegStart);
                        // A word ending at or before the run's start lies in an earlier run.
                        if (wordSegEnd <= runStart) {
                            break search;
                        }
                        if (wordSegStart < runStart) {
                            wordSegStart = runStart;
                        }
                        if (wordSegEnd > runEnd) {
                            wordSegEnd = runEnd;
                        }
                        RectF wordRect2 = new RectF(0.0f, lineTop, 0.0f, lineBottom);
                        while (true) {
                            wordRect2.left = runIsRtl ? leftRightArray[(wordSegEnd - 1 - lineStart) * 2] : leftRightArray[(wordSegStart - lineStart) * 2];
                            wordRect2.right = runIsRtl ? getRunEdge(wordSegStart, lineStart, leftRightArray) : getRunEdge(wordSegEnd - 1, lineStart, leftRightArray);
                            if ((Boolean) rectTest.invoke(wordRect2, area)) {
                                // Backward search reports the word's end offset, an exclusive end
                                // rather than a start.
                                result = wordSegEnd;
                                break search;
                            }
                            // Steps to the previous word end, then recomputes its start and clips
                            // it to the run.
                            wordSegEnd = lineBreakIndex.previousEndBoundary(wordSegEnd);
                            if (wordSegEnd == -1 || wordSegEnd <= runStart) {
                                break search;
                            }
                            wordSegStart = lineBreakIndex.previousStartBoundary(wordSegEnd);
                            if (wordSegStart < runStart) {
                                wordSegStart = runStart;
                            }
                        }
                    }
                }
                // The first run with a hit decides the result; later runs in visiting order are
                // not examined.
                if (result >= 0) {
                    return result;
                }
                if (runNdx == lastRunNdx) {
                    return -1;
                }
                runNdx += step;
            }
        }
        return -1;
    }

    /**
     * True only for a 4x4 matrix in 16 floats whose diagonal entries at 0, 5, 10 and 15 are
     * exactly 1 and all others exactly 0; shorter arrays never count. Comparisons are exact, so
     * 0.9999999f on the diagonal fails, while -0.0f still equals 0.0f under ==.
     */
    public static final boolean isIdentityMatrix(float[] $this$isIdentityMatrix) {
        if ($this$isIdentityMatrix.length < 16) {
            return false;
        }
        return $this$isIdentityMatrix[0] == 1.0f && $this$isIdentityMatrix[1] == 0.0f && $this$isIdentityMatrix[2] == 0.0f && $this$isIdentityMatrix[3] == 0.0f && $this$isIdentityMatrix[4] == 0.0f && $this$isIdentityMatrix[5] == 1.0f && $this$isIdentityMatrix[6] == 0.0f && $this$isIdentityMatrix[7] == 0.0f && $this$isIdentityMatrix[8] == 0.0f && $this$isIdentityMatrix[9] == 0.0f && $this$isIdentityMatrix[10] == 1.0f && $this$isIdentityMatrix[11] == 0.0f && $this$isIdentityMatrix[12] == 0.0f && $this$isIdentityMatrix[13] == 0.0f && $this$isIdentityMatrix[14] == 0.0f && $this$isIdentityMatrix[15] == 1.0f;
    }

    /**
     * Wraps the value in a SnapshotStateHolder under the STRUCTURAL equality policy.
     */
    public static SnapshotStateHolder wrapInStateHolder(Object $this$wrapInStateHolder) {
        EqualityPolicy policy = EqualityPolicy.STRUCTURAL;
        return new SnapshotStateHolder($this$wrapInStateHolder, policy);
    }

    // Closes groups until the writer sits in the parent group containing the given index.
    public static final void moveToParentOf(SlotTableWriter writer, NodeApplier applier, int index) {
        while (true) {
            int parent = writer.parent;
            // Stops once index falls strictly inside the current parent, after its start and
            // before currentGroupEnd; index 0 is accepted only at the root, where parent is 0.
            if (index > parent && index < writer.currentGroupEnd || parent == 0 && index == 0) {
                return;
            }
            // Each step skips the rest of the current parent group and closes it; if that group is
            // a node the applier first moves up one level, so applier and writer stay at the same
            // depth.
            writer.skipToGroupEnd();
            if (writer.isNode(writer.parent)) {
                applier.up();
            }
            writer.endGroup();
        }
    }

    /**
     * Keeps one state object per call site across recompositions: the first composition creates
     * and stores it in the composer's slot, later ones get it back, and the current value is
     * written on every call, so readers of the state see the latest argument.
     */
    public static final MutableState rememberStateValue(Object value, Composer $composer) {
        ComposerImpl composer = (ComposerImpl) $composer;
        Object it$iv = composer.rememberedValue();
        // RememberSentinel.EMPTY marks a slot that has never been filled.
        if (it$iv == RememberSentinel.EMPTY) {
            it$iv = wrapInStateHolder(value);
            composer.updateRememberedValue(it$iv);
        }
        MutableState stateHolder = (MutableState) it$iv;
        stateHolder.setValue(value);
        return stateHolder;
    }

    /**
     * Takes a kotlin.Result value in boxed form; only a Failure does anything, and its exception
     * is rethrown as is, checked or not, through sneakyThrow. Successful values and null pass
     * silently.
     */
    public static final void throwIfFailure(Object $this$throwIfFailure) {
        if ($this$throwIfFailure instanceof kotlin.Result.Failure) {
            throw sneakyThrow(((kotlin.Result.Failure) $this$throwIfFailure).exception);
        }
    }

    /**
     * Builds a copy in which each ASCII digit 0-9 is replaced by the character at the same index
     * of the second string literal, and every other character is kept. For "a12", 'a' stays while
     * '1' and '2' become that literal's characters at index 1 and 2. Length never changes.
     */
    public static final String toPersianDigits(String $this$toPersianDigits) {
        ArrayList digits = new ArrayList<>($this$toPersianDigits.length());
        for (int i = 0; i < $this$toPersianDigits.length(); i++) {
            char it = $this$toPersianDigits.charAt(i);
            // A character's position in "0123456789" equals its digit value, which is what lets
            // one index pick the replacement; -1 means not a digit.
            int ndx = StringExtensions.indexOfChar("0123456789", it, 0, 6);
            digits.add(Character.valueOf(ndx >= 0 ? "\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9".charAt(ndx) : it));
        }
        // Characters are concatenated with an empty separator and no prefix or postfix.
        return CollectionUtils.joinToString(digits, "", null, null, null, 62);
    }

    /** Kotlin's throwOnFailure: the same as throwIfFailure. */
    public static final void throwOnFailure(Object result) {
        throwIfFailure(result);
    }

    /**
     * Same as appendJoined, with the same argument order.
     */
    public static final void appendSeparated(String part, StringBuilder builder) {
        appendJoined(part, builder);
    }

    /** The text styles of the screens: title, body and caption, by their default style. */
    public static final void TitleText(ComposeModifier modifier, String text, TextStyle2 textStyle, long color, int textAlign, Composer $composer, int $changed, int $default) {
        // Delegate defaults are title.medium, primary.strong and alignment 2.
        SettingsTextItem(modifier, text, textStyle, color, textAlign, $composer, $changed, $default);
    }

    public static final void BodyText(ComposeModifier modifier, String text, TextStyle2 textStyle, long color, int textAlign, Composer $composer, int $changed, int $default) {
        // Delegate defaults are body.large, primary.strong and alignment 2.
        SettingsTextItemAlt(modifier, text, textStyle, color, textAlign, $composer, $changed, $default);
    }

    public static final void CaptionText(ComposeModifier modifier, String text, TextStyle2 textStyle, long color, int textAlign, Composer $composer, int $changed, int $default) {
        // Delegate defaults are label.large, primary.strong and alignment 5.
        SettingsTextItemWithIcon(modifier, text, textStyle, color, textAlign, $composer, $changed, $default);
    }

    /** The identity check step of sign-up. */
    public static final void KycCheckContent(Composer $composer, int $changed) {
        AuthScreens.KycCheckContent($composer, $changed);
    }

    /**
     * Appends part, preceded by '+' unless the builder is empty: starting empty, "a" then "b"
     * gives "a+b". Any text already in the builder counts, and an empty part still adds the '+'.
     */
    public static final void appendJoined(String part, StringBuilder builder) {
        if (builder.length() > 0) {
            builder.append('+');
        }
        builder.append(part);
    }

    /**
     * Returns a task tied to every task in the list, or an already-completed task with a null
     * result for a null or empty list. The list is scanned for null elements before any listener
     * is attached, so a list with a null registers nothing.
     */
    public static TaskImpl whenAll(List tasks) {
        if (tasks != null && !tasks.isEmpty()) {
            Iterator iterator = tasks.iterator();
            while (iterator.hasNext()) {
                if ((Task) iterator.next() == null) {
                    Assertions.throwNullPointer("null tasks are not accepted");
                    return null;
                }
            }
            TaskImpl combined = new TaskImpl();
            // WhenAllListener receives the number of tasks and the combined task; each task
            // reports success, failure and cancellation to it on the immediate executor.
            WhenAllListener listener = new WhenAllListener(tasks.size(), combined);
            for (Task task : (List<Task>) tasks) {
                TaskExecutor executor = TaskExecutors.IMMEDIATE;
                task.addOnSuccessListener(executor, listener);
                task.addOnFailureListener(executor, listener);
                TaskImpl taskImpl = (TaskImpl) task;
                // Cancellation is registered by adding a CanceledCompletionListener straight to
                // the task's listener queue and then calling flushIfComplete; every element must
                // be a TaskImpl, or this cast throws ClassCastException.
                CanceledCompletionListener canceledListener = new CanceledCompletionListener((Executor) executor, (CanceledListener) listener);
                taskImpl.listenerQueue.add(canceledListener);
                taskImpl.flushIfComplete();
            }
            return combined;
        }
        return completedTask(null);
    }

    /**
     * Reads a finished task: the result if it succeeded, CancellationException if it was canceled,
     * otherwise ExecutionException wrapping the task's exception. Only complete tasks should be
     * passed; the success check comes first, so a successful task never reaches the TaskImpl cast.
     */
    public static Object getResultOrThrow(Task task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (((TaskImpl) task).canceled) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    /**
     * Substitutes args into each "%s" of template in order, with no other format syntax. Unused
     * placeholders stay as "%s"; extra arguments are appended in brackets. Example: "a %s b" with
     * 1 and 2 gives "a 1 b [2]"; "%s %s" with x gives "x %s". Each argument goes through
     * lenientToString, so null or a throwing toString never stops the formatting.
     */
    public static String lenientFormat(String template, Object... args) {
        int argCount = args.length;
        int templateLength = template.length();
        // The capacity guess allows 16 characters per argument; longer ones only make the builder
        // grow.
        StringBuilder builder = new StringBuilder(templateLength + argCount * 16);
        int argIndex = 0;
        int templateStart = 0;
        int length;
        while (true) {
            // length is reread from args on each pass, so after the loop it equals args.length
            // whichever break ended it.
            length = args.length;
            if (argIndex >= length) {
                break;
            }
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(lenientToString(args[argIndex]));
            // Adding 2 moves past the "%s" just filled.
            templateStart = placeholderStart + 2;
            argIndex++;
        }
        // Template text after the last filled placeholder, including any unfilled "%s", is copied
        // as is.
        builder.append(template, templateStart, template.length());
        if (argIndex < length) {
            String separator = " [";
            while (argIndex < args.length) {
                builder.append(separator);
                builder.append(lenientToString(args[argIndex]));
                argIndex++;
                separator = ", ";
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * String form of value that never throws from toString: null becomes "null", and an exception
     * from toString is logged at WARNING and replaced by "<class@hash threw ExceptionClass>", with
     * the identity hash in hex.
     */
    public static String lenientToString(Object value) {
        if (value == null) {
            return "null";
        }
        try {
            return value.toString();
        } catch (Exception e) {
            // class@hash is assembled by hand because the object's own toString is what just
            // failed.
            String className = value.getClass().getName();
            String hash = Integer.toHexString(System.identityHashCode(value));
            int classNameLength = className.length();
            int hashLength = String.valueOf(hash).length();
            String objectToString = new StringBuilder(classNameLength + 1 + hashLength).append(className).append("@").append(hash).toString();
            Logger.getLogger("com.google.common.base.Strings")
                    .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                    "Exception during lenientFormat for ".concat(objectToString), e);
            String exceptionName = e.getClass().getName();
            // The 8 covers "<" and " threw ", and the 1 added below covers ">": for "A@1f" (4
            // characters) and an exception class named "E", capacity is 4 + 8 + 1 + 1 = 14, the
            // length of "<A@1f threw E>".
            int prefixLength = objectToString.length() + 8;
            int exceptionNameLength = exceptionName.length();
            StringBuilder builder = new StringBuilder(prefixLength + exceptionNameLength + 1);
            InlineHelpers.appendFour(builder, "<", objectToString, " threw ", exceptionName);
            return builder.append(">").toString();
        }
    }

    /**
     * Resolves defaults, decides whether it may skip, then draws toPersianDigits(text) through
     * TextRenderer.drawText. Bits of $default select defaults: 1 modifier, 4 style (title.medium
     * from the typography local), 8 color (primary.strong from the colors local), 16 alignment
     * (2); text has none. When the group is invalidated, SettingsTextItemUpdater reruns it with
     * the resolved values.
     */
    public static final void SettingsTextItem(ComposeModifier modifier, String text, TextStyle2 textStyle, long color, int textAlign, Composer $composer, int $changed, int $default) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-232612337);
        // $dirty holds three bits per parameter starting at bit 1: the slot's low value (2, 16,
        // 128, 1024, 8192) is ORed in when composer.changed reports no change, and the next bit
        // (4, 32, 256, 2048, 16384) when it does. A defaulted modifier gets both bits, 6.
        int modifierDefault = $default & 1;
        int $dirty;
        ComposeModifier modifier2;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 6) == 0) {
            modifier2 = modifier;
            $dirty = $changed | ($composer2.changed(modifier) ? 4 : 2);
        } else {
            modifier2 = modifier;
            $dirty = $changed;
        }
        // Text is compared only when bits 4 and 5 of $changed are both clear, meaning the caller
        // left its slot undecided.
        if (($changed & 48) == 0) {
            $dirty |= $composer2.changed(text) ? 32 : 16;
        }
        int styleBits;
        TextStyle2 textStyle2;
        if (($default & 4) == 0) {
            textStyle2 = textStyle;
            if ($composer2.changed(textStyle)) {
                styleBits = 256;
            } else {
                styleBits = 128;
            }
        } else {
            textStyle2 = textStyle;
            styleBits = 128;
        }
        int $dirty2 = $dirty | styleBits;
        int colorBits;
        // A defaulted color or alignment is never compared and counts as unchanged, since its
        // value is chosen below.
        if (($default & 8) == 0 && $composer2.changed(color)) {
            colorBits = 2048;
        } else {
            colorBits = 1024;
        }
        int $dirty3 = $dirty2 | colorBits;
        int alignBits;
        if (($default & 16) == 0 && $composer2.changed(textAlign)) {
            alignBits = 16384;
        } else {
            alignBits = 8192;
        }
        int $dirty4 = $dirty3 | alignBits;
        // The body may be skipped only when bit 0 is clear and each slot carries its low bit: 2 +
        // 16 + 128 + 1024 + 8192 = 9362. A changed parameter contributes 4, 32 and so on instead
        // of its low bit, so the masked value differs from 9362 and the text is redrawn.
        if ($composer2.shouldExecute($dirty4 & 1, ($dirty4 & 9363) != 9362)) {
            $composer2.startDefaults();
            // When the caller flags defaults as already resolved and the composer does not report
            // them invalid, defaults are not read again and only the defaulted slots' bits are
            // cleared; otherwise each requested default is read from the composition locals.
            if (($changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                if (($default & 4) != 0) {
                    // -897, -7169 and -57345 are ~896, ~7168 and ~57344: they clear the three bits
                    // of the style, color and alignment slots so a default value carries no change
                    // information.
                    $dirty4 &= -897;
                }
                if (($default & 8) != 0) {
                    $dirty4 &= -7169;
                }
                $dirty4 = ($default & 16) != 0 ? $dirty4 & -57345 : $dirty4;
            } else {
                if (modifierDefault != 0) {
                    modifier2 = ModifierCompanion.INSTANCE;
                }
                if (($default & 4) != 0) {
                    textStyle2 = ((Typography) $composer2.consume(TypographyLocals.LOCAL)).title.medium;
                    $dirty4 &= -897;
                }
                if (($default & 8) != 0) {
                    color = ((ThemeValues) $composer2.consume(ThemeLocals.LOCAL_COLORS)).textColors.primary.strong;
                    $dirty4 &= -7169;
                }
                if (($default & 16) != 0) {
                    $dirty4 &= -57345;
                    textAlign = 2;
                }
            }
            $composer2.endDefaults();
            // Flags are remapped to drawText's slots: modifier from bits 1-3 to 4-6 (<< 3 & 112),
            // color from 10-12 to 7-9 (>> 3 & 896), alignment from 13-15 to bits 1-3 of the second
            // flag word (>> 12 & 14), style from 7-9 to 22-24 (<< 15). The text slot is not passed
            // on, since drawText receives the converted string rather than text.
            TextRenderer.drawText(toPersianDigits(text), modifier2, color, 0L, 0L, new IntArgument(textAlign), 0L, 0, false, 0, 0, textStyle2, $composer2, $dirty4 << 3 & 112 | $dirty4 >> 3 & 896,
                    $dirty4 >> 12 & 14 | $dirty4 << 15 & 29360128, 130040);
        } else {
            $composer2.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the group can be invalidated; otherwise the
        // updater captures the resolved arguments for the next rerun.
        ScopeUpdateRecord scopeUpdate = $composer2.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.invalidateBlock = new SettingsTextItemUpdater(modifier2, text, textStyle2, color, textAlign, $changed, $default);
        }
    }

    /**
     * Same flags and defaults scheme as SettingsTextItem, but the default style is body.large, and
     * style, color and alignment are compared only when the caller left their slots undecided (the
     * 384, 3072 and 24576 bits of $changed clear).
     */
    public static final void SettingsTextItemAlt(ComposeModifier modifier, String text, TextStyle2 textStyle, long color, int textAlign, Composer $composer, int $changed, int $default) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(798746587);
        int modifierDefault = $default & 1;
        // textAlignValue is the alignment actually drawn and captured by the updater: the default
        // 2 unless a branch below keeps the argument.
        int textAlignValue = 2;
        int $dirty;
        ComposeModifier modifier2;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 6) == 0) {
            modifier2 = modifier;
            $dirty = ($composer2.changed(modifier) ? 4 : 2) | $changed;
        } else {
            modifier2 = modifier;
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.changed(text) ? 32 : 16;
        }
        TextStyle2 textStyle2;
        if (($changed & 384) == 0) {
            int styleBits;
            if (($default & 4) == 0) {
                textStyle2 = textStyle;
                if ($composer2.changed(textStyle)) {
                    styleBits = 256;
                } else {
                    styleBits = 128;
                }
            } else {
                textStyle2 = textStyle;
                styleBits = 128;
            }
            $dirty |= styleBits;
        } else {
            textStyle2 = textStyle;
        }
        if (($changed & 3072) == 0) {
            int colorBits;
            if (($default & 8) == 0 && $composer2.changed(color)) {
                colorBits = 2048;
            } else {
                colorBits = 1024;
            }
            $dirty |= colorBits;
        }
        if (($changed & 24576) == 0) {
            int alignBits;
            if (($default & 16) == 0 && $composer2.changed(textAlign)) {
                alignBits = 16384;
            } else {
                alignBits = 8192;
            }
            $dirty |= alignBits;
        }
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 9363) != 9362)) {
            $composer2.startDefaults();
            if (($changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                if (($default & 4) != 0) {
                    $dirty &= -897;
                }
                if (($default & 8) != 0) {
                    $dirty &= -7169;
                }
                if (($default & 16) != 0) {
                    $dirty &= -57345;
                }
                // Defaults are not read again in this branch, so the alignment argument is used
                // even when its default bit is set.
                textAlignValue = textAlign;
            } else {
                modifier2 = modifierDefault != 0 ? ModifierCompanion.INSTANCE : modifier2;
                if (($default & 4) != 0) {
                    textStyle2 = ((Typography) $composer2.consume(TypographyLocals.LOCAL)).body.large;
                    $dirty &= -897;
                }
                if (($default & 8) != 0) {
                    color = ((ThemeValues) $composer2.consume(ThemeLocals.LOCAL_COLORS)).textColors.primary.strong;
                    $dirty &= -7169;
                }
                if (($default & 16) != 0) {
                    $dirty &= -57345;
                } else {
                    textAlignValue = textAlign;
                }
            }
            $composer2.endDefaults();
            TextRenderer.drawText(toPersianDigits(text), modifier2, color, 0L, 0L, new IntArgument(textAlignValue), 0L, 0, false, 0, 0, textStyle2, $composer2, $dirty << 3 & 112 | $dirty >> 3 & 896,
                    $dirty >> 12 & 14 | $dirty << 15 & 29360128, 130040);
        } else {
            $composer2.skipToGroupEnd();
            // When skipped, the argument alignment is what the updater keeps.
            textAlignValue = textAlign;
        }
        ScopeUpdateRecord scopeUpdate = $composer2.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.invalidateBlock = new SettingsItemUpdater(modifier2, text, textStyle2, color, textAlignValue, $changed, $default, (byte) 0);
        }
    }

    /**
     * Same flag handling as SettingsTextItemAlt, with defaults label.large and alignment 5. Its
     * updater is the same SettingsItemUpdater class as the body variant's, told apart by the last
     * byte argument, 1 here and 0 there.
     */
    public static final void SettingsTextItemWithIcon(ComposeModifier modifier, String text, TextStyle2 textStyle, long color, int textAlign, Composer $composer, int $changed, int $default) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-1630300003);
        int modifierDefault = $default & 1;
        int $dirty;
        ComposeModifier modifier2;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 6) == 0) {
            modifier2 = modifier;
            $dirty = ($composer2.changed(modifier) ? 4 : 2) | $changed;
        } else {
            modifier2 = modifier;
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.changed(text) ? 32 : 16;
        }
        TextStyle2 textStyle2;
        if (($changed & 384) == 0) {
            int styleBits;
            if (($default & 4) == 0) {
                textStyle2 = textStyle;
                if ($composer2.changed(textStyle)) {
                    styleBits = 256;
                } else {
                    styleBits = 128;
                }
            } else {
                textStyle2 = textStyle;
                styleBits = 128;
            }
            $dirty |= styleBits;
        } else {
            textStyle2 = textStyle;
        }
        if (($changed & 3072) == 0) {
            $dirty |= ($default & 8) == 0 && $composer2.changed(color) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            int alignBits;
            if (($default & 16) == 0 && $composer2.changed(textAlign)) {
                alignBits = 16384;
            } else {
                alignBits = 8192;
            }
            $dirty |= alignBits;
        }
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 9363) != 9362)) {
            $composer2.startDefaults();
            if (($changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                if (($default & 4) != 0) {
                    $dirty &= -897;
                }
                if (($default & 8) != 0) {
                    $dirty &= -7169;
                }
                if (($default & 16) != 0) {
                    $dirty &= -57345;
                }
            } else {
                modifier2 = modifierDefault != 0 ? ModifierCompanion.INSTANCE : modifier2;
                if (($default & 4) != 0) {
                    textStyle2 = ((Typography) $composer2.consume(TypographyLocals.LOCAL)).label.large;
                    $dirty &= -897;
                }
                if (($default & 8) != 0) {
                    color = ((ThemeValues) $composer2.consume(ThemeLocals.LOCAL_COLORS)).textColors.primary.strong;
                    $dirty &= -7169;
                }
                if (($default & 16) != 0) {
                    $dirty &= -57345;
                    textAlign = 5;
                }
            }
            $composer2.endDefaults();
            TextRenderer.drawText(toPersianDigits(text), modifier2, color, 0L, 0L, new IntArgument(textAlign), 0L, 0, false, 0, 0, textStyle2, $composer2, $dirty << 3 & 112 | $dirty >> 3 & 896,
                    $dirty >> 12 & 14 | $dirty << 15 & 29360128, 130040);
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateRecord scopeUpdate = $composer2.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.invalidateBlock = new SettingsItemUpdater(modifier2, text, textStyle2, color, textAlign, $changed, $default, (byte) 1);
        }
    }

    /**
     * Page frame: resolves defaults, keeps the content insets in a remembered InsetsState, and
     * draws a Surface in the container color whose modifier carries a remembered insets callback
     * and whose content is NavigationSlotsContent holding the bars, snackbar host, button, content
     * and insets state. Default bits: 4 bottom bar, 16 floating action button, 256 insets;
     * defaulted insets combine system bars with the display cutout.
     */
    public static final void AppScaffold(ComposeModifier modifier, SlotContent topBar, SlotContent bottomBar, SlotContent snackbarHost, SlotContent floatingActionButton, int floatingActionButtonPosition, long containerColor, long contentColor, InsetsSpec contentWindowInsets, ComposableSlot content, Composer $composer, int $changed, int $default) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-1211482744);
        // Ten slots of three bits each; 54 sets both low bits of the modifier and top bar slots,
        // so neither ever prevents skipping. 3072 below does the same for the snackbar host.
        int $dirty = $changed | 54;
        int bottomBarDefault = $default & 4;
        SlotContent bottomBar2;
        if (bottomBarDefault != 0) {
            $dirty = $changed | 438;
            bottomBar2 = bottomBar;
        } else if (($changed & 384) == 0) {
            bottomBar2 = bottomBar;
            // Slot lambdas are compared by instance with changedInstance rather than by equals.
            $dirty |= $composer2.changedInstance(bottomBar) ? 256 : 128;
        } else {
            bottomBar2 = bottomBar;
        }
        int $dirty2 = $dirty | 3072;
        int fabDefault = $default & 16;
        SlotContent floatingActionButton2;
        if (fabDefault != 0) {
            $dirty2 = $dirty | 27648;
            floatingActionButton2 = floatingActionButton;
        } else if (($changed & 24576) == 0) {
            floatingActionButton2 = floatingActionButton;
            $dirty2 |= $composer2.changedInstance(floatingActionButton) ? 16384 : 8192;
        } else {
            floatingActionButton2 = floatingActionButton;
        }
        // 0x4b0000 sets the low bit of the button position (65536), containerColor (524288) and
        // contentColor (4194304), plus 131072, so none of the three triggers a redraw on its own.
        int $dirty3 = $dirty2 | 0x4b0000;
        int insetsBits;
        InsetsSpec contentWindowInsets2;
        if (($default & 256) == 0) {
            contentWindowInsets2 = contentWindowInsets;
            if ($composer2.changed(contentWindowInsets)) {
                insetsBits = 67108864;
            } else {
                insetsBits = 33554432;
            }
        } else {
            contentWindowInsets2 = contentWindowInsets;
            insetsBits = 33554432;
        }
        int $dirty4 = $dirty3 | insetsBits;
        ComposeModifier modifier2;
        SlotContent topBar2;
        SlotContent snackbarHost2;
        // 306783378 is the sum of the low bits of all ten slots, 2 through 268435456; the body is
        // skipped only when each is present and bit 0 is clear.
        if ($composer2.shouldExecute($dirty4 & 1, (306783379 & $dirty4) != 306783378)) {
            $composer2.startDefaults();
            int $dirty5;
            if (($changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                modifier2 = modifier;
                topBar2 = topBar;
                // 0xfe07ffff clears bits 19-24, the two color slots; 0xf007ffff also clears bits
                // 25-27, the insets slot, when the insets were defaulted.
                $dirty5 = ($default & 256) != 0 ? $dirty4 & 0xf007ffff : $dirty4 & 0xfe07ffff;
                snackbarHost2 = snackbarHost;
            } else {
                // In this branch the top bar, snackbar host, colors, button position and modifier
                // come from defaults, while the bottom bar and button take defaults only when
                // their bits are set; contentColorFor derives the content color from the chosen
                // background.
                topBar2 = DefaultSlots.TOP_BAR;
                bottomBar2 = bottomBarDefault != 0 ? DefaultSlots.BOTTOM_BAR : bottomBar2;
                snackbarHost2 = DefaultSlots.SNACKBAR_HOST;
                if (fabDefault != 0) {
                    floatingActionButton2 = DefaultSlots.FLOATING_ACTION_BUTTON;
                }
                containerColor = ((SchemeColors) $composer2.consume(ColorSchemeLocals.LOCAL)).background;
                contentColor = ColorSchemeLocals.contentColorFor(containerColor, $composer2);
                $dirty5 = $dirty4 & 0xfe07ffff;
                ModifierCompanion defaultModifier = ModifierCompanion.INSTANCE;
                floatingActionButtonPosition = 2;
                if (($default & 256) != 0) {
                    WeakHashMap insetsViewMap = InsetsHolder.viewMap;
                    InsetsValue systemBarInsets = LayoutLookups.currentInsets($composer2).systemBarInsets;
                    InsetsValue cutoutInsets = LayoutLookups.currentInsets($composer2).cutoutInsets;
                    CombinedInsets combinedInsets = new CombinedInsets(systemBarInsets, cutoutInsets);
                    $dirty5 = $dirty4 & 0xf007ffff;
                    contentWindowInsets2 = combinedInsets;
                }
                modifier2 = defaultModifier;
            }
            $composer2.endDefaults();
            // The insets count as changed when the caller's bits for their slot (25-27) are
            // inconclusive and composer.changed sees a new value, or when bits 25-26 hold exactly
            // 1 << 26 (67108864), the caller's own changed mark. The XOR with 0x6000000 makes the
            // inconclusive patterns compare greater than 67108864.
            int insetsChangedBits = $dirty5 & 0xe000000 ^ 0x6000000;
            boolean insetsInvalid;
            if ((insetsChangedBits <= 67108864 || !$composer2.changed(contentWindowInsets2)) && ($dirty5 & 0x6000000) != 67108864) {
                insetsInvalid = false;
            } else {
                insetsInvalid = true;
            }
            // A new InsetsState is built only on first composition or when the insets changed, so
            // the same state object survives ordinary recompositions.
            Object insetsStateValue = $composer2.rememberedValue();
            SentinelValue empty = RememberSentinel.EMPTY;
            if (insetsInvalid || insetsStateValue == empty) {
                insetsStateValue = new InsetsState(contentWindowInsets2);
                $composer2.updateRememberedValue(insetsStateValue);
            }
            InsetsState insetsState = (InsetsState) insetsStateValue;
            // The callback is rebuilt when the state object or the insets changed, keeping it
            // paired with the current ones.
            boolean callbackInvalid = $composer2.changed(insetsState) | (insetsChangedBits > 67108864 && $composer2.changed(contentWindowInsets2) || ($dirty5 & 0x6000000) == 67108864);
            Object insetsCallback = $composer2.rememberedValue();
            if (callbackInvalid || insetsCallback == empty) {
                insetsCallback = new InsetsUpdateLambda(insetsState, contentWindowInsets2, (byte) 7);
                $composer2.updateRememberedValue(insetsCallback);
            }
            SurfaceComposable.Surface(ModifierExtensions.withInsetsCallback(modifier2, (UnaryFunction) insetsCallback), null, containerColor, contentColor, 0.0F, 0.0F,
                    ComposableCache.rememberLambda(848889571, new NavigationSlotsContent(floatingActionButtonPosition, topBar2, content, snackbarHost2, floatingActionButton2, insetsState, bottomBar2), $composer2),
                    $composer2, 12582912, 114);
        } else {
            $composer2.skipToGroupEnd();
            // When skipped, the caller's values are kept so the updater reruns with what was
            // passed in.
            modifier2 = modifier;
            snackbarHost2 = snackbarHost;
            topBar2 = topBar;
        }
        ScopeUpdateRecord scopeUpdate = $composer2.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.invalidateBlock = new AppScaffoldUpdater(modifier2, topBar2, bottomBar2, snackbarHost2, floatingActionButton2, floatingActionButtonPosition, containerColor, contentColor, contentWindowInsets2, content, $changed, $default);
        }
    }

    /**
     * Lays out the page slots through subcomposeLayout. Each slot lambda is wrapped in a
     * ComposableSlot that is rebuilt only when that argument changed, and a ScaffoldLayoutLambda
     * combining all wrappers, the insets, the button position and a remembered NavigationState is
     * rebuilt when any of them changes. Unlike AppScaffold, every parameter is compared on each
     * call.
     */
    public static final void NavigationSlots(int floatingActionButtonPosition, SlotContent topBar, ComposableSlot content, SlotContent snackbarHost, SlotContent floatingActionButton, InsetsSpec contentWindowInsets, SlotContent bottomBar, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-280287501);
        // Slots in order: position 1-3, top bar 4-6, content 7-9, snackbar 10-12, button 13-15,
        // insets 16-18, bottom bar 19-21. $changed is ORed in, so bits set by the caller stay set.
        int $dirty = $changed | ($composer2.changed(floatingActionButtonPosition) ? 4 : 2) | ($composer2.changedInstance(topBar) ? 32 : 16)
                | ($composer2.changedInstance(content) ? 256 : 128) | ($composer2.changedInstance(snackbarHost) ? 2048 : 1024)
                | ($composer2.changedInstance(floatingActionButton) ? 16384 : 8192) | ($composer2.changed(contentWindowInsets) ? 131072 : 65536)
                | ($composer2.changedInstance(bottomBar) ? 1048576 : 524288);
        // 599186 is the sum of the seven low bits, 2 through 524288.
        if ($composer2.shouldExecute($dirty & 1, (599187 & $dirty) != 599186)) {
            Object stateValue = $composer2.rememberedValue();
            SentinelValue empty = RememberSentinel.EMPTY;
            if (stateValue == empty) {
                // The same NavigationState goes to both the content wrapper and the layout lambda,
                // so both work on one state object.
                stateValue = new NavigationState();
                $composer2.updateRememberedValue(stateValue);
            }
            NavigationState state = (NavigationState) stateValue;
            // A slot equal to its changed pattern, 32 for the top bar, means that argument changed
            // and its wrapper is rebuilt; likewise 2048 snackbar, 16384 button, 256 content and
            // 1048576 bottom bar.
            boolean topBarChanged = ($dirty & 112) == 32;
            Object topBarSlot = $composer2.rememberedValue();
            if (topBarChanged || topBarSlot == empty) {
                SlotLambda slotLambda = new SlotLambda(topBar, (byte) 3);
                topBarSlot = new ComposableSlot(605195056, true, slotLambda);
                $composer2.updateRememberedValue(topBarSlot);
            }
            SlotContent topBarContent = (SlotContent) topBarSlot;
            boolean snackbarChanged = ($dirty & 7168) == 2048;
            Object snackbarSlot = $composer2.rememberedValue();
            if (snackbarChanged || snackbarSlot == empty) {
                SlotLambda slotLambda = new SlotLambda(snackbarHost, (byte) 4);
                snackbarSlot = new ComposableSlot(418899191, true, slotLambda);
                $composer2.updateRememberedValue(snackbarSlot);
            }
            SlotContent snackbarContent = (SlotContent) snackbarSlot;
            boolean fabChanged = (57344 & $dirty) == 16384;
            Object fabSlot = $composer2.rememberedValue();
            if (fabChanged || fabSlot == empty) {
                SlotLambda slotLambda = new SlotLambda(floatingActionButton, (byte) 5);
                fabSlot = new ComposableSlot(338600263, true, slotLambda);
                $composer2.updateRememberedValue(fabSlot);
            }
            SlotContent fabContent = (SlotContent) fabSlot;
            boolean contentChanged = ($dirty & 896) == 256;
            Object contentSlot = $composer2.rememberedValue();
            if (contentChanged || contentSlot == empty) {
                SlotBuilder slotBuilder = new SlotBuilder(content, state, (byte) 19);
                contentSlot = new ComposableSlot(-1776388365, true, slotBuilder);
                $composer2.updateRememberedValue(contentSlot);
            }
            SlotContent bodyContent = (SlotContent) contentSlot;
            boolean bottomBarChanged = ($dirty & 3670016) == 1048576;
            Object bottomBarSlot = $composer2.rememberedValue();
            if (bottomBarChanged || bottomBarSlot == empty) {
                SlotLambda slotLambda = new SlotLambda(bottomBar, (byte) 6);
                bottomBarSlot = new ComposableSlot(-1731662488, true, slotLambda);
                $composer2.updateRememberedValue(bottomBarSlot);
            }
            SlotContent bottomBarContent = (SlotContent) bottomBarSlot;
            // Insets (131072) or position (4) changing, or any wrapper being a new object,
            // rebuilds the measure block. The remembered reads must keep this order on every pass,
            // since each rememberedValue call reads the next slot.
            boolean layoutInvalid = ($dirty & 458752) == 131072 | $composer2.changed(topBarContent) | $composer2.changed(snackbarContent) | $composer2.changed(fabContent)
                    | ($dirty & 14) == 4 | $composer2.changed(bottomBarContent) | $composer2.changed(bodyContent);
            Object measureBlock = $composer2.rememberedValue();
            if (layoutInvalid || measureBlock == empty) {
                ScaffoldLayoutLambda layoutLambda = new ScaffoldLayoutLambda(contentWindowInsets, topBarContent, snackbarContent, fabContent, floatingActionButtonPosition, bottomBarContent, state, bodyContent);
                $composer2.updateRememberedValue(layoutLambda);
                measureBlock = layoutLambda;
            }
            ComposeUtils.subcomposeLayout(null, (SlotContent) measureBlock, $composer2, 0, 1);
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateRecord scopeUpdate = $composer2.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.invalidateBlock = new NavigationSlotsContent(floatingActionButtonPosition, topBar, content, snackbarHost, floatingActionButton, contentWindowInsets, bottomBar, $changed);
        }
    }

    /**
     * Header row: a logo in a 40-unit box, then the title in the accent highlight color with a
     * title.medium copy, then the subtitle in body.large, both with alignment 3 and trimmed of
     * surrounding whitespace. Nodes are created on first composition and reused afterwards, with
     * measure policy, locals and modifier written into each.
     */
    public static final void LogoHeader(Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-1506785271);
        // With no parameters, $changed alone tells the composer whether this group may be skipped.
        if ($composer2.shouldExecute($changed & 1, $changed != 0)) {
            FillElement fillWidth = androidx.compose.foundation.layout.b.a;
            ComposeModifier rowModifier = NodeUtils.paddingXY(fillWidth, 4.0F, 4.0F);
            VerticalBias centerVertically = Alignments.CENTER_VERTICALLY;
            RowMeasurePolicy rowPolicy = RowMeasureBlocks.rowMeasurePolicy(SharedHelpers.arrangementStart, centerVertically, $composer2, 48);
            int compositeKeyHash = Long.hashCode($composer2.compoundKeyHash);
            LocalsMap currentLocals = $composer2.getCurrentCompositionLocalMap();
            ComposeModifier materializedRow = ComposeUtils.materializeModifier($composer2, rowModifier);
            // startReusableNode opens the row; the composer creates a layout node while inserting
            // and reuses the existing one otherwise, and the setters then write policy, locals
            // hash and modifier. The final end(true) closes the row after its children.
            $composer2.startReusableNode();
            boolean inserting = $composer2.inserting;
            NodeFactory nodeFactory = NodeFactory.LAYOUT_NODE;
            if (inserting) {
                $composer2.createNode(nodeFactory);
            } else {
                $composer2.useNode();
            }
            NodeSetter setMeasurePolicy = DefinitionDispatcher.SET_MEASURE_POLICY;
            NodeUpdater.set($composer2, setMeasurePolicy, rowPolicy);
            NodeSetter setLocals = DefinitionDispatcher.SET_LOCALS;
            InlineHelpers.updateCompositeKeyHash($composer2, currentLocals, setLocals, compositeKeyHash, $composer2);
            NodeUpdater.reconcile($composer2);
            NodeSetter setModifier = DefinitionDispatcher.SET_MODIFIER;
            NodeUpdater.set($composer2, setModifier, materializedRow);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            ComposeModifier boxModifier = androidx.compose.foundation.layout.b.h(companion, 40.0F);
            MeasurePolicy2 boxPolicy = BoxLayouts.boxMeasurePolicy(Alignments.CENTER, false);
            int compositeKeyHash2 = Long.hashCode($composer2.compoundKeyHash);
            LocalsMap currentLocals2 = $composer2.getCurrentCompositionLocalMap();
            ComposeModifier materializedBox = ComposeUtils.materializeModifier($composer2, boxModifier);
            $composer2.startReusableNode();
            if ($composer2.inserting) {
                $composer2.createNode(nodeFactory);
            } else {
                $composer2.useNode();
            }
            NodeUpdater.set($composer2, setMeasurePolicy, boxPolicy);
            InlineHelpers.updateCompositeKeyHash($composer2, currentLocals2, setLocals, compositeKeyHash2, $composer2);
            NodeUpdater.reconcile($composer2);
            NodeUpdater.set($composer2, setModifier, materializedBox);
            ComposeModifier imageModifier = androidx.compose.foundation.layout.b.l(androidx.compose.foundation.layout.b.d(companion, 40.0F), 40.0F);
            ImageComposable.Image(ImageResourcesKt.painterResource((DrawableResource) DrawableResources.LOGO.getValue(), $composer2, 0), null, imageModifier, null, ContentScales.CROP,
                    0.0F, $composer2, 25016, 104);
            // Closes the logo box; the text items that follow are children of the row.
            $composer2.end(true);
            AppHelpers2.ColumnContainer($composer2, androidx.compose.foundation.layout.b.d(companion, 8.0F));
            String title = StringResourcesKt.stringResource((StringResource) ErrorStringResources.TITLE.getValue(), $composer2, 0).trim();
            long titleColor = ((ThemeValues) $composer2.consume(ThemeLocals.LOCAL_COLORS)).accentColors.highlight.base;
            CompositionKey typographyKey = TypographyLocals.LOCAL;
            // $default 0 means each argument is used as given, and 6 marks the modifier slot
            // static.
            SettingsTextItem(fillWidth, title, TextStyle2.copyWithDefaults(((Typography) $composer2.consume(typographyKey)).title.medium, 0L, 0L, null, null, 0L, 0, 2, 0L, null, 16711679), titleColor, 3, $composer2, 6, 0);
            AppHelpers2.ColumnContainer($composer2, androidx.compose.foundation.layout.b.d(companion, 8.0F));
            // $default 8 selects the default color, so the 0L passed here is replaced by
            // primary.strong.
            SettingsTextItemWithIcon(fillWidth, StringResourcesKt.stringResource((StringResource) ErrorStringResources.SUBTITLE.getValue(), $composer2, 0).trim(), ((Typography) $composer2.consume(typographyKey)).body.large, 0L,
                    3, $composer2, 6, 8);
            $composer2.end(true);
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateRecord scopeUpdate = $composer2.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.invalidateBlock = new HeaderUpdater((byte) 20, $changed);
        }
    }

    public static final NamedSource newNamedSource(SourceProvider $this$newNamedSource, String sourceSegmentName) {
        SourceHandle sourceHandle = $this$newNamedSource.handle;
        return new NamedSource(sourceSegmentName, sourceHandle);
    }

    /**
     * Packs two floats into one long by their raw IEEE-754 bits, v1 in the high 32 and v2 in the
     * low 32; masking v2 with 0xffffffffL stops a negative bit pattern from sign-extending over
     * v1. packFloatPair(1f, 0f) is 0x3F80000000000000L. NaN payloads are kept because raw bits are
     * used.
     */
    public static final long packFloatPair(float v1, float v2) {
        long high = Float.floatToRawIntBits(v1);
        long packed = Float.floatToRawIntBits(v2) & 0xffffffffL | high << 32;
        int packedDefault = PackedValues.DEFAULT;
        return packed;
    }

    /**
     * Update prompt: an image chosen by theme, a fixed heading, the caller's text, an update
     * button wired to onUpdate and, when isRequired is false, a text line wired to onLater. When
     * isRequired is true, weighted ColumnContainer items are placed between the parts instead.
     */
    public static final void ResultScreenContent(boolean isRequired, String text, Action onUpdate, Action onLater, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(2048143986);
        // Only text (32/16), onUpdate (256/128) and onLater (2048/1024) are compared; 1170 is the
        // sum of the four slots' low bits, 2, 16, 128 and 1024, so isRequired's slot comes from
        // $changed alone.
        int $dirty = ($composer2.changed(text) ? 32 : 16) | $changed | ($composer2.changedInstance(onUpdate) ? 256 : 128);
        if (($changed & 3072) == 0) {
            $dirty |= $composer2.changedInstance(onLater) ? 2048 : 1024;
        }
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 1171) != 1170)) {
            boolean isSystemDark = ThemeDetector.isSystemDark($composer2);
            // Theme mode ordinal 0 uses the light image, 1 the dark one, and 2 follows the system
            // dark setting; any other ordinal goes to Assertions.throwNoWhenBranch.
            int index = ThemeDetector.themeMode($composer2).ordinal();
            DrawableResource resource;
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        Assertions.throwNoWhenBranch();
                        return;
                    }
                    resource = isSystemDark ? (DrawableResource) DrawableResources.UPDATE_DARK.getValue() : (DrawableResource) DrawableResources.UPDATE_LIGHT.getValue();
                } else {
                    resource = (DrawableResource) DrawableResources.UPDATE_DARK.getValue();
                }
            } else {
                resource = (DrawableResource) DrawableResources.UPDATE_LIGHT.getValue();
            }
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            ComposeModifier rowModifier = NodeUtils.padding(companion, 24.0F);
            VerticalBias centerVertically = Alignments.CENTER_VERTICALLY;
            RowMeasurePolicy rowPolicy = RowMeasureBlocks.rowMeasurePolicy(SharedHelpers.arrangementStart, centerVertically, $composer2, 48);
            int compositeKeyHash = Long.hashCode($composer2.compoundKeyHash);
            LocalsMap currentLocals = $composer2.getCurrentCompositionLocalMap();
            ComposeModifier materializedRow = ComposeUtils.materializeModifier($composer2, rowModifier);
            $composer2.startReusableNode();
            if ($composer2.inserting) {
                $composer2.createNode(NodeFactory.LAYOUT_NODE);
            } else {
                $composer2.useNode();
            }
            NodeUpdater.set($composer2, DefinitionDispatcher.SET_MEASURE_POLICY, rowPolicy);
            InlineHelpers.updateCompositeKeyHash($composer2, currentLocals, DefinitionDispatcher.SET_LOCALS, compositeKeyHash, $composer2);
            NodeUpdater.reconcile($composer2);
            NodeUpdater.set($composer2, DefinitionDispatcher.SET_MODIFIER, materializedRow);
            // Both branches open a replace group with its own key, even when empty, so on
            // recomposition the composer can tell which branch produced the stored content when
            // isRequired flips.
            if (isRequired) {
                $composer2.startReplaceGroup(300166376);
                AppHelpers2.ColumnContainer($composer2, Spacing.weight(1.0F));
                $composer2.end(false);
            } else {
                $composer2.startReplaceGroup(300225958);
                $composer2.end(false);
            }
            ComposeModifier imageModifier = androidx.compose.foundation.layout.b.d(androidx.compose.foundation.layout.b.l(companion, 220.0F), 220.0F);
            ImageComposable.Image(ImageResourcesKt.painterResource(resource, $composer2, 0), null, imageModifier, null, ContentScales.FIT, 0.0F, $composer2, 25016, 104);
            if (isRequired) {
                $composer2.startReplaceGroup(300478856);
                AppHelpers2.ColumnContainer($composer2, Spacing.weight(1.0F));
                $composer2.end(false);
            } else {
                $composer2.startReplaceGroup(300538438);
                $composer2.end(false);
            }
            FillElement fillWidth = androidx.compose.foundation.layout.b.a;
            // $changed 54 marks modifier and text static, and $default 12 (4 + 8) selects the
            // default style and color, so the null and 0L given are replaced by title.medium and
            // primary.strong.
            SettingsTextItem(fillWidth, "\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0628\u0631\u0646\u0627\u0645\u0647", null,
                    0L, 3, $composer2, 54, 12);
            AppHelpers2.ColumnContainer($composer2, androidx.compose.foundation.layout.b.d(companion, 16.0F));
            // $dirty & 112 passes the text slot's bits through unchanged, since text is the second
            // parameter in both functions; 6 marks the modifier static.
            SettingsTextItemWithIcon(fillWidth, text, null, 0L, 3, $composer2, $dirty & 112 | 6, 12);
            AppHelpers2.ColumnContainer($composer2, androidx.compose.foundation.layout.b.d(companion, 12.0F));
            if (isRequired) {
                $composer2.startReplaceGroup(301197064);
                AppHelpers2.ColumnContainer($composer2, Spacing.weight(1.0F));
                $composer2.end(false);
            } else {
                $composer2.startReplaceGroup(301256646);
                $composer2.end(false);
            }
            AppHelpers2.ColumnContainer($composer2, androidx.compose.foundation.layout.b.d(companion, 68.0F));
            // $dirty >> 3 & 112 moves onUpdate's slot from bits 7-9 to bits 4-6, the Button's
            // second parameter.
            PrimaryButtons.Button("\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc", onUpdate, fillWidth, false, null, null, false, $composer2,
                    $dirty >> 3 & 112 | 390, 248);
            AppHelpers2.ColumnContainer($composer2, androidx.compose.foundation.layout.b.d(companion, 26.0F));
            if (!isRequired) {
                $composer2.startReplaceGroup(301551673);
                // onLater reaches this text only through the modifier made by b.b; style
                // body.medium and color primary.muted are given explicitly with $default 0.
                SettingsTextItemWithIcon(androidx.compose.foundation.b.b(fillWidth, false, null, onLater, 15),
                        "\u0628\u0639\u062f\u0627 \u0627\u0646\u062c\u0627\u0645 \u0645\u06cc\u200c\u062f\u0647\u0645",
                        ((Typography) $composer2.consume(TypographyLocals.LOCAL)).body.medium, ((ThemeValues) $composer2.consume(ThemeLocals.LOCAL_COLORS)).textColors.primary.muted, 3, $composer2, 48, 0);
                AppHelpers2.ColumnContainer($composer2, androidx.compose.foundation.layout.b.d(companion, 16.0F));
                $composer2.end(false);
            } else {
                $composer2.startReplaceGroup(302025446);
                $composer2.end(false);
            }
            $composer2.end(true);
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateRecord scopeUpdate = $composer2.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.invalidateBlock = new ResultScreenContentUpdater(isRequired, text, onUpdate, onLater, $changed);
        }
    }

    /**
     * Suspends until the future completes and returns its value. A future already done is read at
     * once without suspending; otherwise a cancellable continuation is resumed by a listener on
     * the immediate executor, and cancelling the coroutine runs CancelHandler with the future.
     * Failures are rethrown unchanged through sneakyThrow.
     */
    public static final Object awaitFuture(PendingFuture $this$awaitFuture, Continuation continuation) {
        try {
            try {
                // Keeps the ExecutionException handler below reachable for the compiler.
                if (false) {
                    throw (ExecutionException) null;
                }
                if ($this$awaitFuture.isDone()) {
                    return FutureResults.getUninterruptibly($this$awaitFuture);
                }
            } catch (ExecutionException executionException) {
                // An ExecutionException is unwrapped so the caller sees the future's own failure;
                // with no cause a StateException is thrown after passing through
                // sanitizeStackTrace.
                Throwable cause = executionException.getCause();
                if (cause != null) {
                    throw cause;
                }
                StateException stateException = new StateException();
                ObjectUtils.sanitizeStackTrace(stateException, ObjectUtils.class.getName());
                throw stateException;
            }
            ContinuationHolder cancellable = new ContinuationHolder(1, KotlinIntrinsics.intercepted(continuation));
            $this$awaitFuture.addListener(new FutureListener($this$awaitFuture, cancellable), ImmediateExecutor.INSTANCE);
            cancellable.invokeOnCancellation(new CancelHandler($this$awaitFuture, (byte) 0));
            return cancellable.getResult();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Blocks the calling thread until the task finishes, then returns its result or throws as
     * getResultOrThrow does. It refuses the main thread and any looper thread named
     * "GoogleApiHandler", checking both before the task is touched.
     */
    public static Object awaitTaskBlocking(Task task) {
        try {
            AnalyticsUtils.checkNotMainThread("Must not be called on the main application thread");
            Looper looper = Looper.myLooper();
            if (looper != null && Objects.equals(looper.getThread().getName(), "GoogleApiHandler")) {
                Failures.throwIllegalState("Must not be called on GoogleApiHandler thread.");
                return null;
            }
            AnalyticsUtils.checkNotNull(task, "Task must not be null");
            // A finished task is answered at once, without registering listeners.
            if (task.isComplete()) {
                return getResultOrThrow(task);
            }
            // TaskWaiter is registered for success, failure and cancellation on the immediate
            // executor, the cancel listener going straight onto the listener queue followed by
            // flushIfComplete, as in whenAll.
            TaskWaiter waiter = new TaskWaiter();
            TaskExecutor executor = TaskExecutors.IMMEDIATE;
            task.addOnSuccessListener(executor, waiter);
            task.addOnFailureListener(executor, waiter);
            TaskImpl taskImpl = (TaskImpl) task;
            CanceledCompletionListener canceledListener = new CanceledCompletionListener((Executor) executor, (CanceledListener) waiter);
            taskImpl.listenerQueue.add(canceledListener);
            taskImpl.flushIfComplete();
            // With no timeout this waits as long as the task stays incomplete; an interrupt ends
            // the wait with InterruptedException, which the catch below rethrows undeclared.
            waiter.latch.await();
            return getResultOrThrow(task);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Same waiting scheme as awaitTaskBlocking, but the checked exceptions are declared and the
     * wait is bounded by timeout.
     */
    public static Object awaitTaskTimeout(Task task, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        AnalyticsUtils.checkNotMainThread("Must not be called on the main application thread");
        Looper looper = Looper.myLooper();
        if (looper != null && Objects.equals(looper.getThread().getName(), "GoogleApiHandler")) {
            Failures.throwIllegalState("Must not be called on GoogleApiHandler thread.");
            return null;
        }
        AnalyticsUtils.checkNotNull(task, "Task must not be null");
        AnalyticsUtils.checkNotNull(timeUnit, "TimeUnit must not be null");
        if (task.isComplete()) {
            return getResultOrThrow(task);
        }
        TaskWaiter waiter = new TaskWaiter();
        TaskExecutor executor = TaskExecutors.IMMEDIATE;
        task.addOnSuccessListener(executor, waiter);
        task.addOnFailureListener(executor, waiter);
        TaskImpl taskImpl = (TaskImpl) task;
        CanceledCompletionListener canceledListener = new CanceledCompletionListener((Executor) executor, (CanceledListener) waiter);
        taskImpl.listenerQueue.add(canceledListener);
        taskImpl.flushIfComplete();
        // await returns false when the time runs out first, which becomes TimeoutException; the
        // task is not canceled here.
        if (!waiter.latch.await(timeout, timeUnit)) {
            throw new TimeoutException("Timed out waiting for Task");
        }
        return getResultOrThrow(task);
    }

    /**
     * Position of an alignment line in this node's coordinates, or Integer.MIN_VALUE when neither
     * this node's measure result nor its child provides it. A value from the measure result wins;
     * otherwise the child's line is taken and shifted by the child's placed position.
     */
    public static final int getAlignmentLinePosition(LayoutNodeBase $this$getAlignmentLinePosition, AlignmentLine alignment) {
        LayoutNodeBase childNode = $this$getAlignmentLinePosition.getChild();
        if (childNode == null) {
            LayoutErrors.throwIllegalState("Child of " + $this$getAlignmentLinePosition + " cannot be null when calculating alignment line");
        }
        if ($this$getAlignmentLinePosition.getMeasureResult().getAlignmentLines().containsKey(alignment)) {
            Integer num = (Integer) $this$getAlignmentLinePosition.getMeasureResult().getAlignmentLines().get(alignment);
            // A key present with a null value falls through to Integer.MIN_VALUE without asking
            // the child.
            if (num != null) {
                return num;
            }
        } else {
            int linePosition = childNode.calculateAlignmentLine(alignment);
            if (linePosition != Integer.MIN_VALUE) {
                boolean placingForAlignment = childNode.isPlacingForAlignment;
                boolean shallowPlacing = $this$getAlignmentLinePosition.isShallowPlacing;
                // replace() runs with both flags raised, and they are restored afterwards to their
                // earlier values rather than cleared, so an outer call that had set them keeps
                // them.
                childNode.isPlacingForAlignment = true;
                $this$getAlignmentLinePosition.isShallowPlacing = true;
                $this$getAlignmentLinePosition.replace();
                childNode.isPlacingForAlignment = placingForAlignment;
                $this$getAlignmentLinePosition.isShallowPlacing = shallowPlacing;
                // The child's position is packed with x in the high 32 bits and y in the low 32; a
                // HorizontalLine adds y, anything else adds x. Example: line at 10 in the child,
                // child placed at y 5, result 15.
                return linePosition + (int) (alignment instanceof HorizontalLine ? childNode.getPosition() & 0xffffffffL : childNode.getPosition() >> 32);
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Hands the new task and the callable to AsyncCallable on executor and returns the task at
     * once; the executor decides when and where the callable runs.
     */
    public static TaskImpl callAsync(Executor executor, Callable callable) {
        AnalyticsUtils.checkNotNull(executor, "Executor must not be null");
        TaskImpl task = new TaskImpl();
        executor.execute(new AsyncCallable(task, callable, (byte) 26, false));
        return task;
    }

    /**
     * Checks a permission and its app op for this process. Returns 0 when both allow it, -1 when
     * the permission itself is denied or no package can be found, and -2 when the permission is
     * held but the app op mode is anything other than allowed (0).
     */
    public static int checkOpPermission(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // Context.checkPermission gives -1, PackageManager.PERMISSION_DENIED, for a denied
        // permission.
        if (context.checkPermission(permission, pid, uid) != -1) {
            String op = AppOpsManager.permissionToOp(permission);
            // Permissions with no app op are decided by the permission check alone.
            if (op == null) {
                return 0;
            }
            // With no package name, the first package registered for this uid is used; a uid with
            // no packages counts as denied.
            if (packageName == null) {
                String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
                if (packageNames != null && packageNames.length > 0) {
                    packageName = packageNames[0];
                } else {
                    return -1;
                }
            }
            // uid was read from myUid above, so the uid test always passes and equals reduces to
            // whether packageName is the context's own package.
            boolean equals = android.os.Process.myUid() != uid ? false : Objects.equals(context.getPackageName(), packageName);
            int mode;
            // From API 29, for the app's own package, the op is checked without being noted: first
            // for the Binder calling uid and, if that allows it, again for this uid with the
            // context's op package name. A missing AppOpsManager counts as mode 1, ignored.
            if (equals && Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
                int callingUid = Binder.getCallingUid();
                int modeIgnored = 1;
                if (appOps == null) {
                    mode = 1;
                } else {
                    mode = appOps.checkOpNoThrow(op, callingUid, packageName);
                }
                if (mode == 0) {
                    String opPackageName = ContextHelpers.getOpPackageName(context);
                    mode = appOps != null ? appOps.checkOpNoThrow(op, uid, opPackageName) : modeIgnored;
                }
            } else {
                // Otherwise the op is noted as a proxy operation for packageName.
                mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
            }
            if (mode != 0) {
                return -2;
            }
            return 0;
        }
        return -1;
    }

    /**
     * Boxed kotlin.Result failure, the form throwIfFailure recognises.
     */
    public static final Object wrapInFailure(Throwable throwable) {
        return new kotlin.Result.Failure(throwable);
    }

    /**
     * Creates a model through its no-argument constructor, which must be declared and public.
     * Missing constructors and reflective failures go through InstanceErrors.throwCannotCreate,
     * and a non-public constructor throws RuntimeException. An InvocationTargetException from the
     * constructor is not caught by the inner handlers and is rethrown as is by the outer catch.
     */
    public static BaseViewModel instantiateOrNull(Class<?> modelClass) {
        try {
            Constructor constructor;
            try {
                constructor = modelClass.getDeclaredConstructor(new Class[0]);
            } catch (NoSuchMethodException e) {
                InstanceErrors.throwCannotCreate("Cannot create an instance of ", modelClass, e);
                return null;
            }
            // getDeclaredConstructor also finds private and package-private constructors, so
            // visibility is checked here explicitly.
            if (!Modifier.isPublic(constructor.getModifiers())) {
                throw new RuntimeException("Cannot create an instance of " + modelClass);
            }
            try {
                Object newInstance = constructor.newInstance(new Object[0]);
                return (BaseViewModel) newInstance;
            } catch (InstantiationException e) {
                InstanceErrors.throwCannotCreate("Cannot create an instance of ", modelClass, e);
                return null;
            } catch (IllegalAccessException e) {
                InstanceErrors.throwCannotCreate("Cannot create an instance of ", modelClass, e);
                return null;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Bounds of the node's layout coordinator in root coordinates; a detached node gives
     * BoundsRect.ZERO. With isOriginal the coordinator's boundsInRoot is used and clipBounds is
     * ignored; otherwise the root computes the box from the coordinator with clipBounds.
     */
    public static final BoundsRect measureNode(ModifierNode $this$measureNode, boolean isOriginal, boolean clipBounds) {
        if (!$this$measureNode.getNode().isAttached()) {
            return BoundsRect.ZERO;
        }
        if (isOriginal) {
            return NodeUtils.requireCoordinator($this$measureNode, 8).boundsInRoot();
        }
        NodeCoordinatorRef coordinator = NodeUtils.requireCoordinator($this$measureNode, 8);
        return LayoutLookups.findRoot(coordinator).localBoundingBoxOf(coordinator, clipBounds);
    }

    public static final RegexMatch findMatch(Matcher $this$findMatch, int startIndex, CharSequence charSequence) {
        // Matcher.find(startIndex) resets the matcher and searches from that index; a hit is
        // wrapped together with the input, a miss gives null.
        if ($this$findMatch.find(startIndex)) {
            return new RegexMatch($this$findMatch, charSequence);
        }
        return null;
    }

    /**
     * Resolves a polymorphic subtype serializer by serial name for decoding: first the module's
     * named-serializer map for the base class, then the base class's default deserializer provider
     * called with the name. If both fail, the error names the base class and the name.
     */
    public static final DecoderSerializer findSerializerByName(TypeRequest $this$findSerializerByName, SerializersModuleHolder decoder, String name) {
        SerializersModule module = decoder.getSerializersModule();
        TypeKey baseClass = $this$findSerializerByName.baseClass;
        SerializersModuleImpl moduleImpl = (SerializersModuleImpl) module;
        Map map = (Map) moduleImpl.namedSerializers.get(baseClass);
        KSerializer serializer;
        if (map != null) {
            serializer = (KSerializer) map.get(name);
        } else {
            serializer = null;
        }
        // An entry that is not a KSerializer is treated as absent.
        if (!(serializer instanceof KSerializer)) {
            serializer = null;
        }
        DecoderSerializer decoderSerializer;
        if (serializer != null) {
            decoderSerializer = (DecoderSerializer) serializer;
        } else {
            Object provider = moduleImpl.defaultDeserializerProviders.get(baseClass);
            UnaryFunction providerFunction;
            // The provider is used only if it is a one-argument function; anything else counts as
            // no provider.
            if (KotlinIntrinsics.isFunctionOfArity(1, provider)) {
                providerFunction = (UnaryFunction) provider;
            } else {
                providerFunction = null;
            }
            if (providerFunction != null) {
                decoderSerializer = (DecoderSerializer) providerFunction.invoke(name);
            } else {
                decoderSerializer = null;
            }
        }
        if (decoderSerializer == null) {
            SharedHelpers.throwSubtypeNotRegistered(baseClass, name);
            throw null;
        }
        return decoderSerializer;
    }

    /**
     * Encoding counterpart: the value must be an instance of the base class; its exact runtime
     * class is then looked up in the base's class-serializer map, and failing that the default
     * serializer provider is called with the value. A subclass of a registered subtype is not
     * found in the map, only through the provider.
     */
    public static final EncoderSerializer findSerializerForValue(TypeRequest $this$findSerializerForValue, Encoder encoder, Object value) {
        SerializersModule module = encoder.getSerializersModule();
        TypeKey baseClass = $this$findSerializerForValue.baseClass;
        SerializersModuleImpl moduleImpl = (SerializersModuleImpl) module;
        EncoderSerializer encoderSerializer;
        if (((ClassReference) baseClass).isInstance(value)) {
            Map map = (Map) moduleImpl.classSerializers.get(baseClass);
            KSerializer serializer;
            if (map != null) {
                serializer = (KSerializer) map.get(TypeKeyFactory.classOf(value.getClass()));
            } else {
                serializer = null;
            }
            if (serializer instanceof EncoderSerializer) {
                encoderSerializer = (EncoderSerializer) serializer;
            } else {
                encoderSerializer = null;
            }
            if (encoderSerializer == null) {
                Object provider = moduleImpl.defaultSerializerProviders.get(baseClass);
                UnaryFunction providerFunction;
                if (KotlinIntrinsics.isFunctionOfArity(1, provider)) {
                    providerFunction = (UnaryFunction) provider;
                } else {
                    providerFunction = null;
                }
                if (providerFunction != null) {
                    encoderSerializer = (EncoderSerializer) providerFunction.invoke(value);
                } else {
                    encoderSerializer = null;
                }
            }
        } else {
            encoderSerializer = null;
        }
        if (encoderSerializer == null) {
            // The error names the runtime class by its simple name, or by its string form when
            // getSimpleName returns null.
            ClassReference valueClass = TypeKeyFactory.classOf(value.getClass());
            String simpleName = valueClass.getSimpleName();
            SharedHelpers.throwSubtypeNotRegistered(baseClass, simpleName == null ? String.valueOf(valueClass) : simpleName);
            throw null;
        }
        return encoderSerializer;
    }

    public static TaskImpl failedTask(Exception exception) {
        TaskImpl task = new TaskImpl();
        task.setException(exception);
        return task;
    }

    /**
     * Already-successful task; whenAll returns one with a null result for an empty list.
     */
    public static TaskImpl completedTask(Object result) {
        TaskImpl task = new TaskImpl();
        task.setResult(result);
        return task;
    }

    // Right edge of the character at the given offset.
    public static final float getRunEdge(int $this$getRunEdge, int lineStart, float[] leftRightArray) {
        // Pairs are indexed from lineStart, so offset lineStart + 3 reads index 7.
        return leftRightArray[(($this$getRunEdge - lineStart) * 2) + 1];
    }

    /**
     * Intent for navigating up from activity: the activity's own getParentActivityIntent wins,
     * otherwise the manifest parent is read. The intent is a main launcher intent when the parent
     * has no parent of its own, and a plain component intent otherwise. Returns null when there is
     * no parent or the named parent cannot be found.
     */
    public static Intent parentIntentOf(ActivityHost activity) {
        Intent parentIntent = activity.getParentActivityIntent();
        if (parentIntent != null) {
            return parentIntent;
        }
        String parentActivity;
        try {
            // The activity's own component must exist, so its absence is turned into
            // IllegalArgumentException.
            parentActivity = getParentActivityName(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        if (parentActivity == null) {
            return null;
        }
        // The parent name is resolved within activity's package.
        ComponentName target = new ComponentName(activity, parentActivity);
        try {
            if (getParentActivityName(activity, target) == null) {
                // Intent.makeMainActivity builds an ACTION_MAIN intent with CATEGORY_LAUNCHER for
                // the target.
                return Intent.makeMainActivity(target);
            }
            return new Intent().setComponent(target);
        } catch (PackageManager.NameNotFoundException e) {
            // A parent name that does not resolve is logged and treated as no parent.
            SentryLogcatAdapter.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentActivity + "' in manifest");
            return null;
        }
    }

    /**
     * Like parentIntentOf for any component, without the activity's own intent: the parent is
     * looked up in componentName's package, and NameNotFoundException from either lookup reaches
     * the caller.
     */
    public static Intent parentIntentFor(ActivityHost activity, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentActivity = getParentActivityName(activity, componentName);
        if (parentActivity == null) {
            return null;
        }
        ComponentName target = new ComponentName(componentName.getPackageName(), parentActivity);
        if (getParentActivityName(activity, target) == null) {
            return Intent.makeMainActivity(target);
        }
        return new Intent().setComponent(target);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and any throwable leaves unchanged; callers write
        // throw sneakyThrow(...) only so the language sees the branch end, since the method never
        // returns normally.
        throw (T) thrown;
    }
}
