/*
 * Optionally starts text layout work on a background executor that the composition provides.
 * runOnExecutor reads the executor from a composition local. Only when an executor is present and
 * shouldUseExecutor accepts the text length does it submit a TextLayoutPrefetch with the current
 * layout direction and density. Each path opens and closes a group with its own key, so the
 * composition structure stays balanced either way.
 */
package unnamed;

import android.os.Build;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public abstract class ThreadPoolGate {
    public static final CompositionKey executorLocal = new CompositionKey(new v4((byte) 22), (byte) 1);
    /**
     * Stays null until a text length first passes the range checks, then holds whether the runtime
     * reports at least four processors.
     */
    public static Boolean multiCoreCache;

    public static final void runOnExecutor(mh text, TextStyle2 layoutIntrinsics, FontFamily.Resolver layoutDirection, List placeholders, boolean width, Composer composer) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        final Executor executor = (Executor) composer2.consume(executorLocal);
        if (executor != null && shouldUseExecutor(text.text.length())) {
            composer2.startGroup(315439796);
            final LayoutDirection localLayoutDirection = (LayoutDirection) composer2.consume(CompositionLocalKeys.layoutDirectionKey);
            final Density localDensity = (Density) composer2.consume(CompositionLocalKeys.densityKey);
            try {
                executor.execute(new TextLayoutPrefetch(layoutIntrinsics, localLayoutDirection, placeholders, text, localDensity, layoutDirection, width));
            } catch (RejectedExecutionException ignored) {
            }
            composer2.endGroup(false);
            return;
        }
        composer2.startGroup(317137883);
        composer2.endGroup(false);
    }

    public static final boolean shouldUseExecutor(int textLength) {
        Boolean bool;
        // Example: on API 28 or higher, a 500-character text goes on to the core check, while 7 or
        // 1000 characters return false without touching the cache.
        if (Build.VERSION.SDK_INT < 28 || textLength < 8 || textLength >= 1000) {
            return false;
        }
        bool = multiCoreCache;
        // the core count is checked once and cached
        if (bool == null) {
            bool = Boolean.valueOf(Runtime.getRuntime().availableProcessors() >= 4);
            multiCoreCache = bool;
        }
        return bool.booleanValue();
    }
}
