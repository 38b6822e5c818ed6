/*
 * Lets a single element answer all and foldIn by itself: each default applies the given function
 * once, to this element alone.
 */
package unnamed;

public interface ContextElement extends ComposeModifier {
    default boolean all(SuspendFunction1 suspendFunction1) {
        return ((Boolean) suspendFunction1.invoke(this)).booleanValue();
    }

    default Object foldIn(Object initial, SuspendFunction2 suspendFunction2) {
        return suspendFunction2.invoke(initial, this);
    }
}
