/*
 * Builds one Koin module, declared by RegisterModuleDefinitions with argument 1.
 */
package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

internal object RegisterModuleHolder {
    val module: Module = module(moduleDeclaration = RegisterModuleDefinitions(1))
}
