package unnamed;

/**
 * Maps a CorruptionException to a result chosen by the implementer.
 */
public interface Evaluable {
    Object apply(CorruptionException exception);
}
