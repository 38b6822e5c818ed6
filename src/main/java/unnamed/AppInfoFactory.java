package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.ArrayList;

public final class AppInfoFactory {
    public static final AppInfoFactory INSTANCE = new AppInfoFactory();
    public static final DataEncoder dataEncoder;

    static {
        // Each model type has its encoder registered, and null values are left out of the output.
        EncoderConfigBuilder builder = new EncoderConfigBuilder();
        builder.registerEncoder(EventRecord.class, EventRecordEncoder.INSTANCE);
        builder.registerEncoder(EventDetails.class, EventDetailsEncoder.INSTANCE);
        builder.registerEncoder(CollectionStatus.class, CollectionStatusEncoder.INSTANCE);
        builder.registerEncoder(ApplicationInfo2.class, ApplicationInfoEncoder.INSTANCE);
        builder.registerEncoder(AppMetadata.class, AppMetadataEncoder.INSTANCE);
        builder.registerEncoder(RuntimeDetails.class, RuntimeDetailsEncoder.INSTANCE);
        builder.ignoreNullValues = true;
        dataEncoder = new DataEncoder(builder, (byte) 25);
    }

    public static ApplicationInfo2 createApplicationInfo(SdkContext sdkContext) {
        try {
            // ensureValid runs before each read from sdkContext.
            sdkContext.ensureValid();
            Context context = sdkContext.context;
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // SDK 28 and up read the long version code. Older devices read the int versionCode
            // field.
            String versionCode = Build.VERSION.SDK_INT >= 28 ? String.valueOf(packageInfo.getLongVersionCode()) : String.valueOf(packageInfo.versionCode);
            sdkContext.ensureValid();
            String applicationId = sdkContext.options.applicationId;
            // The display version falls back to the version code when versionName is null.
            String displayVersion = versionCode;
            String versionName = packageInfo.versionName;
            if (versionName != null) {
                displayVersion = versionName;
            }
            sdkContext.ensureValid();
            RuntimeDetails details = FlowFactory.runtimeDetails(context);
            sdkContext.ensureValid();
            ArrayList detailsList = FlowFactory.runtimeDetailsList(context);
            AppMetadata metadata = new AppMetadata(packageName, displayVersion, versionCode, details, detailsList);
            return new ApplicationInfo2(applicationId, metadata);
        } catch (Throwable th) {
            // Any failure, checked ones such as a missing package included, is rethrown unwrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
