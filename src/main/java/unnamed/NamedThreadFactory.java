/*
 * Creates threads from the platform's default factory, first wrapping each task in a
 * RunnableWrapper, and gives every thread the same fixed name.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable task) {
        // The new thread runs the wrapper, not the raw task.
        RunnableWrapper wrappedTask3 = new RunnableWrapper(task, (byte) 2);
        Thread result = defaultFactory.newThread(wrappedTask3);
        // Every thread from this factory gets the same name, so the name does not tell them apart.
        result.setName(threadName);
        return  result;


    }
}
