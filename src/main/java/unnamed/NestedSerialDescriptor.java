/*
 * Enum descriptor that is equal to any enum-kind SerialDescriptor with the same serial name and
 * element names. hashCode and toString are built from those same names. Element descriptors come
 * from an ElementsFactory given the count, the name and this descriptor, and they are stored
 * behind a lazy value.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.Platform_commonKt;

/**
 * Enum descriptor whose element descriptors are built on first access.
 */
public final class NestedSerialDescriptor extends SerialDescriptorBase {
    public final SerialKind kind;
    /**
     * Holds the SerialDescriptor array; getElementDescriptor indexes it.
     */
    public final LazyValue elements$delegate;

    public NestedSerialDescriptor(String name, int elementsCount) {
        // The null argument is passed as the base class's second constructor parameter.
        super(name, null, elementsCount);
        this.kind = SerialKind.ENUM.INSTANCE;
        ElementsFactory elementsFactory = new ElementsFactory(elementsCount, name, this);
        this.elements$delegate = new LazyValue(elementsFactory);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && (obj instanceof SerialDescriptor)) {
            SerialDescriptor serialDescriptor = (SerialDescriptor) obj;
            // Any SerialDescriptor can be equal, not just this class. It needs enum kind, an equal
            // serial name, and equal element names.
            if (serialDescriptor.getKind() == SerialKind.ENUM.INSTANCE && this.serialName.equals(serialDescriptor.getSerialName()) && ObjectUtils.equal(Platform_commonKt.cachedSerialNames(this), Platform_commonKt.cachedSerialNames(serialDescriptor))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final SerialKind getKind() {
        return this.kind;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        // The first call builds the array. An index outside 0 to elementsCount - 1 throws
        // ArrayIndexOutOfBoundsException.
        return ((SerialDescriptor[]) this.elements$delegate.getValue())[i];
    }

    @Override
    public final int hashCode() {
        // Uses the same inputs as equals, serial name and element names, so equal descriptors hash
        // alike.
        int hashCode = this.serialName.hashCode();
        ChildIterator childIterator = new ChildIterator(this);
        int i = 1;
        while (childIterator.hasNext()) {
            String name = (String) childIterator.next();
            // A null name counts as 0. Example: a single name "A" gives i = 1 * 31 + 65 = 96, and
            // the result is serialName.hashCode() * 31 + 96.
            i = i * 31 + (name != null ? name.hashCode() : 0);
        }
        return hashCode * 31 + i;
    }

    @Override
    public final String toString() {
        // Produces the serial name followed by the formatted children in parentheses, separated by
        // ", ".
        return CollectionUtils.joinToString(new ChildFormatter(this, (byte) 2), ", ", this.serialName + '(', ")", null, 56);
    }
}
