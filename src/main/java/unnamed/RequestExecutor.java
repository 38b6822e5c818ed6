/*
 * Holds a fixed set of arguments so they can be replayed. Each invoke hands them to
 * TraceCompat.render, together with the Composer it receives and two flag values computed from the
 * stored ints.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class RequestExecutor implements SuspendFunction2 {
    /**
     * These captured values are passed unchanged, in this order, on every invoke.
     */
    public final ArrayList interceptors;
    public final ComposeModifier request;
    public final CallFactory call;
    public final List headers;
    public final List parameters;
    public final RequestBody body;
    public final SuspendFunction1 onSuccess;
    public final SuspendFunction1 onError;
    public final SuspendFunction2 next;
    public final Action chain;
    public final int connectTimeout;
    public final int readTimeout;

    public RequestExecutor(ArrayList interceptors, ComposeModifier request, CallFactory call, List headers, List parameters, RequestBody body, SuspendFunction1 onSuccess, SuspendFunction1 onError, SuspendFunction2 next, Action chain, int connectTimeout, int readTimeout) {
        this.interceptors = interceptors;
        this.request = request;
        this.call = call;
        this.headers = headers;
        this.parameters = parameters;
        this.body = body;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.next = next;
        this.chain = chain;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    /**
     * The first argument must be a Composer, or the cast throws ClassCastException. The second is
     * cast to Integer and unboxed, but its value is not used.
     */
    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();

        // The first flag argument is the connectTimeout field with bit 1 forced on before
        // conversion. The second comes from readTimeout without that bit.
        int $changed = ErrorParser.updateChangedFlags(this.connectTimeout | 1);
        int $changed1 = ErrorParser.updateChangedFlags(this.readTimeout);

        TraceCompat.render(this.interceptors, this.request, this.call, this.headers, this.parameters, this.body, this.onSuccess, this.onError, this.next, this.chain, composer, $changed, $changed1);

        return Unit.INSTANCE;
    }
}
