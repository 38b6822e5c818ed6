package unnamed

/*
 * Library types under the names CursorFactoryAndContentLambda gives them (the SQLite
 * ones are CursorCallback and QueryWrapper), and the node setters its box names.
 */

/** Kotlin's base of a lambda of the given arity. */
abstract class ArityLambda(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity)

/** A function of four arguments. */
interface Invokable4 : (Any?, Any?, Any?, Any?) -> Any?

/** A layout node, as the composables name its companion. */
class NodeHolder {
    companion object
}

/** The setters a box's node is given. */
object UpdaterParams {
    @JvmField val MEASURE_POLICY: NodeSetter = NodeSetters.SET_MEASURE_POLICY
    @JvmField val KEY_HASH: NodeSetter = NodeSetters.SET_HASH
    @JvmField val MODIFIER: NodeSetter = NodeSetters.SET_MODIFIER
}
