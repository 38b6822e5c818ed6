/*
 * Static holder with a ZERO constant of 0. It builds a DefaultValueHolder(0) when loaded.
 */
package unnamed;

public abstract class DefaultsHolder2
{
    public static final int ZERO;

    static {
        ZERO = 0;
        new DefaultValueHolder(0);
    }
}
