/*
 * Collects the object encoders that the sessions SDK's generated encoder configuration registers,
 * and exposes them as typed constants. During class initialization, an instance of this class is
 * handed to that configuration, and each registerEncoder call it makes stores the encoder by
 * class. The constant fields then read their encoders back out of that store.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;
import com.google.firebase.sessions.AndroidApplicationInfo;
import com.google.firebase.sessions.ApplicationInfo;
import com.google.firebase.sessions.AutoSessionEventEncoder;
import com.google.firebase.sessions.DataCollectionStatus;
import com.google.firebase.sessions.ProcessDetails;
import com.google.firebase.sessions.SessionEvent;
import com.google.firebase.sessions.SessionInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The sessions SDK's generated model encoders, private to its AutoSessionEventEncoder, taken from the
 * encoder configuration it registers them with.
 */
public final class SessionEventEncoders implements EncoderConfig<SessionEventEncoders> {
    /**
     * Filled only while the class initializes, keyed by the class each encoder was registered for.
     */
    private static final Map<Class<?>, ObjectEncoder<?>> ENCODERS = new HashMap<>();

    static {
        // Must stay above the constant fields: static initializers run in textual order, so the
        // lookups below would otherwise find an empty map.
        AutoSessionEventEncoder.CONFIG.configure(new SessionEventEncoders());
    }

    public static final ObjectEncoder<SessionEvent> SESSION_EVENT = encoderOf(SessionEvent.class);
    public static final ObjectEncoder<SessionInfo> SESSION_INFO = encoderOf(SessionInfo.class);
    public static final ObjectEncoder<DataCollectionStatus> DATA_COLLECTION_STATUS = encoderOf(DataCollectionStatus.class);
    public static final ObjectEncoder<ApplicationInfo> APPLICATION_INFO = encoderOf(ApplicationInfo.class);
    public static final ObjectEncoder<AndroidApplicationInfo> ANDROID_APPLICATION_INFO = encoderOf(AndroidApplicationInfo.class);
    public static final ObjectEncoder<ProcessDetails> PROCESS_DETAILS = encoderOf(ProcessDetails.class);

    private SessionEventEncoders() {
    }

    @SuppressWarnings("unchecked")
    private static <T> ObjectEncoder<T> encoderOf(Class<T> type) {
        // Gives null for any type the configuration never registered.
        return (ObjectEncoder<T>) ENCODERS.get(type);
    }

    @Override
    public <U> SessionEventEncoders registerEncoder(Class<U> type, ObjectEncoder<? super U> encoder) {
        // Registering the same class again replaces the earlier encoder.
        ENCODERS.put(type, encoder);
        return this;
    }

    @Override
    public <U> SessionEventEncoders registerEncoder(Class<U> type, ValueEncoder<? super U> encoder) {
        // Value encoders are not kept.
        return this;
    }
}
