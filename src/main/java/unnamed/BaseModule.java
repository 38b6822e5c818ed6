/*
 * Abstract type that adds nothing to AbstractModule; subclasses extend it.
 */
package unnamed;

public abstract class BaseModule extends AbstractModule {
}
