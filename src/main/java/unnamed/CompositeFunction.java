package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Runs one of four bodies chosen by kind, with captured as that body's context.
 */
public final class CompositeFunction implements UnaryFunction {
    // Selects which body invoke runs.
    public final byte kind;
    public final Object captured;

    public CompositeFunction(Object obj, byte b) {
        this.kind = b;
        this.captured = obj;
    }

    public final Object invoke(Object obj) {
        int i = this.kind;
        NoResult noResult = NoResult.INSTANCE;
        Object obj2 = this.captured;
        switch (i) {
            case 0:
                // Returns the delta actually applied. Example: offset 90, max 100, delta 20 gives
                // 110, so the delta becomes 10 and the offset ends at 100.
                ScrollRange scrollRange = (ScrollRange) obj2;
                float floatValue = (Float) obj;
                FloatCell offset = scrollRange.offset;
                float f = offset.getFloatValue() + floatValue;
                FloatCell maxOffset = scrollRange.maxOffset;
                // Clamp the delta so the offset stays within [0, maxOffset].
                if (f > maxOffset.getFloatValue()) {
                    floatValue = maxOffset.getFloatValue() - offset.getFloatValue();
                } else {
                    if (f < 0.0f) {
                        floatValue = -offset.getFloatValue();
                    }
                }
                offset.setFloatValue(offset.getFloatValue() + floatValue);
                return Float.valueOf(floatValue);
            case 1:
                LinkStyle linkStyle = (LinkStyle) obj2;
                SpanRange spanRange = (SpanRange) obj;
                LinkTarget linkTarget = (LinkTarget) spanRange.item;
                // Only links without a style get linkStyle; styled links and other items are
                // returned unchanged.
                if ((linkTarget instanceof UrlLink) && ((UrlLink) linkTarget).style == null) {
                    String str = ((UrlLink) linkTarget).url;
                    return SpanRange.copyWith(spanRange, new UrlLink(str, linkStyle), 0, 14);
                }
                if ((linkTarget instanceof TagLink) && ((TagLink) linkTarget).style == null) {
                    String str2 = ((TagLink) linkTarget).tag;
                    return SpanRange.copyWith(spanRange, new TagLink(str2, linkStyle), 0, 14);
                }
                return spanRange;
            case 2:
                TriplePartsSerializer tripleSerializer = (TriplePartsSerializer) obj2;
                DescriptorBuilder descriptorBuilder = (DescriptorBuilder) obj;
                descriptorBuilder.getClass();
                SerialDescriptor descriptor = tripleSerializer.firstSerializer.getDescriptor();
                // Elements are added in the order first, second, third, and that order fixes their
                // indices.
                DescriptorBuilder.addElement(descriptorBuilder, "first", descriptor);
                SerialDescriptor descriptor2 = tripleSerializer.secondSerializer.getDescriptor();
                DescriptorBuilder.addElement(descriptorBuilder, "second", descriptor2);
                SerialDescriptor descriptor3 = tripleSerializer.thirdSerializer.getDescriptor();
                DescriptorBuilder.addElement(descriptorBuilder, "third", descriptor3);
                return noResult;
            default:
                ReferenceRegistry registry = ((RegistryOwner) obj2).registry();
                RegistryEntry entry = (RegistryEntry) registry.entries.get(obj);
                // A key with no entry is ignored.
                if (entry != null) {
                    entry.released = true;
                    // Removed now only if no references remain; otherwise it stays in the
                    // registry, marked released.
                    if (entry.refCount <= 0) {
                        registry.remove(obj);
                    }
                }
                return noResult;
        }
    }
}
