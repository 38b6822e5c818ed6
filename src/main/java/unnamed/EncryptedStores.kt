package unnamed

import android.content.Context
import java.security.KeyStore
import org.koin.dsl.module

/*
 * The encrypted stores that dataModule declares, with what the module calls of them.
 */

/** The app's keys, kept in the Android key store. */
class KeystoreManager(
    private val context: Context,
    private val keyStore: KeyStore,
)

/** Encrypted preferences, under the app's keys; one per process. */
class EncryptedPreferencesHelper(
    private val context: Context,
    private val keystoreManager: KeystoreManager,
) {
    companion object {
        @Volatile
        private var instance: EncryptedPreferencesHelper? = null

        /** The process's helper, made on the first call from the application context. */
        fun getOrCreate(context: Context, keystoreManager: KeystoreManager): EncryptedPreferencesHelper =
            instance ?: synchronized(this) {
                instance ?: EncryptedPreferencesHelper(context.applicationContext, keystoreManager).also { instance = it }
            }
    }
}

/** Where the app's client id is kept. */
interface ClientIdCredentialStore

class ClientIdCredentialStoreImpl(
    private val preferences: EncryptedPreferencesHelper,
) : ClientIdCredentialStore

/** Where the session's tokens are kept. */
interface TokenStore

class EncryptedPreferenceStore(
    private val context: Context,
    private val keystoreManager: KeystoreManager,
    private val preferences: EncryptedPreferencesHelper,
    private val clientIds: ClientIdCredentialStore,
    private val keyStore: KeyStore,
) : TokenStore

/** The Android key store the stores' keys live in, loaded on first use. */
val keyStoreModule = module {
    single { KeyStore.getInstance("AndroidKeyStore").apply { load(null) } }
}
