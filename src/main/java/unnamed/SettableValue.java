package unnamed;

/**
 * A ReadableValue whose value can also be replaced through setValue.
 */
public interface SettableValue extends ReadableValue {
   void setValue(Object value);
}
