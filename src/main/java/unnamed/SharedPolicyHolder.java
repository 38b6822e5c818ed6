/*
 * Holds one static CompositionKey, created once at class initialization from a CompositionPolicy.
 */
package unnamed;

public abstract class SharedPolicyHolder {
    public static final CompositionKey instance;

    static {
        CompositionPolicy compositionPolicy = new CompositionPolicy((byte) 5);
        instance = new CompositionKey(compositionPolicy, (byte) 0);
    }
}
