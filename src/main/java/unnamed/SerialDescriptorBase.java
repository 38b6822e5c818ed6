package unnamed;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** kotlinx.serialization's descriptor of a generated serializer, with its serial name as a field. */
public abstract class SerialDescriptorBase extends PluginGeneratedSerialDescriptor {
    public final String serialName;

    public SerialDescriptorBase(String serialName, GeneratedSerializer<?> generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
        this.serialName = serialName;
    }
}
