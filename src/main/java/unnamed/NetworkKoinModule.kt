/*
 * Declares a Koin module whose definitions are supplied by ModuleLambdas(26).
 */
package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

internal val NetworkKoinModule: Module = module(moduleDeclaration = ModuleLambdas(26))
