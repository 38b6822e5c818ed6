/*
 * Builds one Koin module, declared by AppModuleDefinitions with argument 20.
 */
package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

internal object AppModuleHolder2 {
    val module: Module = module(moduleDeclaration = AppModuleDefinitions(20))
}
