/*
 * Declares a byte sink that also acts as an NIO writable channel, with write methods for bytes,
 * numbers and text. Most write methods are typed to return a BufferedByteSink, so calls can be
 * chained.
 */
package unnamed;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

/** okio's BufferedSink: a sink that gathers writes in its buffer and hands them on. */
public interface BufferedByteSink extends ByteSink, WritableByteChannel {
    BufferSource getBuffer();

    BufferedByteSink emitCompleteSegments();

    OutputStream outputStream();

    long writeAllFrom(ByteSource source);

    BufferedByteSink writeByte(int value);

    BufferedByteSink writeByteString(ByteSequence bytes);

    /**
     * Note the argument order: the offset and byte count come before the source array.
     */
    BufferedByteSink writeBytesRange(int offset, int byteCount, byte[] source);

    BufferedByteSink writeDecimalLong(long value);

    BufferedByteSink writeHexadecimalLong(long value);

    BufferedByteSink writeInt(int value);

    BufferedByteSink writeShort(int value);

    BufferedByteSink writeShortLe(int value);

    BufferedByteSink writeUtf8(String text);

    /**
     * Comes from WritableByteChannel, so it returns an int byte count rather than the sink.
     */
    @Override
    int write(ByteBuffer source);

    BufferedByteSink write(byte[] source);

    BufferedByteSink writeUtf8Range(int beginIndex, int endIndex, String text);
}
