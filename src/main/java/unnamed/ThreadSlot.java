package unnamed;

public final class ThreadSlot {
    public static final ThreadSlot EMPTY = new ThreadSlot(0);
    public volatile Thread thread;
    public volatile ThreadSlot next;

    /**
     * Records the creating thread, so build the slot on the thread it should name.
     */
    public ThreadSlot() {
        FutureBase.atomicHelper.putThread(this, Thread.currentThread());
    }

    // Builds the shared sentinel without recording a thread.
    public ThreadSlot(int unused) {}
}
