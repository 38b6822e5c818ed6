/*
 * Koin module declaring the login, home and settings view models, with LoginViewModel also
 * resolvable as ILoginViewModel.
 */
package unnamed

import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

val viewModelModule = module {
    viewModelOf(::LoginViewModel) bind ILoginViewModel::class

    viewModelOf(::HomeViewModel)

    viewModelOf(::SettingsViewModel)
}
