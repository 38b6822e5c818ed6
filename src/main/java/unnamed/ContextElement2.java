/*
 * Coroutine context element whose get, minusKey, plus and fold behave the same for every variant,
 * with the lookup and combining work handed to ComposeUtils helpers. The variant byte only changes
 * z, which returns 0.0 for variant 0 and 1.0 for any other value.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextElement2 implements pe2 {
    /**
     * Shared variant-0 instance, so its z value is 0.0.
     */
    public static final ContextElement2 EMPTY = new ContextElement2((byte) 0);
    public final byte variant;

    public ContextElement2(byte variant) {
        this.variant = variant;
    }

    @Override
    public final Object fold(Object initial, SuspendFunction2 operation) {
        switch (this.variant) {
            case 0:
                return operation.invoke(initial, this);
            default:
                return operation.invoke(initial, this);
        }
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        switch (this.variant) {
            case 0:
                return ComposeUtils.w(this, key);
            default:
                return ComposeUtils.w(this, key);
        }
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        switch (this.variant) {
            case 0:
                return ComposeUtils.D(this, key);
            default:
                return ComposeUtils.D(this, key);
        }
    }

    @Override
    public final float z() {
        switch (this.variant) {
            case 0:
                return 0.0F;
            default:
                return 1.0F;
        }
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        switch (this.variant) {
            case 0:
                return ComposeUtils.K(this, context);
            default:
                return ComposeUtils.K(this, context);
        }
    }
}
