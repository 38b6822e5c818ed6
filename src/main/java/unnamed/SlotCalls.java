package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Calls a composable block by arity. Kotlin's function-type casts check the first arity a class
 * declares, so a block that has several (ComposableSlot) is called from here.
 */
public final class SlotCalls {
    private SlotCalls() {
    }

    @SuppressWarnings("unchecked")
    public static Object invoke2(Object block, Object a, Object b) {
        return ((Function2<Object, Object, Object>) block).invoke(a, b);
    }

    @SuppressWarnings("unchecked")
    public static Object invoke3(Object block, Object a, Object b, Object c) {
        return ((Function3<Object, Object, Object, Object>) block).invoke(a, b, c);
    }

    @SuppressWarnings("unchecked")
    public static Object invoke4(Object block, Object a, Object b, Object c, Object d) {
        return ((Function4<Object, Object, Object, Object, Object>) block).invoke(a, b, c, d);
    }
}
