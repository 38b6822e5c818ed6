/*
 * Koin module declaring AuthViewModel and a SessionRepositoryImpl singleton that is resolvable as
 * SessionNode.
 */
package unnamed

import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

val featureModuleHolder = module {
    viewModelOf(::AuthViewModel)

    singleOf(::SessionRepositoryImpl) bind SessionNode::class
}
