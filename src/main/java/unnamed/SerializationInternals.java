package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * kotlinx.serialization's internal helpers of a generated descriptor, which Kotlin outside the
 * library can't call: the empty serializer array, a descriptor list as a compact array, and the
 * descriptor's hash of its name, type parameters and elements.
 */
public final class SerializationInternals {
    private SerializationInternals() {
    }

    public static KSerializer<?>[] emptySerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    public static SerialDescriptor[] compactArray(List<? extends SerialDescriptor> descriptors) {
        return Platform_commonKt.compactArray(descriptors);
    }

    public static int hashCodeOf(SerialDescriptor descriptor, SerialDescriptor[] typeParameters) {
        return PluginGeneratedSerialDescriptorKt.hashCodeImpl(descriptor, typeParameters);
    }
}
