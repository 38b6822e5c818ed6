package unnamed;

import androidx.profileinstaller.ProfileInstaller;

/** ProfileInstaller's diagnostics callback; onCompressed reports a profile stored compressed in the APK. */
public interface DiagnosticsCallback extends ProfileInstaller.DiagnosticsCallback {
    default void onCompressed() {
        onDiagnosticReceived(ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED, null);
    }
}
