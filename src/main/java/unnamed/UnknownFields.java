package unnamed;

/** A message's fields its schema doesn't name: parallel arrays of wire tags and values, count long. */
public final class UnknownFields {
    public int count;
    public int[] tags;
    public Object[] values;

    public UnknownFields(int count, int[] tags, Object[] values) {
        this.count = count;
        this.tags = tags;
        this.values = values;
    }
}
