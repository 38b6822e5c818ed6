package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A generated protobuf lite message: its fields are read through its accessor methods, its
 * unknown fields are kept aside, and runOperation answers the generated operations by number
 * (6 gives the default instance).
 */
public abstract class ProtoMessage implements BaseMessage {
    public UnknownFields unknownFields;

    public abstract Object runOperation(int operation);

    /** Calls an accessor, rethrowing what it throws unchecked. */
    public static Object invokeMethod(Method method, Object target, Object... arguments) {
        try {
            return method.invoke(target, arguments);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }
}
