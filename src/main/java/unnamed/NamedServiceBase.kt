/*
 * Abstract ServiceContract subtype that passes its continuation and name straight through.
 */
package unnamed

internal abstract class NamedServiceBase(syncContinuation: SyncContinuation, name: String) : ServiceContract(syncContinuation, name)
