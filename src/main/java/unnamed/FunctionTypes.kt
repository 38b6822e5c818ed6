package unnamed

/*
 * The function shapes the decompiled classes implement, joined to Kotlin's function types so that
 * each instance can be passed wherever a lambda of that shape is expected.
 */

/** A function of no argument. */
interface Action : () -> Any?

/** A function of one argument. */
interface ObjectFunction : (Any?) -> Any?

/** A function of two arguments. */
interface TwoArgFunction : (Any?, Any?) -> Any?

/** A function of two arguments, the second often a continuation or a composer's flags. */
interface SuspendFunction2 : (Any?, Any?) -> Any?

/** A function of two arguments. */
interface Invokable2 : (Any?, Any?) -> Any?
