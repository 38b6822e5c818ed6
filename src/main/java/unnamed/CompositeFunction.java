/*
 * One function object whose behaviour is chosen by a kind byte fixed at construction, with a
 * single captured value cast per kind. Kind 0 applies a scroll delta to a bounded offset and
 * returns how much was actually consumed. Kind 1 fills in a default style for link annotations
 * that have none. Kind 2 declares three named elements on a descriptor builder. Any other kind
 * releases a registry entry keyed by the argument.
 */
package unnamed;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.TextLinkStyles;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class CompositeFunction implements UnaryFunction {
    // Selects which body invoke runs.
    public final byte kind;
    /**
     * Its type depends on kind: a ScrollRange, TextLinkStyles, TriplePartsSerializer or
     * RegistryOwner, cast inside invoke.
     */
    public final Object captured;

    public CompositeFunction(Object obj, byte b) {
        this.kind = b;
        this.captured = obj;
    }

    public final Object invoke(Object obj) {
        int i = this.kind;
        kotlin.Unit noResult = kotlin.Unit.INSTANCE;
        Object obj2 = this.captured;
        switch (i) {
            case 0:
                // The argument is the requested delta, and the returned Float is the part that was
                // actually applied.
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
                // Example: with offset 90, max 100 and delta 20, f is 110, so delta becomes 10,
                // the offset ends at 100 and 10 is returned. With offset 3 and delta -5, delta
                // becomes -3 and the offset lands on 0.
                offset.setFloatValue(offset.getFloatValue() + floatValue);
                return Float.valueOf(floatValue);
            case 1:
                TextLinkStyles linkStyle = (TextLinkStyles) obj2;
                AnnotatedString.Range spanRange = (AnnotatedString.Range) obj;
                LinkAnnotation linkTarget = (LinkAnnotation) spanRange.getItem();
                // Only links without their own styles are rebuilt with linkStyle. Url and tag,
                // listener, range bounds and span tag are all carried over unchanged.
                if ((linkTarget instanceof LinkAnnotation.Url) && ((LinkAnnotation.Url) linkTarget).getStyles() == null) {
                    String str = ((LinkAnnotation.Url) linkTarget).getUrl();
                    return new AnnotatedString.Range(new LinkAnnotation.Url(str, linkStyle, linkTarget.getLinkInteractionListener()), spanRange.getStart(), spanRange.getEnd(), spanRange.getTag());
                }
                if ((linkTarget instanceof LinkAnnotation.Clickable) && ((LinkAnnotation.Clickable) linkTarget).getStyles() == null) {
                    String str2 = ((LinkAnnotation.Clickable) linkTarget).getTag();
                    return new AnnotatedString.Range(new LinkAnnotation.Clickable(str2, linkStyle, linkTarget.getLinkInteractionListener()), spanRange.getStart(), spanRange.getEnd(), spanRange.getTag());
                }
                // Links that already have styles, and annotations of other kinds, are returned as
                // they are.
                return spanRange;
            case 2:
                TriplePartsSerializer tripleSerializer = (TriplePartsSerializer) obj2;
                DescriptorBuilder descriptorBuilder = (DescriptorBuilder) obj;
                descriptorBuilder.getClass();
                SerialDescriptor descriptor = tripleSerializer.firstSerializer.getDescriptor();
                // Elements are added in the order first, second, third, which fixes their element
                // indices in the resulting descriptor.
                DescriptorBuilder.addElement(descriptorBuilder, "first", descriptor);
                SerialDescriptor descriptor2 = tripleSerializer.secondSerializer.getDescriptor();
                DescriptorBuilder.addElement(descriptorBuilder, "second", descriptor2);
                SerialDescriptor descriptor3 = tripleSerializer.thirdSerializer.getDescriptor();
                DescriptorBuilder.addElement(descriptorBuilder, "third", descriptor3);
                return noResult;
            default:
                ReferenceRegistry registry = ((RegistryOwner) obj2).registry();
                // An unknown key is ignored. A known entry is always marked released, but it is
                // removed from the registry only once its refCount is zero or below.
                RegistryEntry entry = (RegistryEntry) registry.entries.get(obj);
                if (entry != null) {
                    entry.released = true;
                    if (entry.refCount <= 0) {
                        registry.remove(obj);
                    }
                }
                return noResult;
        }
    }
}
