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

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.node.LayoutNode;

import com.priroro.ui.navigation.RegistrationRoute;

import java.io.EOFException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.List;
import java.util.concurrent.CancellationException;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ImageResourcesKt;
import org.jetbrains.compose.resources.StringResource;
import org.jetbrains.compose.resources.StringResourcesKt;

public abstract class ComposeUiUtils2 {
    public static boolean menuKeyMethodResolved;
    public static Method onMenuKeyEventMethod;
    public static boolean dialogListenerFieldResolved;
    public static Field dialogOnKeyListenerField;
    public static Context appContext;
    public final byte kind;

    public ComposeUiUtils2() {
        this.kind = (byte) 9;
    }

    // Locates the "meta" table of a font file and reads the root of the emoji metadata list from it.
    public static rc2 findTableMetadata(MappedByteBuffer mappedByteBuffer) {
        int listIndex = 0;
        // A duplicate has its own position and byte order, so the seeking and the later
        // little-endian switch leave the caller's buffer untouched.
        ByteBuffer duplicate = mappedByteBuffer.duplicate();
        duplicate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) duplicate).position(duplicate.position() + 4);
        int tableCount = duplicate.getShort() & 0xffff;
        if (tableCount > 100) {
            hs0.m("Cannot read metadata.");
            return null;
        }
        ((Buffer) duplicate).position(duplicate.position() + 6);
        int tableIndex = 0;
        long metaOffset;
        while (true) {
            if (tableIndex >= tableCount) {
                metaOffset = -1L;
                break;
            }
            // Each table record is 16 bytes: tag, checksum (skipped), offset and length (skipped).
            // If no tag matches, metaOffset ends as -1.
            int tag = duplicate.getInt();
            ((Buffer) duplicate).position(duplicate.position() + 4);
            metaOffset = duplicate.getInt() & 0xffffffffL;
            ((Buffer) duplicate).position(duplicate.position() + 4);
            if (1835365473 == tag) {
                break;
            }
            tableIndex++;
        }
        if (metaOffset == -1L) {
            hs0.m("Cannot read metadata.");
            return null;
        }
        // This relative jump lands exactly on metaOffset. The cast to int limits fonts to offsets
        // below 2^31.
        int skip = (int) (metaOffset - duplicate.position());
        ((Buffer) duplicate).position(duplicate.position() + skip);
        ((Buffer) duplicate).position(duplicate.position() + 12);
        long listCount = duplicate.getInt() & 0xffffffffL;
        // Each data map record in the "meta" table is three big-endian ints: tag, offset and
        // length. The offset counts from the start of the "meta" table, not the file, so it is
        // added to metaOffset. The length is read only to move past it.
        while (listIndex < listCount) {
            int tag = duplicate.getInt();
            long dataOffset = duplicate.getInt() & 0xffffffffL;
            duplicate.getInt();
            if (1164798569 == tag || 1701669481 == tag) {
                ((Buffer) duplicate).position((int) (dataOffset + metaOffset));
                rc2 tableMetadata = new rc2();
                // From here the metadata blob is read little-endian, while the font tables above
                // are big-endian. The first int is the offset from the blob start to its root
                // table. The root's first int is a signed distance back to its vtable, and the
                // vtable starts with a short giving its own size. Example: blob at 1000 with first
                // int 12 gives a root at 1012; if 1012 holds 6, the vtable is at 1006.
                duplicate.order(ByteOrder.LITTLE_ENDIAN);
                int rootOffset = duplicate.getInt(duplicate.position());
                int position = duplicate.position() + rootOffset;
                tableMetadata.d = duplicate;
                tableMetadata.a = position;
                int vtablePosition = tableMetadata.b = position - duplicate.getInt(position);
                tableMetadata.c = ((ByteBuffer) tableMetadata.d).getShort(vtablePosition);
                return tableMetadata;
            }
            listIndex++;
        }
        hs0.m("Cannot read metadata.");
        return null;
    }

    public static final byte[] readByteArrayOfSize(zp3 bufferedSource, int byteCount) {
        long count = byteCount;
        // A negative byteCount is reported through it2.r instead of reading.
        if (count >= 0L) {
            return readFullByteArray(bufferedSource, byteCount);
        }
        it2.r(mp3.h("byteCount (", ") < 0", count));
        return null;
    }

    public static final byte[] readFullByteArray(zp3 bufferedSource, int byteCount) {
        try {
            if (byteCount == -1) {
                // Keeps requesting more data until the source is exhausted or the buffer is too large.
                for (long requested = 2147483647L; bufferedSource.h().c < 2147483647L && bufferedSource.j(requested); requested *= 2L) {
                }
                // A Java array cannot hold Integer.MAX_VALUE bytes or more, so reading stops there
                // with an exception instead of truncating.
                if (bufferedSource.h().c >= 2147483647L) {
                    throw new IllegalStateException(("Can't create an array of size " + bufferedSource.h().c).toString());
                }
                byteCount = (int) bufferedSource.h().c;
            } else {
                // For a fixed size the source must first buffer exactly byteCount bytes.
                bufferedSource.k(byteCount);
            }
            byte[] bytes = new byte[byteCount];
            k20 buffer = bufferedSource.h();
            buffer.getClass();
            long count = byteCount;
            r9.g(count, 0L, count);
            int offset = 0;
            // Y may return fewer bytes than asked, so this loops until the array is full. A -1
            // return means the buffer ran dry and raises EOFException.
            while (offset < byteCount) {
                int read = buffer.Y(offset, byteCount, bytes);
                if (read != -1) {
                    offset += read;
                } else {
                    throw new EOFException(w41.g("Source exhausted before reading ", byteCount, " bytes. Only ", read, " bytes were read."));
                }
            }
            return bytes;
        } catch (Throwable thrown) {
            // Every failure, including checked ones like EOFException, is rethrown unchanged and
            // without wrapping, even though the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Converts an Iranian phone number in international form to the local form starting with "0".
    public static final String normalizePhoneNumber(String phone) {
        String trimmed = dt3.g1(phone).toString();
        String compact = kt3.n0(trimmed, " ", "");
        // The prefix checks run in this order: "+98", "0098", "98", then a bare "9" without "09".
        // Examples: "+98 912 123 4567" and "00989121234567" both give "09121234567", "9121234567"
        // gives "09121234567", and "09121234567" is returned unchanged. A number that starts with
        // "98" always loses those two digits.
        return kt3.q0(compact, "+98", false) ? "0".concat(dt3.N0(compact, "+98")) : kt3.q0(compact, "0098", false) ? "0".concat(dt3.N0(compact, "0098")) : kt3.q0(compact, "98", false) ? "0".concat(dt3.N0(compact, "98")) : (kt3.q0(compact, "09", false) || !kt3.q0(compact, "9", false)) ? compact : "0".concat(compact);
    }

    public static void setFirstBaselineTopPadding(TextView textView, int height) {
        if (height >= 0) {
            if (Build.VERSION.SDK_INT >= 28) {
                ig0.r(textView, height);
                return;
            }
            Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
            // Without font padding, ascent is used instead of top. Both are negative, measured up
            // from the baseline.
            int top = textView.getIncludeFontPadding() ? fontMetricsInt.top : fontMetricsInt.ascent;
            // Padding is only ever increased to reach the requested height, never lowered.
            // Example: height 40 and top -30 give top padding 10. From API 28, ig0.r is used
            // instead.
            if (height > Math.abs(top)) {
                textView.setPadding(textView.getPaddingLeft(), height + top, textView.getPaddingRight(), textView.getPaddingBottom());
            }
            return;
        }
        it2.d();
    }

    public static void setLastBaselineBottomPadding(TextView textView, int height) {
        if (height >= 0) {
            Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
            int bottom = textView.getIncludeFontPadding() ? fontMetricsInt.bottom : fontMetricsInt.descent;
            // Bottom and descent are positive, measured down from the baseline. Example: height 20
            // and descent 8 give bottom padding 12. A height at or below that metric leaves
            // padding unchanged.
            if (height > Math.abs(bottom)) {
                textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), height - bottom);
            }
            return;
        }
        it2.d();
    }

    public static void setFontLineSpacing(TextView textView, int lineHeight) {
        if (lineHeight >= 0) {
            int fontHeight = textView.getPaint().getFontMetricsInt(null);
            // The extra spacing is the difference from the font's own line height and may be
            // negative. Example: font height 50 and lineHeight 60 add 10 px per line at multiplier
            // 1.
            if (lineHeight != fontHeight) {
                textView.setLineSpacing(lineHeight - fontHeight, 1.0f);
            }
            return;
        }
        it2.d();
    }

    public static final os2 pairOf(Object first, Object second) {
        return new os2(first, second);
    }

    public static final long reverseInsets(long constraints) {
        return kf0.a(if0.j(constraints), if0.h(constraints), if0.i(constraints), if0.g(constraints));
    }

    public static ActionMode.Callback unwrapActionModeCallback(ActionMode.Callback callback) {
        // From API 26 a u14 is unwrapped to its inner callback. Any other callback is returned
        // unchanged.
        return callback instanceof u14 && Build.VERSION.SDK_INT >= 26 ? ((u14) callback).a : callback;
    }

    public static final void traverseSemanticsNodes(ng3 node, int depth, hd3 visitor) {
        jh2 stack = new jh2(new ng3[16]);
        List children = node.i(false, false);
        while (true) {
            stack.d(stack.c, children);
            while (true) {
                int size = stack.c;
                if (size == 0) {
                    return;
                }
                ng3 current = (ng3) stack.k(size - 1);
                boolean excluded = zq1.C(current);
                ig3 config = current.d;
                zg2 properties = config.a;
                // Excluded nodes, nodes carrying sg3.j and nodes with empty bounds are dropped
                // together with their whole subtree. Their children are never pushed.
                if (!excluded && !properties.c(sg3.j)) {
                    xl2 coordinator = current.d();
                    if (coordinator == null) {
                        throw vc2.f("Expected semantics node to have a coordinator.");
                    }
                    wp1 bounds = zq1.I(ls1.k(coordinator, true));
                    if (bounds.a < bounds.c && bounds.b < bounds.d) {
                        ug3 scrollKey = hg3.e;
                        sd1 scrollAction = (sd1) config.a.g(scrollKey);
                        gd3 scrollRange = (gd3) properties.g(sg3.w);
                        // A node counts only if it has the scroll action and a scroll range above
                        // zero. It is reported one level deeper and searched by recursion, and its
                        // children are not pushed here. Depth therefore counts nested scrollable
                        // nodes, not tree levels.
                        if (scrollAction != null && scrollRange != null && ((Number) scrollRange.b.invoke()).floatValue() > 0.0f) {
                            int childDepth = 1 + depth;
                            visitor.invoke(new jd3(current, childDepth, bounds, coordinator));
                            traverseSemanticsNodes(current, childDepth, visitor);
                            continue;
                        }
                        // For a visible node that does not scroll, its children go on the shared
                        // stack and the walk goes on at the same depth. Popping from the end
                        // visits siblings last-to-first.
                        children = current.i(false, false);
                        break;
                    }
                }
            }
        }
    }

    public static ActionMode.Callback wrapActionModeCallback(ActionMode.Callback callback, TextView textView) {
        int sdk = Build.VERSION.SDK_INT;
        // Wrapping happens only on API 26 and 27. A null callback is returned as is, and one that
        // is already a u14 is not wrapped twice.
        return (sdk < 26 || sdk > 27 || (callback instanceof u14) || callback == null) ? callback : new u14(callback, textView);
    }

    public static ku1 createDefault() {
        return new ku1(null);
    }

    public static final void PhoneFieldContent(String phone, String title, String initialCode, boolean loading, boolean showAlternative, boolean hasError, boolean showStatus, String statusMessage, ed1 onCodeChange, sd1 onSubmit, cd1 onChangePhone, cd1 onAlternativeClick, ld0 composerParam, int changed) {
        te3 centerArrangement = wa0.i;
        onCodeChange.getClass();
        onSubmit.getClass();
        onChangePhone.getClass();
        onAlternativeClick.getClass();
        me1 composer = (me1) composerParam;
        composer.g0(1104253369);
        int dirty = changed | (composer.f(phone) ? 4 : 2) | (composer.f(title) ? 32 : 16);
        int dirtyFlags = dirty | (composer.f(initialCode) ? 256 : 128) | (composer.g(loading) ? 2048 : 1024)
                | (composer.g(showAlternative) ? 16384 : 8192) | (composer.g(hasError) ? 131072 : 65536)
                | (composer.g(showStatus) ? 1048576 : 524288) | (composer.f(statusMessage) ? 8388608 : 4194304);
        int callbackFlags = (composer.h(onSubmit) ? 4 : 2) | (composer.h(onChangePhone) ? 32 : 16) | (composer.h(onAlternativeClick) ? 256 : 128);
        // Each parameter takes three bits in dirtyFlags and callbackFlags: 4 means changed and 2
        // means unchanged. The body is skipped only when every bit group reports unchanged.
        if (composer.U(dirtyFlags & 1, (dirtyFlags & 0x12492493) != 306783378 || (callbackFlags & 0x93) != 146)) {
            Object[] codeInputs = new Object[0];
            // Bits 0x380 belong to initialCode. The remembered code state is recreated when
            // initialCode changes, not only on first composition.
            int codeChanged = (dirtyFlags & 0x380) == 256 ? 1 : 0;
            Object codeInit = composer.P();
            tb4 empty = jd0.a;
            if (codeChanged != 0 || codeInit == empty) {
                codeInit = new nz1(initialCode, (byte) 1);
                composer.o0(codeInit);
            }
            gh2 codeState = (gh2) ur1.M(codeInputs, (cd1) codeInit, composer, 0);
            Object[] submitInputs = new Object[0];
            Object submitInit = composer.P();
            if (submitInit == empty) {
                submitInit = new cz1((byte) 22);
                composer.o0(submitInit);
            }
            gh2 submitState = (gh2) ur1.M(submitInputs, (cd1) submitInit, composer, 48);
            Object[] errorInputs = new Object[0];
            Object errorInit = composer.P();
            if (errorInit == empty) {
                errorInit = new cz1((byte) 23);
                composer.o0(errorInit);
            }
            gh2 errorState = (gh2) ur1.M(errorInputs, (cd1) errorInit, composer, 48);
            String errorText = (String) errorState.getValue();
            sd3 scrollState = dp1.S(composer);
            es1 theme = (es1) composer.j(s90.j);
            String firstSubmitText = StringResourcesKt.stringResource(ss3.c(), composer, 0);
            String secondSubmitText = StringResourcesKt.stringResource(ss3.d(), composer, 0);
            String thirdSubmitText = StringResourcesKt.stringResource((StringResource) ss3.t0.getValue(), composer, 0);
            String errorLabel = StringResourcesKt.stringResource((StringResource) ss3.v.getValue(), composer, 0);
            String defaultStatusText = StringResourcesKt.stringResource(ss3.b(), composer, 0);
            String statusIconDescription = StringResourcesKt.stringResource(ss3.a(), composer, 0);
            ae2 modifier = ae2.a;
            de2 scrollModifier = dp1.a0(modifier, scrollState);
            FillElement fillWidth = androidx.compose.foundation.layout.b.a;
            de2 fillModifier = scrollModifier.then(fillWidth);
            ks1 palette = theme.c;
            ks1 statusPalette = theme.e;
            js1 outlineColors = palette.d;
            ds1 accentColors = palette.a;
            de2 columnModifier = hk4.E(o00.d(r9.f(1.0f, palette.b.c, fillModifier, s93.a(16.0f)), palette.b.b, s93.a(16.0f)), 24.0f, 24.0f);
            ay centerHorizontally = zl.n;
            ia0 columnPolicy = ga0.a(wa0.h, centerHorizontally, composer, 48);
            int columnKey = Long.hashCode(composer.T);
            yu2 columnLocals = composer.l();
            de2 columnMaterialized = yq1.B(composer, columnModifier);
            dd0.O.getClass();
            composer.i0();
            boolean inserting = composer.S;
            cz1 nodeFactory = LayoutNode.W;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.r0();
            }
            pc0 setMeasurePolicy = uu2.f;
            d94.b(composer, setMeasurePolicy, columnPolicy);
            pc0 setLocals = uu2.e;
            vc2.w(composer, columnLocals, setLocals, columnKey, composer);
            d94.a(composer);
            pc0 setModifier = uu2.d;
            d94.b(composer, setModifier, columnMaterialized);
            pv1.i(composer, androidx.compose.foundation.layout.b.d(modifier, 32.0f));
            ml1.b(ImageResourcesKt.painterResource((DrawableResource) fw0.q.getValue(), composer, 0), null, androidx.compose.foundation.layout.b.h(modifier, 40.0f), accentColors.b, composer, 440, 0);
            pv1.i(composer, androidx.compose.foundation.layout.b.d(modifier, 16.0f));
            // With a blank title the normalized phone is the headline. Otherwise the title is the
            // headline and the phone is shown below it.
            String headline = dt3.F0(title) ? normalizePhoneNumber(phone) : title;
            ww0 typographyLocal = e64.a;
            os1.c(null, headline, ((us1) composer.j(typographyLocal)).c.b, 0L, 0, composer, 0, 25);
            pv1.i(composer, androidx.compose.foundation.layout.b.d(modifier, 8.0f));
            // The phone number is shown under the title only when a title is present.
            if (!dt3.F0(title)) {
                // Both branches open and close a group with its own key. This keeps the slot table
                // aligned when title switches between blank and non-blank. The same holds for the
                // alternative and status sections.
                composer.e0(-1451139378);
                os1.c(null, normalizePhoneNumber(phone), ((us1) composer.j(typographyLocal)).c.a, outlineColors.b, 0, composer, 0, 17);
                composer.q(false);
            } else {
                composer.e0(-1450907777);
                composer.q(false);
            }
            pv1.i(composer, androidx.compose.foundation.layout.b.d(modifier, 32.0f));
            tb4 phoneRowArrangement = wa0.j;
            cy centerVertically = zl.k;
            w93 phoneRowPolicy = v93.a(phoneRowArrangement, centerVertically, composer, 54);
            int phoneRowKey = Long.hashCode(composer.T);
            yu2 phoneRowLocals = composer.l();
            de2 phoneRowMaterialized = yq1.B(composer, fillWidth);
            composer.i0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.r0();
            }
            d94.b(composer, setMeasurePolicy, phoneRowPolicy);
            vc2.w(composer, phoneRowLocals, setLocals, phoneRowKey, composer);
            d94.a(composer);
            d94.b(composer, setModifier, phoneRowMaterialized);
            String changeText = StringResourcesKt.stringResource((StringResource) ss3.z.getValue(), composer, 0);
            long linkColor = theme.a.d.a;
            p14 linkStyle = ((us1) composer.j(typographyLocal)).b.b;
            int changeClickChanged = (callbackFlags & 0x70) == 32 ? 1 : 0;
            Object changeClick = composer.P();
            if (changeClickChanged != 0 || changeClick == empty) {
                changeClick = new f4(onChangePhone, (byte) 7);
                composer.o0(changeClick);
            }
            os1.c(androidx.compose.foundation.b.b(modifier, false, null, (cd1) changeClick, 15), changeText, linkStyle, linkColor, 0, composer, 0, 16);
            os1.c(null, StringResourcesKt.stringResource((StringResource) ss3.s0.getValue(), composer, 0), ((us1) composer.j(typographyLocal)).c.b, 0L, 0, composer, 0, 25);
            composer.q(true);
            pv1.i(composer, androidx.compose.foundation.layout.b.d(modifier, 6.0f));
            String code = (String) codeState.getValue();
            // The field shows an error state for a local error, showStatus or hasError. For the
            // supporting text, hasError wins with errorLabel over the local error text.
            boolean showError = errorText != null || showStatus || hasError;
            String supportingText = hasError ? errorLabel : errorText;
            gg0.a.getClass();
            aa inputStyle = fg0.c;
            xy1 keyboardOptions = new xy1(7, 7, 115);
            boolean codeChangeChanged = composer.f(codeState) | composer.f(errorState);
            Object onValueChange = composer.P();
            if (codeChangeChanged || onValueChange == empty) {
                onValueChange = new y62(onCodeChange, codeState, errorState, (byte) 0);
                composer.o0(onValueChange);
            }
            is1.a(code, (ed1) onValueChange, null, false, showError, supportingText, null, null, keyboardOptions, true, false, inputStyle, null, false, 0, null, composer, 0, 390, 0, 2075449);
            pv1.i(composer, androidx.compose.foundation.layout.b.d(modifier, 32.0f));
            String buttonText = StringResourcesKt.stringResource((StringResource) ss3.q.getValue(), composer, 0);
            boolean enabled = !loading;
            boolean submitChanged = (dirtyFlags & 0xe) == 4 | composer.f(submitState) | composer.f(firstSubmitText) | composer.f(secondSubmitText) | composer.f(errorState) | composer.f(codeState) | composer.f(thirdSubmitText)
                    | (callbackFlags & 0xe) == 4;
            Object onButtonClick = composer.P();
            if (submitChanged || onButtonClick == empty) {
                onButtonClick = new z62(phone, firstSubmitText, secondSubmitText, thirdSubmitText, onSubmit, submitState, codeState, errorState);
                composer.o0(onButtonClick);
            }
            // Shifting by 9 moves loading's bits (0x1C00) into the 0x380000 slot of cs1.c. For
            // example, 2048 << 9 = 0x100000. loading disables the button and is also passed to it.
            cs1.c(buttonText, (cd1) onButtonClick, fillWidth, enabled, null, null, loading, composer, dirtyFlags << 9 & 0x380000 | 0x180, 176);
            if (showAlternative) {
                composer.e0(-1448437821);
                pv1.i(composer, androidx.compose.foundation.layout.b.d(modifier, 32.0f));
                w93 dividerRowPolicy = v93.a(wa0.f, centerVertically, composer, 48);
                int dividerRowKey = Long.hashCode(composer.T);
                yu2 dividerRowLocals = composer.l();
                de2 dividerRowMaterialized = yq1.B(composer, fillWidth);
                composer.i0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.r0();
                }
                d94.b(composer, setMeasurePolicy, dividerRowPolicy);
                vc2.w(composer, dividerRowLocals, setLocals, dividerRowKey, composer);
                d94.a(composer);
                d94.b(composer, setModifier, dividerRowMaterialized);
                if (!(1.0f > 0.0)) {
                    qn1.a("invalid weight; must be greater than zero");
                }
                yq1.j(new e12(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true), 0.0f, outlineColors.e, composer, 0);
                pv1.i(composer, androidx.compose.foundation.layout.b.l(modifier, 8.0f));
                os1.c(null, StringResourcesKt.stringResource((StringResource) ss3.r0.getValue(), composer, 0), ((us1) composer.j(typographyLocal)).c.b, accentColors.b, 3, composer, 0, 1);
                pv1.i(composer, androidx.compose.foundation.layout.b.l(modifier, 8.0f));
                float weight = 1.0f;
                if (!(1.0f > 0.0)) {
                    qn1.a("invalid weight; must be greater than zero");
                }
                yq1.j(new e12(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), 0.0f, outlineColors.e, composer, 0);
                composer.q(true);
                pv1.i(composer, androidx.compose.foundation.layout.b.d(modifier, 6.0f));
                de2 alternativeRowModifier = androidx.compose.foundation.layout.b.d(fillWidth, 36.0f);
                int alternativeClickChanged = (callbackFlags & 0x380) == 256 ? 1 : 0;
                Object alternativeClick = composer.P();
                if (alternativeClickChanged != 0 || alternativeClick == empty) {
                    alternativeClick = new f4(onAlternativeClick, (byte) 8);
                    composer.o0(alternativeClick);
                }
                de2 clickableRowModifier = androidx.compose.foundation.b.b(alternativeRowModifier, false, null, (cd1) alternativeClick, 15);
                w93 alternativeRowPolicy = v93.a(centerArrangement, centerVertically, composer, 54);
                int alternativeRowKey = Long.hashCode(composer.T);
                yu2 alternativeRowLocals = composer.l();
                de2 alternativeRowMaterialized = yq1.B(composer, clickableRowModifier);
                composer.i0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.r0();
                }
                d94.b(composer, setMeasurePolicy, alternativeRowPolicy);
                vc2.w(composer, alternativeRowLocals, setLocals, alternativeRowKey, composer);
                d94.a(composer);
                d94.b(composer, setModifier, alternativeRowMaterialized);
                os1.c(null, StringResourcesKt.stringResource((StringResource) ss3.p.getValue(), composer, 0), ((us1) composer.j(typographyLocal)).d.b, accentColors.b, 3, composer, 0, 1);
                pv1.i(composer, androidx.compose.foundation.layout.b.l(modifier, 2.0f));
                ml1.b(ImageResourcesKt.painterResource((DrawableResource) fw0.j.getValue(), composer, 0), null, androidx.compose.foundation.layout.b.h(modifier, 20.0f), accentColors.b, composer, 440, 0);
                composer.q(true);
                composer.q(false);
            } else {
                composer.e0(-1446596545);
                composer.q(false);
            }
            // The status row is hidden whenever hasError is set, even if showStatus is true. A
            // null statusMessage falls back to defaultStatusText.
            if (showStatus && !hasError) {
                composer.e0(-1446515945);
                pv1.i(composer, androidx.compose.foundation.layout.b.d(modifier, 32.0f));
                w93 statusRowPolicy = v93.a(centerArrangement, centerVertically, composer, 54);
                int statusRowKey = Long.hashCode(composer.T);
                yu2 statusRowLocals = composer.l();
                de2 statusRowMaterialized = yq1.B(composer, fillWidth);
                composer.i0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.r0();
                }
                d94.b(composer, setMeasurePolicy, statusRowPolicy);
                vc2.w(composer, statusRowLocals, setLocals, statusRowKey, composer);
                d94.a(composer);
                d94.b(composer, setModifier, statusRowMaterialized);
                String status = statusMessage == null ? defaultStatusText : statusMessage;
                long statusColor = statusPalette.d.a;
                os1.b(null, status, p14.a(((us1) composer.j(typographyLocal)).c.a, 0L, 0L, null, null, 0L, 0, 2, 0L, null, 16711679), statusColor, 3,
                        composer, 0, 1);
                de2 iconModifier = androidx.compose.foundation.layout.b.h(hk4.G(modifier, 6.0f, 0.0f, 0.0f, 0.0f, 14), 20.0f);
                ml1.b(ImageResourcesKt.painterResource((DrawableResource) fw0.f.getValue(), composer, 0), statusIconDescription, iconModifier, statusPalette.a.a, composer,
                        392, 0);
                composer.q(true);
                composer.q(false);
            } else {
                composer.e0(-1445524193);
                composer.q(false);
            }
            composer.q(true);
        } else {
            composer.X();
        }
        // The restart scope re-invokes this function with the same arguments when state it read
        // changes.
        l33 scope = composer.u();
        if (scope != null) {
            scope.d = new a72(phone, title, initialCode, loading, showAlternative, hasError, showStatus, statusMessage, onCodeChange, onSubmit, onChangePhone, onAlternativeClick, changed);
        }
    }

    public static final void RegistrationNavEntry(k01 builder, ip3 navigator, ld0 composerParam, int changed) {
        navigator.getClass();
        me1 composer = (me1) composerParam;
        composer.g0(1437102818);
        int dirty = (composer.f(builder) ? 4 : 2) | changed | (composer.f(navigator) ? 32 : 16);
        // When neither builder nor navigator changed, the destination is not registered again.
        if (composer.U(dirty & 1, (dirty & 0x13) != 18)) {
            mc0 content = o00.z(-453084285, new qi1(navigator, (byte) 1), composer);
            gd enterTransition = gd.f;
            builder.a(h43.a(RegistrationRoute.class), enterTransition, new gd((byte) 8), content);
        } else {
            composer.X();
        }
        l33 scope = composer.u();
        if (scope != null) {
            scope.d = new s53(builder, navigator, changed, (byte) 0);
        }
    }

    public static final o93 createRoundedRectRadii(float left, float top, float right, float bottom, long radius) {
        float radiusX = Float.intBitsToFloat((int) (radius >> 32));
        float radiusY = Float.intBitsToFloat((int) (radius & 0xffffffffL));
        // The radius long holds x in the high 32 bits and y in the low 32 bits. All four corners
        // get the same packed pair.
        long packed = (long) Float.floatToRawIntBits(radiusX) << 32
                | 0xffffffffL & Float.floatToRawIntBits(radiusY);
        return new o93(left, top, right, bottom, packed, packed, packed, packed);
    }

    public static final void cancelCoroutineJob(sh0 context, CancellationException cancellationException) {
        // Without a job in the context, nothing is cancelled.
        iu1 job = (iu1) context.get(ao2.d);
        if (job != null) {
            job.b(cancellationException);
        }
    }

    public static void checkNotNull(Object value, String message) {
        // A null value goes to gk1.v with the message.
        if (value != null) {
            return;
        }
        gk1.v(message);
    }

    public static final py3 buildFilterChain(kq0 node) {
        ny3 collector = new ny3();
        p addFilter = new p(1, collector, ny3.class, "addFilter", "addFilter$foundation(Lkotlin/jvm/functions/Function1;)V", 0, (byte) 7);
        ij2 collectorVisitor = new ij2(collector, (byte) 28);
        ij2 visitor = new ij2(collectorVisitor, addFilter);
        ss1.z(node, ry3.a, visitor);
        pg2 result = new pg2();
        pg2 items = collector.a;
        Object[] itemArray = items.a;
        int itemCount = items.b;
        bz3 separator = bz3.b;
        boolean leading = true;
        oy3 previous = null;
        // Keeps items that pass every filter, dropping leading and repeated separators.
        nextItem:
        for (int index = 0; index < itemCount; index++) {
            oy3 item = (oy3) itemArray[index];
            if (leading && item == separator) {
                continue;
            }
            leading = false;
            // Separators are compared by identity with bz3.b.
            if (item == separator && previous == separator) {
                continue;
            }
            if (item != separator) {
                pg2 filters = collector.b;
                Object[] filterArray = filters.a;
                int filterCount = filters.b;
                for (int filterIndex = 0; filterIndex < filterCount; filterIndex++) {
                    // An item must pass every filter. The first filter that returns false drops
                    // it. Separators bypass the filters.
                    if (!(Boolean) ((ed1) filterArray[filterIndex]).invoke(item)) {
                        continue nextItem;
                    }
                }
            }
            // Only kept items update previous. Because of that, a separator on each side of a
            // filtered-out item still collapses to one: [A, sep, X, sep, B] with X rejected gives
            // [A, sep, B].
            result.b(item);
            previous = item;
        }
        // A separator left at the end is removed, so the result never starts, ends or repeats a
        // separator. Example: [sep, A, sep, sep, B, sep] becomes [A, sep, B].
        if ((oy3) (!result.i() ? result.a[result.b - 1] : null) == separator) {
            result.l(result.b - 1);
        }
        // The list view is created once and cached on result.
        ng2 list = result.c;
        if (list == null) {
            list = new ng2(result, (byte) 0);
            result.c = list;
        }
        return new py3(list);
    }

    public static final String readStringOfLength(k20 buffer, long byteCount) {
        // Zero bytes returns "" without touching the buffer, even when it has no segment.
        if (byteCount == 0L) {
            return "";
        }
        hf3 segment = buffer.a;
        if (segment != null) {
            // Fast path: when the head segment already holds all the bytes, they are decoded in
            // place and then skipped. Otherwise they are copied into a new array first.
            if (segment.b() >= byteCount) {
                byte[] data = segment.a;
                int start = segment.b;
                String result = gs1.m(start, Math.min(segment.c, ((int) byteCount) + start), data);
                buffer.skip(byteCount);
                return result;
            }
            byte[] bytes = readByteArrayOfSize(buffer, (int) byteCount);
            return gs1.m(0, bytes.length, bytes);
        }
        t6.g("Unreacheable");
        return null;
    }

    public static long flipInsetsForOrientation(long constraints, c12 orientation) {
        c12 horizontal = c12.Horizontal;
        // For Horizontal the result equals reverseInsets. For any other orientation the first pair
        // and the second pair swap places.
        return kf0.a(orientation == horizontal ? if0.j(constraints) : if0.i(constraints), orientation == horizontal ? if0.h(constraints) : if0.g(constraints),
                orientation == horizontal ? if0.i(constraints) : if0.j(constraints), orientation == horizontal ? if0.g(constraints) : if0.h(constraints));
    }

    public static final boolean rectContains(x33 rect, float x, float y) {
        // All four edges are inclusive, so points on the border count as inside.
        return rect.a <= x && x <= rect.c && rect.b <= y && y <= rect.d;
    }

    public static long sizeWithoutStart(int mask, long constraints) {
        // The first component is always 0. The third is kept only when mask bit 4 is set.
        return kf0.a(0, if0.h(constraints), (mask & 4) != 0 ? if0.i(constraints) : 0, if0.g(constraints));
    }

    public static boolean dispatchKeyEventCompat(qy1 component, View view, Window.Callback callback, KeyEvent keyEvent) {
        if (component != null) {
            // From API 28 the component's own super dispatch is used. Below that, the steps of
            // Activity and Dialog key dispatch are repeated here.
            if (Build.VERSION.SDK_INT >= 28) {
                return component.superDispatchKeyEvent(keyEvent);
            }
            if (callback instanceof Activity) {
                Activity activity = (Activity) callback;
                activity.onUserInteraction();
                Window window = activity.getWindow();
                // Only with the action bar window feature is the menu key (code 82) first offered
                // to the action bar's onMenuKeyEvent through reflection. A null or failed invoke
                // counts as not handled.
                if (window.hasFeature(8)) {
                    ActionBar actionBar = activity.getActionBar();
                    if (keyEvent.getKeyCode() == 82 && actionBar != null) {
                        // The lookup runs once per process. The resolved flag is set even when the
                        // method does not exist, so a missing method is not looked up on every key
                        // press.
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
                // The order is window, then sc4.c on the decor view, then KeyEvent.dispatch back
                // into the activity. Each step runs only if the one before did not consume the
                // key.
                if (!window.superDispatchKeyEvent(keyEvent)) {
                    View decorView = window.getDecorView();
                    if (sc4.c(decorView, keyEvent)) {
                        return true;
                    }
                    return keyEvent.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
                }
                return true;
            }
            if (callback instanceof Dialog) {
                Dialog dialog = (Dialog) callback;
                // The dialog's private mOnKeyListener is found once and cached. If the field is
                // missing, the listener step is skipped and dispatch goes straight to the window.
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
                // A listener that handles the key ends dispatch with true, like Dialog's own
                // dispatch.
                if (onKeyListener == null || !onKeyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                    Window window = dialog.getWindow();
                    if (!window.superDispatchKeyEvent(keyEvent)) {
                        View decorView = window.getDecorView();
                        if (sc4.c(decorView, keyEvent)) {
                            return true;
                        }
                        return keyEvent.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : null, dialog);
                    }
                }
                return true;
            }
            // For any other callback, the view gets the key first and the component second.
            if (view != null && sc4.c(view, keyEvent) || component.superDispatchKeyEvent(keyEvent)) {
                return true;
            }
        }
        return false;
    }

    public static final void ensureJobActive(sh0 context) {
        iu1 job = (iu1) context.get(ao2.d);
        // An inactive job ends the caller with the exception from u(). A context without a job
        // always passes.
        if (job != null && !job.a()) {
            throw job.u();
        }
    }

    public static final mi4 cloneWithProperties(dj4 source) {
        source.getClass();
        return new mi4(source.a, source.t);
    }

    public static final v22 findRootOwner(View view) {
        view.getClass();
        while (view != null) {
            // The walk goes up the parent chain and stops at the first view tagged with a v22, or
            // at a parent that is not a View. A null view fails at getClass.
            Object tag = view.getTag(2131297212);
            v22 owner = tag instanceof v22 ? (v22) tag : null;
            if (owner != null) {
                return owner;
            }
            ViewParent parent = vt1.v(view);
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    public static final long halveFloatPair(long packed) {
        // Example: a pair packed from (10, 6) becomes (5, 3). Each half is divided on its own.
        float halfX = Float.intBitsToFloat((int) (packed >> 32)) / 2.0f;
        float halfY = Float.intBitsToFloat((int) (packed & 0xffffffffL)) / 2.0f;
        long high = Float.floatToRawIntBits(halfX);
        return Float.floatToRawIntBits(halfY) & 0xffffffffL | high << 32;
    }

    public static final iu1 getJobFromContext(sh0 context) {
        iu1 job = (iu1) context.get(ao2.d);
        if (job != null) {
            return job;
        }
        // A missing job is reported through hs0.h instead of returning null to the caller.
        hs0.h(context, "Current context doesn't contain Job in it: ");
        return null;
    }

    public static final String getContextString(ld0 composerParam, int resId) {
        ww0 configurationLocal = s9.a;
        me1 composer = (me1) composerParam;
        // The result of this read is discarded. Reading the local subscribes the caller to its
        // changes, so the string is looked up again when it changes.
        composer.j(configurationLocal);
        return ((Context) composer.j(s9.b)).getResources().getString(resId);
    }

    public static ry2 createTextLayoutParams(wk textView) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 28) {
            return new ry2(ig0.o(textView));
        }
        // The paint is copied, so later changes to the view's paint do not affect these
        // parameters.
        TextPaint textPaint = new TextPaint(textView.getPaint());
        TextDirectionHeuristic textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int breakStrategy = textView.getBreakStrategy();
        int hyphenationFrequency = textView.getHyphenationFrequency();
        // Password fields are always laid out left-to-right.
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            textDirectionHeuristic = TextDirectionHeuristics.LTR;
        } else {
            boolean rtlLayout = true;
            if (sdk >= 28 && (textView.getInputType() & 0xf) == 3) {
                byte directionality = Character.getDirectionality(ig0.e(DecimalFormatSymbols.getInstance(textView.getTextLocale()))[0]
                        .codePointAt(0));
                textDirectionHeuristic = directionality != 1 && directionality != 2 ? TextDirectionHeuristics.LTR
                        : TextDirectionHeuristics.RTL;
            } else {
                if (textView.getLayoutDirection() != 1) {
                    rtlLayout = false;
                }
                // These cases follow TextView's text direction values: 2 any-RTL, 3 LTR, 4 RTL, 5
                // locale, 6 first-strong LTR (the default kept), 7 first-strong RTL. Inherit and
                // first-strong use the layout direction: an RTL layout gives FIRSTSTRONG_RTL.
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
        return new ry2(textPaint, textDirectionHeuristic, breakStrategy, hyphenationFrequency);
    }

    public static long indexOfByteInSource(zp3 bufferedSource, byte value, long endIndex, int mask) {
        // Bit 4 of mask means no endIndex was given, so the search is unbounded.
        if ((mask & 4) != 0) {
            endIndex = Long.MAX_VALUE;
        }
        bufferedSource.getClass();
        // An endIndex of 0 searches nothing and returns -1. A negative endIndex goes to it2.r with
        // a range message.
        if (0L <= endIndex) {
            if (0L != endIndex) {
                // Each pass asks the source to buffer at least one byte past the current offset.
                // offset then jumps to the buffered size, so bytes already scanned are not scanned
                // again. The search ends with -1 once the source cannot supply more or endIndex is
                // reached.
                for (long offset = 0L; offset < endIndex && bufferedSource.j(1L + offset); offset = bufferedSource.h().c) {
                    k20 buffer = bufferedSource.h();
                    long limit = Math.min(endIndex, bufferedSource.h().c);
                    buffer.getClass();
                    long end = Math.min(limit, buffer.c);
                    r9.g(buffer.c, offset, end);
                    long found;
                    search: {
                        hf3 head;
                        if (offset != end && (head = buffer.a) != null) {
                            // The result is an absolute index from the buffer start, found as
                            // segmentStart plus the index inside the segment.
                            long segmentStart = buffer.c;
                            notFound: {
                                int index;
                                // Walks from whichever end of the segment list is closer to the offset.
                                if (segmentStart - offset < offset) {
                                    hf3 segment;
                                    // This walks backward from the tail, subtracting segment sizes
                                    // until segmentStart is at or below offset.
                                    for (segment = buffer.b; segment != null && segmentStart > offset; segment = segment.g) {
                                        segmentStart -= (long) (segment.c - segment.b);
                                        if (segmentStart <= offset) {
                                            break;
                                        }
                                    }
                                    if (segmentStart != -1L) {
                                        while (end > segmentStart) {
                                            segment.getClass();
                                            index = rv1.t(segment, value, Math.max((int) (offset - segmentStart), 0),
                                                    Math.min(segment.b(), (int) (end - segmentStart)));
                                            if (index != -1) {
                                                found = segmentStart + index;
                                                break search;
                                            }
                                            segmentStart += (long) segment.b();
                                            segment = segment.f;
                                            if (segment == null || segmentStart >= end) {
                                                break notFound;
                                            }
                                        }
                                        t6.g("Check failed.");
                                        return 0L;
                                    }
                                } else {
                                    // This walks forward from the head until the segment that
                                    // contains offset, keeping segmentStart as the absolute index
                                    // of that segment's first byte.
                                    segmentStart = 0L;
                                    while (head != null) {
                                        long next = head.c - head.b + segmentStart;
                                        if (next > offset) {
                                            break;
                                        }
                                        head = head.f;
                                        segmentStart = next;
                                    }
                                    if (segmentStart != -1L) {
                                        while (end > segmentStart) {
                                            head.getClass();
                                            index = rv1.t(head, value, Math.max((int) (offset - segmentStart), 0),
                                                    Math.min(head.b(), (int) (end - segmentStart)));
                                            if (index != -1) {
                                                found = segmentStart + index;
                                                break search;
                                            }
                                            segmentStart += (long) head.b();
                                            head = head.f;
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

    public static final ft0 invokeOnJobCompletion(iu1 job, boolean onCancelling, nu1 handler) {
        // su1 jobs take the handler directly. Other jobs get it wrapped as a function reference to
        // its invoke method.
        if (job instanceof su1) {
            return ((su1) job).I(onCancelling, handler);
        }
        return job.e(handler.l(), onCancelling, new p(1, handler, nu1.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, (byte) 3));
    }

    public static final boolean isJobActive(sh0 context) {
        iu1 job = (iu1) context.get(ao2.d);
        // A context without a job counts as active.
        return job == null || job.a();
    }

    public static final boolean isUniformCornerRadius(o93 roundRect) {
        long radius = roundRect.e;
        // Corners compare by raw float bits, so 0.0 and -0.0 count as different and identical NaNs
        // as equal. Uniform means x equals y and all four corners carry the same packed value.
        return (0xffffffffL & radius) == (radius >>> 32) && radius == roundRect.f && radius == roundRect.g && radius == roundRect.h;
    }

    public static kh3 createStateHolder(sd1 factory) {
        kh3 holder = new kh3();
        holder.c = d64.t(holder, holder, factory);
        return holder;
    }

    public static final ce2 findNearestNodeOfKind(kq0 node, int kindMask) {
        ce2 child = node.getNode().getChild$ui();
        // The aggregate kind set of the first child covers the whole chain below it, so the walk
        // is skipped when no node there has a kind in kindMask.
        if (child != null && (child.getAggregateChildKindSet$ui() & kindMask) != 0) {
            for (; child != null; child = child.getChild$ui()) {
                int kindSet = child.getKindSet$ui();
                // A node with kind bit 2 ends the search with null, even if a matching node lies
                // beyond it.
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
        // The only constructor sets kind to 9, so toString returns getKeyTypeName(), which
        // subclasses may override.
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
