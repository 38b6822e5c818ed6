package unnamed;

import androidx.glance.session.TimerScopeKt$withTimer$2$1$blockScope$1;

/**
 * Callback carrying one long, whose use depends on kind.
 */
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
                return shadowDrawBehind(val, (d40) param1);
            case 1:
                return cancelReset(val, (PendingTask) param1);
            case 2:
                return shadowInvalidate(val, (ItemVisitor) param1);
            case 3:
                return loadTimer(val, (ValueSink) param1);
            default:
                return timerBlock(val, (Long) param1);
        }
    }

    private Object shadowDrawBehind(long value, d40 scope) {
        // The radius is half the float stored in the high 32 bits of c(); a stored 200f gives 100.
        float radius = Float.intBitsToFloat((int) (scope.a.c() >> 32)) / 2f;
        rl1 shader = NodeKind.u(scope, radius);
        ColorLambda colorLambda = new ColorLambda(value, 5);

        return scope.a(new ValueFunction(radius, shader, colorLambda));
    }

    // Resumes the pending continuation with the block's result, or with its failure
    private Object cancelReset(long value, PendingTask pendingTask) {
        ed1 block = pendingTask.b;
        // Nothing happens unless both the block and the continuation are present.
        if (block != null) {
            ResultContinuation continuation = pendingTask.a;
            if (continuation != null) {
                Object result;
                try {
                    result = block.invoke((Long) value);
                } catch (Throwable e) {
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
        // Reads the field, which holds the same value as the parameter.
        long finalValue = this.value;

        itemVisitor.a(key, new ItemEvent(cursorType, finalValue, edge, true));

        return i84.a;
    }

    private Object loadTimer(long value, ValueSink sink) {
        sink.g(ValueKey.b, value);
        // Returns null rather than the unit value.
        return null;
    }

    private static Object timerBlock(long value, Long info) {
        return TimerScopeKt$withTimer$2$1$blockScope$1.a(value, info);
    }
}
