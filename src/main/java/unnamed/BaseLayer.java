/*
 * Abstract subclass of qt1 whose no-argument constructor always passes null to the qt1
 * constructor.
 */
package unnamed;

public abstract class BaseLayer extends qt1 {
    protected BaseLayer() {
        super(null);
    }
}
