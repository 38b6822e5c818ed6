package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

/** A view of a state flow that is read and replaced by compare-and-set, as the auth coroutines use it. */
public final class StateCell<T> {
    private final MutableStateFlow<T> flow;

    public StateCell(MutableStateFlow<T> flow) {
        this.flow = flow;
    }

    public T getValue() {
        return flow.getValue();
    }

    public void setValue(T value) {
        flow.setValue(value);
    }

    public boolean compareAndSet(T expected, T value) {
        return flow.compareAndSet(expected, value);
    }
}
