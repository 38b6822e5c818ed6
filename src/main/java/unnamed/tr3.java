package unnamed;

/** Compose runtime's State: a value read through the snapshot system. */
public interface tr3 extends androidx.compose.runtime.State<Object> {
}
