package unnamed;

/** A snapshot state the composition reads and the screens write. */
public interface MutableState extends SettableValue<Object>, androidx.compose.runtime.MutableState<Object> {
}
