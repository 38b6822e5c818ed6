/*
 * Binds one long to a single-argument callback, and kind picks what happens with it: building a
 * draw-with-content step, resuming a pending continuation, reporting a cursor event to a visitor,
 * storing the value in preferences, or adding it to a deadline. Any kind above 3 takes the
 * deadline route.
 */
package unnamed;

public final class TimedAction implements ed1 {
    public final long value;
    public final byte kind;

    public TimedAction(long l, byte b) {
        kind = b;
        value = l;
    }

    public final Object invoke(Object param1) {
        byte position = this.kind;
        long val = this.value;

        switch (position) {
            case 0:
                return shadowDrawBehind(val, (androidx.compose.ui.draw.CacheDrawScope) param1);
            case 1:
                return cancelReset(val, (PendingTask) param1);
            case 2:
                return shadowInvalidate(val, (ItemVisitor) param1);
            case 3:
                return loadTimer(val, (androidx.datastore.preferences.core.MutablePreferences) param1);
            default:
                return timerBlock(val, (Long) param1);
        }
    }

    private Object shadowDrawBehind(long value, androidx.compose.ui.draw.CacheDrawScope scope) {
        // The radius is half the float stored in the high 32 bits of the packed size; a stored 200f gives 100.
        float radius = Float.intBitsToFloat((int) (CacheDrawSizes.packedSize(scope) >> 32)) / 2f;
        androidx.compose.ui.graphics.ImageBitmap shader = androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt.createHandleImage(scope, radius);
        // The same bound long also goes to the color lambda, together with tag 5.
        ColorLambda colorLambda = new ColorLambda(value, 5);

        // The radius, the handle image and the color lambda go into the draw-with-content step,
        // and the scope's result for that step is returned.
        return scope.onDrawWithContent(new ValueFunction(radius, shader, colorLambda));
    }

    // Resumes the pending continuation with the block's result, or with its failure
    private Object cancelReset(long value, PendingTask pendingTask) {
        // Nothing runs unless both the block and the continuation are set; the block receives the
        // bound long, boxed.
        ed1 block = pendingTask.b;
        if (block != null) {
            ResultContinuation continuation = pendingTask.a;
            if (continuation != null) {
                Object result;
                try {
                    result = block.invoke((Long) value);
                } catch (Throwable e) {
                    // Any throwable, including errors, is caught and wrapped, so the continuation
                    // is resumed whenever this point is reached.
                    result = new WrappedThrowable(e);
                }
                continuation.resumeWith(result);
            }
        }
        return i84.a;
    }

    private Object shadowInvalidate(long value, ItemVisitor itemVisitor) {
        ItemKey key = KeyHolder.a;
        Edge edge = Edge.Middle;
        CursorType cursorType = CursorType.Cursor;
        // Reads the field rather than the parameter; both hold the same value, because invoke
        // passes this.value.
        long finalValue = this.value;

        itemVisitor.a(key, new ItemEvent(cursorType, finalValue, edge, true));

        return i84.a;
    }

    private Object loadTimer(long value, androidx.datastore.preferences.core.MutablePreferences sink) {
        // Writes the bound value under the refresh-started-at preference key and returns null.
        sink.set(com.platform.widget.data.local.WidgetPreferenceKeys.INSTANCE.getREFRESH_STARTED_AT(), value);
        return null;
    }

    private static Object timerBlock(long value, Long info) {
        return TimerDeadline.addTime(value, info);
    }
}
