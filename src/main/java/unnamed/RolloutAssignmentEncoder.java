/*
 * Serializes a RolloutAssignment into a DataEncoder2 as two named fields, rolloutId and variantId.
 * The shared INSTANCE and the static field keys are reused for every call.
 */
package unnamed;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements ClientInfoEncoderContract {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    public static final FieldKey rolloutIdKey = FieldKey.of("rolloutId");
    public static final FieldKey variantIdKey = FieldKey.of("variantId");

    @Override // unnamed.ClientInfoEncoderContract
    public final void encode(Object obj, Object obj2) throws IOException {
        RolloutAssignment rolloutAssignment = (RolloutAssignment) obj;
        DataEncoder2 dataEncoder2 = (DataEncoder2) obj2;
        // The assignment is read as AssignmentData to reach its fields, and rolloutId is written
        // before variantId.
        dataEncoder2.add(rolloutIdKey, ((AssignmentData) rolloutAssignment).rolloutId);
        dataEncoder2.add(variantIdKey, ((AssignmentData) rolloutAssignment).variantId);
    }
}
