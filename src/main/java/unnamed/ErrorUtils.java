package unnamed;

/** The failure of a call on a closed or misused object. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** A state the caller can't go on from. */
    public static void failState(String message) {
        throw new IllegalStateException(message);
    }
}
