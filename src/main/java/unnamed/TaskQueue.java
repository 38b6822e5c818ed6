/*
 * Holds an executor, a dedicated lock object, an initially empty list and a closed flag that
 * starts as false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class TaskQueue {
    public final Executor executor;
    public final Object lock;
    public final ArrayList queue;
    public boolean closed = false;

    public TaskQueue(Executor executor, QueueCallback callback) {
        this.executor = executor;
        this.lock = new Object();
        this.queue = new ArrayList();
    }
}
