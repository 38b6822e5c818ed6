/*
 * Turns a byte sequence into an escaped string body, one byte at a time, and passes a display call
 * straight through to EntriesDisplay.render; the two methods share no state.
 */
package unnamed;

/** Escaping of bytes for protobuf's text format. */
public final class TraceCompat {
    private TraceCompat() {
    }

    /**
     * Escapes bytes as a C-style string body: the usual backslash escapes, printable ASCII as is,
     * and every other byte as three octal digits.
     */
    public static String escapeBytes(ByteSequence input) {
        // The input size is only a starting capacity: each byte adds one character, or two or four
        // when escaped.
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte b = input.getByte(i);
            switch (b) {
                case 0x07: builder.append("\\a"); break;
                case '\b': builder.append("\\b"); break;
                case '\f': builder.append("\\f"); break;
                case '\n': builder.append("\\n"); break;
                case '\r': builder.append("\\r"); break;
                case '\t': builder.append("\\t"); break;
                case 0x0b: builder.append("\\v"); break;
                case '\\': builder.append("\\\\"); break;
                case '\'': builder.append("\\'"); break;
                case '"': builder.append("\\\""); break;
                default:
                    // Java bytes are signed, so bytes 0x80 to 0xFF are negative here, fail this
                    // range check and get octal escapes.
                    if (b >= 0x20 && b <= 0x7e) {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        // The top digit is masked to two bits so it stays 0 to 3 after sign
                        // extension: byte 0xFF (-1) gives 3, 7, 7, written "\377", and byte 0x01
                        // gives "\001".
                        builder.append((char) ('0' + ((b >>> 6) & 3)));
                        builder.append((char) ('0' + ((b >>> 3) & 7)));
                        builder.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }

    /** navigation3's display of entries already made (EntriesDisplay). */
    public static void render(java.util.ArrayList entries, ComposeModifier modifier, CallFactory third, java.util.List fourth,
                              java.util.List fifth, RequestBody sixth, SuspendFunction1 transitionSpec, SuspendFunction1 popTransitionSpec,
                              SuspendFunction2 predictivePopTransitionSpec, Action onBack, Composer composer, int changed, int changed1) {
        // Every argument is passed on unchanged and in the same order.
        EntriesDisplay.render(entries, modifier, third, fourth, fifth, sixth, transitionSpec, popTransitionSpec,
                predictivePopTransitionSpec, onBack, composer, changed, changed1);
    }
}
