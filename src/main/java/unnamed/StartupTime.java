/*
 * Value object for three millisecond timestamps, an epoch time plus elapsed-realtime and uptime
 * counters; equality compares all three.
 */
package unnamed;

public final class StartupTime {
    public final long elapsedRealtimeMillis;
    public final long epochMillis;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtimeMillis, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtimeMillis = elapsedRealtimeMillis;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof StartupTime) {
            StartupTime other = (StartupTime) o;
            if (this.epochMillis == other.epochMillis
                && this.elapsedRealtimeMillis == other.elapsedRealtimeMillis
                && this.uptimeMillis == other.uptimeMillis) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long epochMillis = this.epochMillis;
        long elapsedRealtimeMillis = this.elapsedRealtimeMillis;
        long uptimeMillis = this.uptimeMillis;
        // Each long is folded to an int by XORing its high and low halves, e.g. 0x100000002 gives
        // 3. 0xf4243 is 1000003, so the chain starts at h = 1000003 and for epoch, elapsed
        // realtime and uptime in turn does h ^= field, multiplying by 1000003 after every field
        // but the last.
        return (int) (uptimeMillis >>> 32 ^ uptimeMillis)
            ^ (((int) (epochMillis ^ epochMillis >>> 32) ^ 0xf4243) * 1000003
                    ^ (int) (elapsedRealtimeMillis ^ elapsedRealtimeMillis >>> 32))
                * 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("StartupTime{epochMillis=").append(this.epochMillis).append(", elapsedRealtime=").append(this.elapsedRealtimeMillis).append(", uptimeMillis=");
        return KoinResolver.e(this.uptimeMillis, "}", builder);
    }
}
