/*
 * A single-method supplier whose provideValue returns a TextValue.
 */
package unnamed;

public interface ValueProvider {
    TextValue provideValue();
}
