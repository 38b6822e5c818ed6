/*
 * Immutable pair of a long timestamp and a flag saying whether it was cached.
 */
package unnamed;

public final class FlaggedTimestamp extends TimestampBase {
	public final long timestamp;
	public final boolean isCached;

	public FlaggedTimestamp(long timestamp, boolean isCached) {
		this.timestamp = timestamp;
		this.isCached = isCached;
	}
}
