/*
 * An AppException subtype that only passes its message to the parent.
 */
package unnamed;

public class ValidationException extends AppException {
    public ValidationException(String s) {
        super(s);
    }
}
