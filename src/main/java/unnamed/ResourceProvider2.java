/*
 * Builds one resource or serializer value each time invoke is called, chosen by the kind byte
 * fixed at construction. Kinds 0 to 11 build drawable resources and kinds 13 to 20 build font
 * resources, each with one resource item under the empty qualifier set and -1 for both long
 * arguments. The other kinds return Boolean.FALSE, a state holder, child serializers, a preference
 * key or object serializers. Nothing is cached, so most branches create a new object on every
 * call.
 */
package unnamed;

import androidx.datastore.preferences.core.PreferencesKeys;

import com.priroro.ui.navigation.HomeRoute;
import com.platform.widget.data.dto.HistoryPeriodDto;

import io.ktor.util.date.GMTDate;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.FontResource;
import org.jetbrains.compose.resources.ResourceItem;

public final class ResourceProvider2 implements Function0<Object> {
    public final byte kind;

    /**
     * kind is set once and read on every invoke, so one instance always yields the same kind of
     * value.
     */
    public ResourceProvider2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each case maps exactly one kind to one value; adding a value means adding a case and
        // constructing a provider with that new kind byte.
        switch (kind) {
            case 0:
                // The id "drawable:name" and the file under
                // composeResources/com.platform.resources must name the same file; the path keeps
                // the file extension, .xml for these vectors.
                return new DrawableResource("drawable:eye_closed_line", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/drawable/eye_closed_line.xml", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:eye_opened", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/drawable/eye_opened.xml", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:fingerprint_error", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/drawable/fingerprint_error.xml", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:fingerprint_warning", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/drawable/fingerprint_warning.xml", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:fingerprint_simple", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/drawable/fingerprint_simple.xml", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:ic_arrow_down", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/drawable/ic_arrow_down.xml", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:ic_arrow_left", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/drawable/ic_arrow_left.xml", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:ic_check", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/drawable/ic_check.xml", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:ic_edit", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/drawable/ic_edit.xml", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:ic_finger_print", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/drawable/ic_finger_print.xml", -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:ic_info", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/drawable/ic_info.xml", -1L, -1L)));
            case 11:
                // This drawable is the only one that points at a PNG file, so its path ends in
                // .png instead of .xml.
                return new DrawableResource("drawable:ic_login_google", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/drawable/ic_login_google.png", -1L, -1L)));
            case 12:
                // Kind 12 returns the shared Boolean.FALSE constant rather than a resource.
                return Boolean.FALSE;
            case 13:
                // Font ids replace the hyphen of the file name with an underscore: id
                // font:BonyadeKoodakKoochak_Black maps to file BonyadeKoodakKoochak-Black.ttf, and
                // the same pattern holds for kinds 14 to 20.
                return new FontResource("font:BonyadeKoodakKoochak_Black", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/font/BonyadeKoodakKoochak-Black.ttf", -1L, -1L)));
            case 14:
                return new FontResource("font:BonyadeKoodakKoochak_Bold", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/font/BonyadeKoodakKoochak-Bold.ttf", -1L, -1L)));
            case 15:
                return new FontResource("font:BonyadeKoodakKoochak_ExtraBold", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/font/BonyadeKoodakKoochak-ExtraBold.ttf", -1L, -1L)));
            case 16:
                return new FontResource("font:BonyadeKoodakKoochak_ExtraLight", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/font/BonyadeKoodakKoochak-ExtraLight.ttf", -1L, -1L)));
            case 17:
                return new FontResource("font:BonyadeKoodakKoochak_Light", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/font/BonyadeKoodakKoochak-Light.ttf", -1L, -1L)));
            case 18:
                return new FontResource("font:BonyadeKoodakKoochak_Medium", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/font/BonyadeKoodakKoochak-Medium.ttf", -1L, -1L)));
            case 19:
                return new FontResource("font:BonyadeKoodakKoochak_Regular", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/font/BonyadeKoodakKoochak-Regular.ttf", -1L, -1L)));
            case 20:
                return new FontResource("font:BonyadeKoodakKoochak_Thin", ParcelReader.setOf(new ResourceItem(EmptyQualifierSet.INSTANCE, "composeResources/com.platform.resources/font/BonyadeKoodakKoochak-Thin.ttf", -1L, -1L)));
            case 21:
                // The result of wrapping null in a state holder is returned unchanged.
                return AppHelpers.wrapInStateHolder(null);
            case 22:
                // Takes the child serializer at index 3 of GMTDate's generated serializer; the
                // index follows the property declaration order, so reordering those properties
                // would change which serializer is returned.
                return ((GeneratedSerializer<?>) GMTDate.Companion.serializer()).childSerializers()[3];
            case 23:
                // Index 6 of the same GMTDate child serializer array; the companion is asked for
                // the serializer again on each call.
                return ((GeneratedSerializer<?>) GMTDate.Companion.serializer()).childSerializers()[6];
            case 24:
                // Builds a DataStore key for a string set named "list::Providers"; every call
                // makes a new key object with that same name.
                return PreferencesKeys.stringSetKey("list::Providers");
            case 25:
                // Child serializers at indexes 1 and 2 of HistoryPeriodDto follow its property
                // declaration order in the same way as the GMTDate cases.
                return ((GeneratedSerializer<?>) HistoryPeriodDto.Companion.serializer()).childSerializers()[1];
            case 26:
                return ((GeneratedSerializer<?>) HistoryPeriodDto.Companion.serializer()).childSerializers()[2];
            case 27:
                // The serial name string must match HomeRoute's fully qualified name, and the
                // empty annotation array attaches no class annotations.
                return new ObjectSerializer<>("com.priroro.ui.navigation.HomeRoute", HomeRoute.INSTANCE, new Annotation[0]);
            case 28:
                // The nested HomeMainRoute object gets its own serializer, with the nested name
                // written with a dot.
                return new ObjectSerializer<>("com.priroro.ui.navigation.HomeRoute.HomeMainRoute", HomeRoute.HomeMainRoute.INSTANCE, new Annotation[0]);
            default:
                // Any kind above 28, or any negative byte, ends here and throws
                // IllegalStateException.
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
        }
    }
}
