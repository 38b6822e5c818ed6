/*
 * Wraps five field updaters and implements the base class's node operations on them: plain ordered
 * writes for a slot's next link and thread, and compare-and-set for an owner's status, element and
 * queue fields. Each compare-and-set method spins until it either succeeds or reads a value other
 * than the expected one, so a caller gets false only after the field is seen to have moved on. The
 * updaters are supplied by the caller, and each must target the field and holder type its method
 * passes in.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicNodeUpdater extends TimedBase {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater casNextUpdater;
    public final AtomicReferenceFieldUpdater casQUpdater;
    public final AtomicReferenceFieldUpdater statusUpdater;
    public final AtomicReferenceFieldUpdater elementUpdater;

    public AtomicNodeUpdater(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater casNextUpdater, AtomicReferenceFieldUpdater casQUpdater, AtomicReferenceFieldUpdater statusUpdater, AtomicReferenceFieldUpdater elementUpdater) {
        this.threadUpdater = threadUpdater;
        this.casNextUpdater = casNextUpdater;
        this.casQUpdater = casQUpdater;
        this.statusUpdater = statusUpdater;
        this.elementUpdater = elementUpdater;
    }

    /**
     * lazySet is an ordered store: later writes by this thread are not reordered before it, but
     * other threads may not see it at once.
     */
    @Override
    public final void lazySetNext(ThreadSlot threadSlot, ThreadSlot threadSlot2) {
        this.casNextUpdater.lazySet(threadSlot, threadSlot2);
    }

    @Override
    public final void lazySetThread(ThreadSlot threadSlot, Thread thread) {
        this.threadUpdater.lazySet(threadSlot, thread);
    }

    /**
     * Retries the swap while the status still reads as expect, and returns false as soon as a read
     * shows another value. Returns true once the swap has gone through.
     */
    @Override
    public final boolean casStatus(NodeOwner owner, StateValue expect, StateValue update) {
        while (!this.statusUpdater.compareAndSet(owner, expect, update)) {
            if (this.statusUpdater.get(owner) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean casElement(NodeOwner owner, Object expect, Object update) {
        // Same retry rule as casStatus, applied to the element field; expect is compared by
        // reference.
        while (!this.elementUpdater.compareAndSet(owner, expect, update)) {
            if (this.elementUpdater.get(owner) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean casQueue(NodeOwner owner, ThreadSlot expect, ThreadSlot update) {
        // Same retry rule, applied to the queue head held by the owner.
        while (!this.casQUpdater.compareAndSet(owner, expect, update)) {
            if (this.casQUpdater.get(owner) != expect) {
                return false;
            }
        }
        return true;
    }
}
