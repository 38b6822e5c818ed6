/*
 * Buffers bytes in a BufferSource in front of a downstream ByteSink. Every write appends to the
 * buffer and then calls emitCompleteSegments, which hands the sink only the count that
 * completeSegmentByteCount reports, so a remainder can stay buffered between calls. flush pushes
 * everything and then flushes the sink. close pushes everything, closes the sink and sets the
 * closed flag, which flush, emitCompleteSegments and every write method except writeAllFrom check
 * first.
 */
package unnamed;

import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class RealBufferedByteSink implements BufferedByteSink {
    public final BufferSource buffer;
    public final ByteSink sink;
    /**
     * Set only by close and never cleared; once it is true, the checked methods call
     * ErrorUtils.fail("closed").
     */
    public boolean closed;

    @Override
    public final BufferSource getBuffer() {
        return this.buffer;
    }

    @Override
    public final void close() {
        Throwable failure = null;
        // A repeated close returns here without touching the sink again.
        if (this.closed) {
            return;
        }
        try {
            BufferSource bufferSource = this.buffer;
            long size = bufferSource.size;
            if (size > 0) {
                this.sink.write(bufferSource, size);
            }
        } catch (Throwable writeFailure) {
            failure = writeFailure;
        }
        // The sink is closed even when the final write failed; if both steps fail, the write
        // failure is the one rethrown.
        try {
            this.sink.close();
        } catch (Throwable closeFailure) {
            if (failure == null) {
                failure = closeFailure;
            }
        }
        // The flag is set before rethrowing, so a later close call does not retry a close that
        // failed.
        this.closed = true;
        if (failure != null) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that control
            // ends here, which lets checked exceptions pass without a throws clause.
            throw sneakyThrow(failure);
        }
    }

    @Override
    public final BufferedByteSink emitCompleteSegments() {
        if (!this.closed) {
            BufferSource bufferSource = this.buffer;
            // Only this count is forwarded; any bytes beyond it wait for a later write, flush or
            // close.
            long byteCount = bufferSource.completeSegmentByteCount();
            if (byteCount > 0) {
                this.sink.write(bufferSource, byteCount);
                return this;
            }
            return this;
        }
        ErrorUtils.fail("closed");
        return null;
    }

    @Override
    public final void flush() {
        if (this.closed) {
            ErrorUtils.fail("closed");
            return;
        }
        BufferSource bufferSource = this.buffer;
        long size = bufferSource.size;
        ByteSink byteSink = this.sink;
        // Buffered bytes must reach the sink before its flush, or they would be left behind in
        // this buffer.
        if (size > 0) {
            byteSink.write(bufferSource, size);
        }
        byteSink.flush();
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final OutputStream outputStream() {
        return new SinkOutputStream(this, (byte) 1);
    }

    @Override
    public final SinkTimeout timeout() {
        // Timeouts belong to the downstream sink; this wrapper keeps none of its own.
        return this.sink.timeout();
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ")";
    }

    @Override
    public final void write(BufferSource source, long byteCount) {
        // getClass() throws NullPointerException for a null source before the closed check runs.
        source.getClass();
        if (this.closed) {
            ErrorUtils.fail("closed");
            return;
        }
        this.buffer.write(source, byteCount);
        emitCompleteSegments();
    }

    @Override
    public final long writeAllFrom(ByteSource source) {
        source.getClass();
        long total = 0;
        // Each call asks for at most 8192 bytes until the source returns -1; a 20000-byte source
        // that fills each request reads 8192, 8192 and 3616, then -1, so the method returns 20000.
        while (true) {
            long read = source.read(this.buffer, 8192L);
            if (read == -1) {
                return total;
            }
            total += read;
            emitCompleteSegments();
        }
    }

    @Override
    public final BufferedByteSink writeByte(int value) {
        if (this.closed) {
            ErrorUtils.fail("closed");
            return null;
        }
        this.buffer.appendByte(value);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedByteSink writeByteString(ByteSequence bytes) {
        bytes.getClass();
        if (this.closed) {
            ErrorUtils.fail("closed");
            return null;
        }
        this.buffer.appendSequence(bytes);
        // emitCompleteSegments returns this while the sink is open, so returning its result chains
        // exactly like the methods that return this explicitly.
        return emitCompleteSegments();
    }

    @Override
    public final BufferedByteSink writeBytesRange(int offset, int byteCount, byte[] source) {
        source.getClass();
        if (this.closed) {
            ErrorUtils.fail("closed");
            return null;
        }
        this.buffer.write(source, offset, byteCount);
        return emitCompleteSegments();
    }

    @Override
    public final BufferedByteSink writeDecimalLong(long value) {
        if (this.closed) {
            ErrorUtils.fail("closed");
            return null;
        }
        this.buffer.appendDecimalLong(value);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedByteSink writeHexadecimalLong(long value) {
        if (this.closed) {
            ErrorUtils.fail("closed");
            return null;
        }
        this.buffer.appendHexadecimalLong(value);
        return emitCompleteSegments();
    }

    @Override
    public final BufferedByteSink writeInt(int value) {
        if (this.closed) {
            ErrorUtils.fail("closed");
            return null;
        }
        this.buffer.appendInt(value);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedByteSink writeShort(int value) {
        if (this.closed) {
            ErrorUtils.fail("closed");
            return null;
        }
        this.buffer.appendShort(value);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedByteSink writeShortLe(int value) {
        if (this.closed) {
            ErrorUtils.fail("closed");
            return null;
        }
        this.buffer.appendShortLe(value);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedByteSink writeUtf8(String text) {
        text.getClass();
        if (this.closed) {
            ErrorUtils.fail("closed");
            return null;
        }
        this.buffer.appendUtf8(text);
        return emitCompleteSegments();
    }

    /**
     * Throws NullPointerException for a null sink and starts with a new, empty buffer.
     */
    public RealBufferedByteSink(ByteSink byteSink) {
        byteSink.getClass();
        this.sink = byteSink;
        this.buffer = new BufferSource();
    }

    @Override
    public final int write(ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        if (this.closed) {
            ErrorUtils.fail("closed");
            return 0;
        }
        // Returns the count the buffer reports taking from the ByteBuffer, not the count passed on
        // downstream.
        int written = this.buffer.write(byteBuffer);
        emitCompleteSegments();
        return written;
    }

    @Override
    public final BufferedByteSink write(byte[] source) {
        source.getClass();
        if (this.closed) {
            ErrorUtils.fail("closed");
            return null;
        }
        int length = source.length;
        this.buffer.write(source, 0, length);
        return emitCompleteSegments();
    }

    @Override
    public final BufferedByteSink writeUtf8Range(int beginIndex, int endIndex, String text) {
        text.getClass();
        if (this.closed) {
            ErrorUtils.fail("closed");
            return null;
        }
        this.buffer.appendUtf8Range(beginIndex, endIndex, text);
        return emitCompleteSegments();
    }

    // Rethrows any throwable without declaring it as checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
