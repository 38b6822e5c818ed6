/*
 * Declares a Koin module whose definitions are supplied by DefinitionLambdas(24).
 */
package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

internal val AuthDataModule: Module = module(moduleDeclaration = DefinitionLambdas(24))
