/*
 * Passes two flags, an int and a config unchanged to BaseSpec.
 */
package unnamed;

public final class BoundedSpec extends BaseSpec {
    public BoundedSpec(boolean firstFlag, boolean secondFlag, int value, SpecConfig config) {
        super(firstFlag, secondFlag, value, config);
    }
}
