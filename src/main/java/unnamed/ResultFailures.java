package unnamed;

/**
 * Reads Kotlin's Result failures out of the raw results coroutine state machines are resumed with.
 */
public final class ResultFailures {
    private ResultFailures() {
    }

    /** The failure's exception, or null when the result is a value. */
    public static Throwable exceptionOf(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }

    /** A failed result holding the exception. */
    public static Object failure(Throwable exception) {
        return new kotlin.Result.Failure(exception);
    }
}
