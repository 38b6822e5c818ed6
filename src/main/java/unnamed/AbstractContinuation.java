/*
 * Declares an abstract base type that adds nothing to SuspendFunction1.
 */
package unnamed;

public abstract class AbstractContinuation implements SuspendFunction1 {}
