/*
 * Creates a hardware-backed EC signing key for biometric login and reports the outcome as a result
 * object. Both static entry points take a manager whose authenticator supplies the Android
 * context. They check biometric availability first, then replace any key stored under the fixed
 * alias. They return the Base64 public key together with the alias, or a failure carrying the
 * exception message.
 */
package unnamed;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.spec.ECGenParameterSpec;
import java.util.Objects;

public final class BiometricKeyManager {

    public final BiometricAuthenticator contextHolder;

    public BiometricKeyManager(BiometricAuthenticator biometricManager) {
        biometricManager.getClass();
        this.contextHolder = biometricManager;
    }

    /** Whether a biometric key can be made: the new key, or why not. */
    public static BiometricKeyResult checkAvailability(BiometricKeyManager biometricKeyController) {
        return createBiometricKey(biometricKeyController);
    }

    /**
     * Availability problems are reported before any keystore work. When biometrics are available,
     * each call deletes and regenerates the key pair, so the key from any earlier call no longer
     * exists afterwards.
     */
    public static BiometricKeyResult createBiometricKey(BiometricKeyManager biometricKeyController) {
        // Default prompt title; only checked for null.
        ((0xf & 2) != 0 ? "\u0648\u0631\u0648\u062f \u0628\u0627 \u0627\u062b\u0631 \u0627\u0646\u06af\u0634\u062a" : null).getClass();
        biometricKeyController.getClass();
        BiometricAuthenticator biometricManager = biometricKeyController.contextHolder;
        biometricManager.getClass();
        try {
            Context context = biometricManager.context;
            // A result of zero means biometrics can be used with flags 15. Code 11 maps to not
            // enrolled, and any other nonzero code maps to unavailable.
            int canAuthenticate = new BiometricAvailability(new BiometricContext(context, (byte) 1)).canAuthenticate(15);
            if (canAuthenticate != 0) {
                if (canAuthenticate != 11) {
                    return BiometricUnavailable.INSTANCE;
                }
                return BiometricNotEnrolled.INSTANCE;
            }

            String str = "biometric_login_key";
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            // Deleting the entry first means each call leaves exactly one freshly generated key
            // under the alias.
            if (keyStore.containsAlias(str)) {
                keyStore.deleteEntry(str);
            }

            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");

            // Purpose 12 combines signing and verifying. The key needs user authentication to be
            // used and is invalidated whenever biometric enrollment changes.
            KeyGenParameterSpec parameterSpec = new KeyGenParameterSpec.Builder(str, 12)
                    .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                    .setDigests("SHA-256")
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(true)
                    .build();

            parameterSpec.getClass();

            keyPairGenerator.initialize(parameterSpec);

            Key publicKey = keyPairGenerator.generateKeyPair().getPublic();

            publicKey.getClass();

            // Flag 2 is Base64.NO_WRAP, so the encoded X.509 public key comes out as a single line
            // with no breaks.
            String encodeToString = Base64.encodeToString(publicKey.getEncoded(), 2);

            BiometricKeyData keyData = new BiometricKeyData(Objects.requireNonNull(encodeToString), str);

            return new BiometricKeyCreated(keyData);

        } catch (Throwable th) {
            // Any Throwable, including keystore or provider errors, becomes a failed result
            // instead of propagating. The message passed along may be null.
            th.getMessage();
            return new BiometricKeyFailed(th.getMessage());
        }
    }
}
