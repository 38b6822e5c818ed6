package unnamed

/*
 * The function shapes the decompiled classes implement, joined to Kotlin's function types so that
 * each instance can be passed wherever a lambda of that shape is expected.
 */

/** A function of no argument. */
interface Callback0 : () -> Any?

/** A function of no argument. */
interface Action : Callback0

/** A function of one argument. */
interface ObjectFunction : (Any?) -> Any?

/** A function of two arguments. */
interface TwoArgFunction : (Any?, Any?) -> Any?

typealias TwoArgLambda = TwoArgFunction

/** A function of two arguments, the second often a continuation or a composer's flags. */
interface SuspendFunction2 : (Any?, Any?) -> Any?

/** A function of two arguments; as a node setter, invoke(node, value). */
interface Invokable2 : NodeSetter

/** A function of no argument. */
interface ContentBlock : Action

/** A function of no argument. */
interface Invokable : Action
