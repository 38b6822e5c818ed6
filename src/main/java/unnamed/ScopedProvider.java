/*
 * Memoizes a Provider: the first get takes the lock, asks the delegate and stores the answer in
 * the volatile instance, and later calls return it without locking.
 */
package unnamed;

public final class ScopedProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider delegate;
    public volatile Object instance;

    public static Provider of(Provider delegate) {
        // A provider that is already scoped is returned as is, so wrapping twice adds no extra
        // layer.
        if (delegate instanceof ScopedProvider) return delegate;
        ScopedProvider result = new ScopedProvider();
        result.instance = UNINITIALIZED;
        result.delegate = delegate;
        return result;
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    Object currentInstance = instance;
                    // The lock is reentrant, so delegate.get can call this get again on the same
                    // thread and store a value first; a different result then fails.
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    // The delegate is dropped after caching; it is read only while instance still
                    // holds the sentinel.
                    delegate = null;
                }
            }
        }
        return result;
    }
}
