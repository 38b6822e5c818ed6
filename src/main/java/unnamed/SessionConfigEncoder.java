/*
 * Writes a SessionConfig through a DataEncoder2 as three fields: performance and crashlytics
 * through add, and sessionSamplingRate through addDouble. The descriptor names are created once in
 * the static block, and INSTANCE is the shared encoder.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import java.io.IOException;

public final class SessionConfigEncoder implements ValueEncoder {
   public static final SessionConfigEncoder INSTANCE;
   public static final FieldDescriptor PERFORMANCE_KEY;
   public static final FieldDescriptor CRASHLYTICS_KEY;
   public static final FieldDescriptor SAMPLING_RATE_KEY;

   static {
      SessionConfigEncoder encoder = new SessionConfigEncoder();
      INSTANCE = encoder;
      PERFORMANCE_KEY = FieldDescriptor.of("performance");
      CRASHLYTICS_KEY = FieldDescriptor.of("crashlytics");
      SAMPLING_RATE_KEY = FieldDescriptor.of("sessionSamplingRate");
   }

   @Override
   public final void encode(Object value, Object context) throws IOException {
      // Unchecked casts: a value or context of another type throws ClassCastException before
      // anything is written.
      SessionConfig config = (SessionConfig)value;
      DataEncoder2 encoder = (DataEncoder2)context;
      encoder.add(PERFORMANCE_KEY, config.performance);
      encoder.add(CRASHLYTICS_KEY, config.crashlytics);
      encoder.addDouble(SAMPLING_RATE_KEY, config.sessionSamplingRate);
   }
}
