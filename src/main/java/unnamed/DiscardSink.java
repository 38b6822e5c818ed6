package unnamed;

/**
 * A sink that accepts writes by discarding data. Flush and close do nothing, and it never times
 * out.
 */
public final class DiscardSink implements ByteSink {
    public final SinkTimeout timeout() {
        return SinkTimeout.NONE;
    }

    public final void flush() {
    }

    public final void close() {
    }

    public final void write(BufferSource bufferSource, long j) {
        bufferSource.getClass();
        // Skipping j bytes consumes them from the source buffer, so the writer sees them as
        // written even though nothing is stored.
        bufferSource.skip(j);
    }
}
