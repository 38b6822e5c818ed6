/*
 * ReadableValue extension that also lets callers replace the value through setValue.
 */
package unnamed;

public interface SettableValue<T> extends ReadableValue {
   void setValue(T value);
}
