package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** An OutputStream over a buffered sink (kind 1): bytes go through the sink's buffer. */
public final class SinkOutputStream extends OutputStream {
    public final RealBufferedByteSink sink;
    public final byte kind;

    public SinkOutputStream(RealBufferedByteSink sink, byte kind) {
        this.sink = sink;
        this.kind = kind;
    }

    @Override
    public void write(int value) throws IOException {
        if (sink.closed) {
            throw new IOException("closed");
        }
        sink.buffer.appendByte((byte) value);
        sink.emitCompleteSegments();
    }

    @Override
    public void write(byte[] data, int offset, int byteCount) throws IOException {
        if (sink.closed) {
            throw new IOException("closed");
        }
        sink.buffer.write(data, offset, byteCount);
        sink.emitCompleteSegments();
    }

    @Override
    public void flush() {
        // Flushing a closed sink would fail, so a closed stream's flush does nothing.
        if (!sink.closed) {
            sink.flush();
        }
    }

    @Override
    public void close() {
        sink.close();
    }

    @Override
    public String toString() {
        return sink + ".outputStream()";
    }
}
