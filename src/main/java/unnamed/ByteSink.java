/*
 * A flushable, closeable byte destination that takes byteCount bytes from a BufferSource and
 * reports a SinkTimeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface ByteSink extends Closeable, Flushable
{
    @Override
    void close();

    @Override
    void flush();

    SinkTimeout timeout();

    void write(final BufferSource source, final long byteCount);
}
