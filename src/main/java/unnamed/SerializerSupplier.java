/*
 * Content block with three kinds that supplies serializer data for a SerialDescriptorBase. Kind 0
 * returns the generated serializer's child serializers. Kind 1 returns the descriptors of its
 * type-parameter serializers, run through ColorTokens.fromList. Any other kind returns
 * ExceptionReporter.describe on the owner and its type parameter descriptors. Kinds 0 and 1 deal
 * with a missing generated serializer: kind 0 returns the empty array and kind 1 passes null.
 */
package unnamed;

import java.util.ArrayList;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerSupplier implements ContentBlock {

  public final byte switchingField;
  public final SerialDescriptorBase owner;

  @Override
  public final Object invoke() {
    switch (this.switchingField) {
      case 0:
        GeneratedSerializer typeParametersSerializers = this.owner.generatedSerializer;
        KSerializer[] typeSerializers = typeParametersSerializers != null ? typeParametersSerializers.childSerializers() : null;
        // A null serializer array becomes ComposeUtils.EMPTY_SERIALIZERS, so this kind never
        // returns null itself.
        return typeSerializers != null ? typeSerializers : ComposeUtils.EMPTY_SERIALIZERS;
      case 1:
        GeneratedSerializer typeParametersSerializers2 = this.owner.generatedSerializer;
        KSerializer[] typeSerializers2 = typeParametersSerializers2 != null ? typeParametersSerializers2.typeParametersSerializers() : null;
        ArrayList descriptors = null;
        if (typeSerializers2 != null) {
          // The list is sized to the array length and keeps the serializers' order.
          ArrayList arrayList = new ArrayList(typeSerializers2.length);
          for (KSerializer kSerializer : typeSerializers2) {
            arrayList.add(kSerializer.getDescriptor());
          }
          descriptors = arrayList;
        }
        // descriptors is still null here when there is no generated serializer or no
        // type-parameter array.
        return ColorTokens.fromList(descriptors);
      default:
        // getValue on typeParameterDescriptors gives the SerialDescriptor array that is passed
        // along with the owner.
        return ExceptionReporter.describe(this.owner, (SerialDescriptor[]) this.owner.typeParameterDescriptors.getValue());
    }
  }

  public SerializerSupplier(SerialDescriptorBase descriptorBase, byte kind) {
    this.switchingField = kind;
    this.owner = descriptorBase;
  }
}
