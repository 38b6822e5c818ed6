/*
 * Concrete ServiceContract that only forwards its continuation and name upward.
 */
package unnamed

internal class NamedServiceBinding(syncContinuation: SyncContinuation, name: String) : ServiceContract(syncContinuation, name)
