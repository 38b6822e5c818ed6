package unnamed;

import androidx.compose.foundation.relocation.ScrollIntoView;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.DelegatableNode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Compose's scrollIntoView, internal to foundation for Kotlin code, from a continuation. */
public final class BringIntoViewCalls {
    private BringIntoViewCalls() {
    }

    public static Object scrollIntoView(DelegatableNode node, Rect rect, Continuation<? super Unit> continuation) {
        return ScrollIntoView.scrollIntoView(node, rect, continuation);
    }
}
