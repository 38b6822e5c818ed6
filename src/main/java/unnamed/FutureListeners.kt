package unnamed

/**
 * A value that can be read: what a state holds, and what a future's listeners field holds, which
 * [AtomicNodeUpdater.casStatus] swaps by reference.
 */
interface StateValue {
    fun getValue(): Any?
}
