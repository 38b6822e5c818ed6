/*
 * Single-method contract turning a TransformInput into a result object.
 */
package unnamed;

public interface Transformer {
    Object transform(TransformInput it);
}
