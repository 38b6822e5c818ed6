/*
 * Declares a Koin module, not created at start, with definitions from DispatchFunction2(4).
 */
package unnamed

import org.koin.dsl.module

val AppModuleHolder = module(false, DispatchFunction2(4))
