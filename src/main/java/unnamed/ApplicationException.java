/*
 * Final unchecked exception built from either a message or a cause, never both at once.
 */
package unnamed;

public final class ApplicationException extends RuntimeException {
    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(Throwable cause) {
        super(cause);
    }
}
