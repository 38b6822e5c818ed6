package unnamed;

import okio.ByteString;

/** An immutable run of bytes: okio's ByteString, under the name the protobuf printer and the buffered sink use. */
public class ByteSequence extends ByteString {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

    public ByteSequence(byte[] data) {
        super(data);
    }
}
