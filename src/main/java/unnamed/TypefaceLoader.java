/*
 * Loads a Typeface for a list of font requests through a font provider query and caches each one
 * it creates under a string key. Failures come back as integer codes inside TypefaceResult.
 * Callers build the key with buildFontKey and pass it to fetchFontSync. fetchFontSync checks the
 * shared cache first, then queries the provider and validates the first returned font set. It then
 * creates the Typeface, using the fallback variant on API 29 and later when the query returns more
 * than one set.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;
import androidx.core.os.TraceCompat;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TypefaceLoader {
    public static final ThreadPoolExecutor executor;
    /**
     * Shared by every fetchFontSync call, so a Typeface created for one caller serves later calls
     * that pass the same key.
     */
    public static final TypefaceCache fontCache = new TypefaceCache(16);
    public static final Object fontLock = new Object();
    public static final ValueLock sharedLock = new ValueLock(0);

    static {
        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory();
        // At most one worker thread runs. A core size of 0 with allowCoreThreadTimeOut lets that
        // thread end after 10 seconds idle, and the unbounded deque queues further tasks in order.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), priorityThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }

    /**
     * Appends each request's query, a dash and the integer i, separated by semicolons. For queries
     * a and b with i = 400 the key is a-400;b-400, and the separator is skipped after the last
     * item.
     */
    public static final String buildFontKey(int i, List<FontRequestItem> fonts) {
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < fonts.size(); i2++) {
            FontRequestItem fontRequestItem = fonts.get(i2);
            sb.append(fontRequestItem.query);
            sb.append("-");
            sb.append(i);
            if (i2 < fonts.size() - 1) {
                sb.append(";");
            }
        }
        String sb2 = sb.toString();
        return sb2;
    }

    /**
     * A cache hit returns at once without any provider query. A NameNotFoundException from the
     * query maps to code -1.
     */
    public static final TypefaceResult fetchFontSync(String cacheKey, Context context, List<FontRequestItem> items, int i) {
        int i2;
        Typeface createFromFontInfo;
        TypefaceCache typefaceCache = fontCache;
        TraceCompat.beginSection("getFontSync");
        try {
            Typeface typeface = (Typeface) typefaceCache.get(cacheKey);
            if (typeface != null) {
                return new TypefaceResult(typeface);
            }
            FontQueryResult query;
            try {
                query = FontProviderClient.query(context, items);
            } catch (PackageManager.NameNotFoundException unused) {
                return new TypefaceResult(-1);
            }
            List<FontInfo[]> fonts = (List<FontInfo[]>) query.fonts;
            // Result codes: -2 failed query, 1 no fonts, -3 negative font result, otherwise the first non-zero code
            if (query.failed) {
                i2 = -2;
            } else {
                // Only the first font set decides the code. For example, codes [0, 2, -1] stop at
                // 2 and keep it, while [0, -5] stops at -5 and becomes -3.
                FontInfo[] fontInfoArr = fonts.get(0);
                if (fontInfoArr != null && fontInfoArr.length != 0) {
                    int length = fontInfoArr.length;
                    int i3 = 0;
                    while (true) {
                        if (i3 >= length) {
                            i2 = 0;
                            break;
                        }
                        FontInfo fontInfo = fontInfoArr[i3];
                        i2 = fontInfo.resultCode;
                        if (i2 != 0) {
                            break;
                        }
                        i3++;
                    }
                    if (i2 < 0) {
                        i2 = -3;
                    }
                } else {
                    i2 = 1;
                }
            }
            if (i2 != 0) {
                return new TypefaceResult(i2);
            }
            // With a single set, or below API 29, only the first set is used; otherwise every set
            // is passed to the fallback variant.
            if (fonts.size() <= 1 || Build.VERSION.SDK_INT < 29) {
                FontInfo[] fontInfoArr2 = fonts.get(0);
                TraceCompat.beginSection("TypefaceCompat.createFromFontInfo");
                try {
                    createFromFontInfo = TypefaceCompat.impl.createFromFontInfo(context, fontInfoArr2, i);
                } finally {
                    Trace.endSection();
                }
            } else {
                TraceCompat.beginSection("TypefaceCompat.createFromFontInfoWithFallback");
                try {
                    createFromFontInfo = TypefaceCompat.impl.createFromFontInfoWithFallback(context, fonts, i);
                } finally {
                    Trace.endSection();
                }
            }
            // A null Typeface is reported as -3 and is not cached, so a later call with the same
            // key queries again.
            if (createFromFontInfo == null) {
                return new TypefaceResult(-3);
            }
            typefaceCache.put(cacheKey, createFromFontInfo);
            return new TypefaceResult(createFromFontInfo);
        } finally {
            // Closes the getFontSync section opened before the outer try, on every return path
            // including the early ones.
            Trace.endSection();
        }
    }
}
