/*
 * Abstract subclass of oj0 that adds no fields, constructors or methods of its own.
 */
package unnamed;

public abstract class AbstractContainer extends oj0 {
}
