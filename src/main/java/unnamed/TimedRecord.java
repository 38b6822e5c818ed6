/*
 * Extends TimedBase with a mutable payload and timestamp, null and 0 until set.
 */
package unnamed;

public final class TimedRecord extends TimedBase {
    public TimedPayload payload;
    public long timestamp;
}
