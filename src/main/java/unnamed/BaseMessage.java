package unnamed;

/** A protobuf lite message, as the text printer tells nested messages from other field values. */
public interface BaseMessage {
}
