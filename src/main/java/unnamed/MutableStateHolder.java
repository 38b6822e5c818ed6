package unnamed;

/** A snapshot state, as the shared-bounds node names the states it keeps. */
public interface MutableStateHolder extends MutableValue {
}
