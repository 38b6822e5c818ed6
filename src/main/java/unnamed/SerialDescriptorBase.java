package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * kotlinx.serialization's descriptor of a generated serializer, with its serial name, serializer and
 * type parameters' descriptors (computed once, by {@link SerializerSupplier} kind 1) as fields.
 */
public abstract class SerialDescriptorBase extends PluginGeneratedSerialDescriptor {
    public final String serialName;
    public final GeneratedSerializer<?> generatedSerializer;
    public final Lazy typeParameterDescriptors = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(this, (byte) 1));

    public SerialDescriptorBase(String serialName, GeneratedSerializer<?> generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
        this.serialName = serialName;
        this.generatedSerializer = generatedSerializer;
    }
}
