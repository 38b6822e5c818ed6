/*
 * Declares a Koin module, not created at start, with definitions from DispatchFunction2(17).
 */
package unnamed

import org.koin.dsl.module

val AppModule = module(false, DispatchFunction2(17))
