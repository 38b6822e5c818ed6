/*
 * Holds one ParcelReader subclass instance, created when the class loads.
 */
package unnamed;

public final class ParcelReaderSingleton extends ParcelReader
{
    public static final ParcelReaderSingleton INSTANCE;

    static {
        INSTANCE = new ParcelReaderSingleton();
    }
}
