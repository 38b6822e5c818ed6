package unnamed;

/** okio's Source: read moves up to byteCount bytes into sink and returns how many, or -1 at the end. */
public interface ByteSource {
    long read(BufferSource sink, long byteCount);
}
