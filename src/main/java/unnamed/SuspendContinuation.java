/*
 * A resumable state object for AppConfigStore.writeTripleEntry. When resumed, it records the
 * result and calls writeTripleEntry again, passing itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation extends Continuation2
{
    public final AppConfigStore owner;
    public Object result;
    public int label;
    public long longValue;
    public String stringValue1;
    public String stringValue2;

    public SuspendContinuation(final AppConfigStore owner, final Continuation2 continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label flags this call as a resumption and keeps the lower bits
        // of the label intact.
        this.label |= Integer.MIN_VALUE;
        // The strings and the long are passed as null and 0, and this object goes in as the
        // continuation.
        return this.owner.writeTripleEntry((String)null, (String)null, (String)null, 0L, this);
    }
}
