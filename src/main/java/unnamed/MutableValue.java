package unnamed;

/** A snapshot state, as the sign-up form names it. */
public interface MutableValue extends MutableState {
}
