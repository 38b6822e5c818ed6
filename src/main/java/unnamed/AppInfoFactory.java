/*
 * Builds the Firebase sessions ApplicationInfo record for the running app and holds one shared
 * encoder for the session event model classes. The static block registers an encoder for each of
 * six session types, sets the null-values flag and builds the encoder once at class load, so every
 * caller shares it. createApplicationInfo reads the package's version data, the Firebase
 * application id and the current and app-wide process details, calling sdkContext.ensureValid()
 * between those reads. It then nests the Android-specific fields inside the general record, and
 * any throwable raised along the way propagates unwrapped.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.sessions.AndroidApplicationInfo;
import com.google.firebase.sessions.ApplicationInfo;
import com.google.firebase.sessions.DataCollectionStatus;
import com.google.firebase.sessions.LogEnvironment;
import com.google.firebase.sessions.ProcessDetails;
import com.google.firebase.sessions.ProcessDetailsProvider;
import com.google.firebase.sessions.SessionEvent;
import com.google.firebase.sessions.SessionInfo;

import java.util.List;

public final class AppInfoFactory {
    public static final AppInfoFactory INSTANCE = new AppInfoFactory();
    public static final DataEncoder dataEncoder;

    static {
        EncoderConfigBuilder builder = new EncoderConfigBuilder();
        builder.registerEncoder(SessionEvent.class, SessionEventEncoders.SESSION_EVENT);
        builder.registerEncoder(SessionInfo.class, SessionEventEncoders.SESSION_INFO);
        builder.registerEncoder(DataCollectionStatus.class, SessionEventEncoders.DATA_COLLECTION_STATUS);
        builder.registerEncoder(ApplicationInfo.class, SessionEventEncoders.APPLICATION_INFO);
        builder.registerEncoder(AndroidApplicationInfo.class, SessionEventEncoders.ANDROID_APPLICATION_INFO);
        builder.registerEncoder(ProcessDetails.class, SessionEventEncoders.PROCESS_DETAILS);
        // The flag is set before build() so that the built encoder carries it.
        builder.ignoreNullValues = true;
        dataEncoder = builder.build();
    }

    public static ApplicationInfo createApplicationInfo(FirebaseAppContext sdkContext) {
        try {
            sdkContext.ensureValid();
            Context context = sdkContext.context;
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // getLongVersionCode exists only from API 28, so older devices fall back to the int
            // versionCode field; either way a code of 42 becomes the string "42".
            String versionCode = Build.VERSION.SDK_INT >= 28 ? String.valueOf(packageInfo.getLongVersionCode()) : String.valueOf(packageInfo.versionCode);
            sdkContext.ensureValid();
            String applicationId = sdkContext.options.getApplicationId();
            // The numeric code is the fallback display version: with a null versionName and code
            // 42, both displayVersion and versionCode end up "42".
            String displayVersion = versionCode;
            String versionName = packageInfo.versionName;
            if (versionName != null) {
                displayVersion = versionName;
            }
            sdkContext.ensureValid();
            ProcessDetails details = ProcessDetailsProvider.INSTANCE.getCurrentProcessDetails(context);
            sdkContext.ensureValid();
            List detailsList = ProcessDetailsProvider.INSTANCE.getAppProcessDetails(context);
            AndroidApplicationInfo metadata = new AndroidApplicationInfo(packageName, displayVersion, versionCode, Build.MANUFACTURER, details, detailsList);
            return new ApplicationInfo(applicationId, Build.MODEL, com.google.firebase.sessions.BuildConfig.VERSION_NAME, Build.VERSION.RELEASE, LogEnvironment.LOG_ENVIRONMENT_PROD, metadata);
        } catch (Throwable th) {
            // sneakyThrow is declared to return RuntimeException only so that this line can use
            // throw; it never returns, and checked exceptions such as NameNotFoundException leave
            // this method unwrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
