/*
 * IllegalStateException subtype that always carries both a message and a cause.
 */
package unnamed;

public final class InvalidStateException extends IllegalStateException {
    public InvalidStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
