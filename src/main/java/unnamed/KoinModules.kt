/*
 * Exposes one Koin module whose definitions come from ModuleDefinitions and are not created
 * eagerly at start.
 */
package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module(false, ModuleDefinitions(3))
