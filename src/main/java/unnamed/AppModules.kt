/*
 * Exposes one Koin module whose declarations come from ModuleDefinitions(4).
 */
package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    val appModule: Module = module(moduleDeclaration = ModuleDefinitions(4))
}
