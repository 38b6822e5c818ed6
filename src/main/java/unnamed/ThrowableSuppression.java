/*
 * Looks up Throwable's addSuppressed and getSuppressed methods by reflection once, when the class
 * loads, and keeps them in static fields. Either field stays null if no matching public method is
 * found.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableSuppression {
    public static final Method addSuppressedMethod;
    public static final Method getSuppressedMethod;

    static {
        Method method;
        Method method2;
        // getMethods returns public methods including inherited ones, and the same array serves
        // both searches.
        Method[] methods = Throwable.class.getMethods();
        methods.getClass();
        int length = methods.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                method = null;
                break;
            }
            method = methods[i];
            if (zq1.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                parameterTypes.getClass();
                // addSuppressed must take exactly one parameter of type Throwable; a method with
                // that name but another signature is skipped.
                if (zq1.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = method;
        int length2 = methods.length;
        int i2 = 0;
        while (true) {
            if (i2 >= length2) {
                method2 = null;
                break;
            } else {
                method2 = methods[i2];
                // getSuppressed is matched by name alone, and the first method found with that
                // name is kept.
                if (zq1.areEqual(method2.getName(), "getSuppressed")) {
                    break;
                } else {
                    i2++;
                }
            }
        }
        getSuppressedMethod = method2;
    }
}
