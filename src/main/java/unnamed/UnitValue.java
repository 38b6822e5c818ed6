package unnamed;

/**
 * Kotlin's Unit, as the decompiled code names it.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
    public static final kotlin.Unit instance = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
