/*
 * Registers Koin singletons for the keystore manager, the encrypted preference helper, the
 * client-id credential store and the token store, with each constructor argument resolved by type
 * through get().
 */
package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val dataModule = module {
    single {
        KeystoreManager(
            androidContext(),
            get()
        )
    }

    single {
        EncryptedPreferencesHelper(
            androidContext(),
            get()
        )
    }

    // Client Id Store
    single {
        // Builds its helper through EncryptedPreferencesHelper.getOrCreate rather than resolving
        // it with get().
        ClientIdCredentialStoreImpl(
            EncryptedPreferencesHelper.getOrCreate(androidContext(), get())
        )
    } bind ClientIdCredentialStore::class

    // Four constructor arguments come from the graph, and callers ask for this store as
    // TokenStore.
    single {
        EncryptedPreferenceStore(
            androidContext(),
            get(),
            get(),
            get(),
            get()
        )
    } bind TokenStore::class
}
