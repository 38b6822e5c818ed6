/*
 * Writes an ErrorInfo through the DataEncoder2 it is given as three fields: name and code as
 * strings, then address as a long. The field descriptors are created once in the static block, and
 * INSTANCE is the shared encoder.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import java.io.IOException;

public final class ErrorInfoEncoder implements ValueEncoder {
    public static final ErrorInfoEncoder INSTANCE;
    public static final FieldDescriptor NAME_KEY;
    public static final FieldDescriptor CODE_KEY;
    public static final FieldDescriptor ADDRESS_KEY;

    static {
        ErrorInfoEncoder encoder = new ErrorInfoEncoder();
        INSTANCE = encoder;
        NAME_KEY = FieldDescriptor.of("name");
        CODE_KEY = FieldDescriptor.of("code");
        ADDRESS_KEY = FieldDescriptor.of("address");
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both arguments are cast without checks, so a value that is not an ErrorInfoData, or a
        // context that is not a DataEncoder2, throws ClassCastException.
        ErrorInfo info = (ErrorInfo) value;
        DataEncoder2 encoder = (DataEncoder2) context;
        String name = ((ErrorInfoData) info).name;
        encoder.add(NAME_KEY, name);
        ErrorInfoData data = (ErrorInfoData) info;
        String code = data.code;
        encoder.add(CODE_KEY, code);
        encoder.addLong(ADDRESS_KEY, data.address);
    }
}
