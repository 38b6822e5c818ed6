/*
 * Holds one value in a Compose snapshot state built with the given policy's equality check, so
 * composables that read it recompose on changes.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function1;

/** A snapshot state holding one value, compared by the given policy. */
public final class SnapshotStateHolder implements MutableStateHolder {
    private final androidx.compose.runtime.MutableState<Object> state;

    public SnapshotStateHolder(Object value, EqualityPolicy policy) {
        this.state = SnapshotStateKt.mutableStateOf(value, policy.policy);
    }

    @Override
    public Object getValue() {
        return state.getValue();
    }

    @Override
    public void setValue(Object value) {
        // When the policy judges the new value equal to the old one, readers are not invalidated.
        state.setValue(value);
    }

    @Override
    public Object component1() {
        return state.component1();
    }

    @Override
    public Function1<Object, kotlin.Unit> component2() {
        return state.component2();
    }
}
