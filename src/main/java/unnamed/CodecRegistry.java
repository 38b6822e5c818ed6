/*
 * Builds four shared StateResult constants once, when the class is first initialised: two wrap
 * KeyCodec instances and two wrap TagCodec instances, each codec built with its own byte code.
 * ClassValueAvailability.classValueAvailable decides which of two byte variants each result is
 * given.
 */
package unnamed;

public abstract class CodecRegistry {
    public static final StateResult firstCodec;
    public static final StateResult secondCodec;
    public static final StateResult thirdCodec;
    public static final StateResult fourthCodec;

    static {
        KeyCodec firstKeyCodec = new KeyCodec((byte) 27);
        // The flag is read once into a local, so all four results are built against the same value
        // and take matching variants.
        boolean classValueAvailable = ClassValueAvailability.classValueAvailable;

        firstCodec = classValueAvailable ? new StateResult(firstKeyCodec, (byte) 17)
                : new StateResult(firstKeyCodec, (byte) 22);

        KeyCodec secondKeyCodec = new KeyCodec((byte) 28);
        secondCodec = classValueAvailable ? new StateResult(secondKeyCodec, (byte) 17)
                : new StateResult(secondKeyCodec, (byte) 22);

        TagCodec firstTagCodec = new TagCodec((byte) 16);
        thirdCodec = classValueAvailable ? new StateResult(firstTagCodec, (byte) 18)
                : new StateResult(firstTagCodec, (byte) 23);

        TagCodec secondTagCodec = new TagCodec((byte) 17);
        fourthCodec = classValueAvailable ? new StateResult(secondTagCodec, (byte) 18)
                : new StateResult(secondTagCodec, (byte) 23);
    }
}
