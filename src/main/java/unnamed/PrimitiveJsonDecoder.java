/*
 * Tree decoder for a single JSON primitive. The constructor pushes the one tag "primitive",
 * decodeTaggedValue returns the stored element only for that tag, and decodeElementIndex always
 * reports index 0.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class PrimitiveJsonDecoder extends AbstractTreeDecoder {
    public final kotlinx.serialization.json.JsonElement primitive;

    /**
     * value.getClass() rejects a null element before it is stored.
     */
    public PrimitiveJsonDecoder(JsonContext json, kotlinx.serialization.json.JsonElement value, String discriminator) {
        super(json, discriminator);
        value.getClass();
        this.primitive = value;
        this.tags.add("primitive");
    }

    @Override
    public final kotlinx.serialization.json.JsonElement currentElement() {
        return this.primitive;
    }

    @Override
    public final int decodeElementIndex(SerialDescriptor descriptor) {
        descriptor.getClass();
        // The descriptor is only checked for null. The single element is always at index 0.
        return 0;
    }

    @Override
    public final kotlinx.serialization.json.JsonElement decodeTaggedValue(String tag) {
        tag.getClass();
        // Identity check against the tag constant added in the constructor.
        if (tag == "primitive") {
            return this.primitive;
        }
        // Any other tag is passed to ErrorHelpers.fail with this message.
        ErrorHelpers.fail("This input can only handle primitives with 'primitive' tag");
        return null;
    }
}
