package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Structure descriptor whose element descriptors are built on first access.
 */
public final class NestedSerialDescriptor extends SerialDescriptorBase {
    public final SerialKinds kind;
    public final LazyValue elements$delegate;

    public NestedSerialDescriptor(String name, int elementsCount) {
        super(name, null, elementsCount);
        this.kind = SerialKinds.STRUCTURE;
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
            // Any SerialDescriptor can be equal, not just this class. It needs structure kind, a
            // serial name equal to a(), and equal typeArgs.
            if (serialDescriptor.getKind() == SerialKinds.STRUCTURE && this.serialName.equals(serialDescriptor.a()) && ObjectUtils.equal(ColorTokens.typeArgs(this), ColorTokens.typeArgs(serialDescriptor))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final TimeoutRunner getKind() {
        return this.kind;
    }

    @Override
    public final SerialDescriptor h(int i) {
        // The first call builds every element. An index outside the built array throws
        // ArrayIndexOutOfBoundsException.
        return ((SerialDescriptor[]) this.elements$delegate.getValue())[i];
    }

    @Override
    public final int hashCode() {
        // The name hash times 31, plus a 31-based fold over child names that starts at 1, with
        // null names counting 0. For children "a" and "b" the fold is (1*31+97)*31+98 = 4066.
        int hashCode = this.serialName.hashCode();
        ChildIterator childIterator = new ChildIterator(this);
        int i = 1;
        while (childIterator.hasNext()) {
            String name = (String) childIterator.next();
            i = i * 31 + (name != null ? name.hashCode() : 0);
        }
        return hashCode * 31 + i;
    }

    @Override
    public final String toString() {
        // Prints as serialName(child, child) with ", " between children.
        return CollectionUtils.joinToString$default(new ChildFormatter(this, (byte) 2), ", ", this.serialName + '(', ")", null, 56);
    }
}
