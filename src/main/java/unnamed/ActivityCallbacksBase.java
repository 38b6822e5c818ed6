package unnamed;

/** Activity lifecycle callbacks that do nothing unless overridden: lifecycle-process's empty callbacks. */
public abstract class ActivityCallbacksBase extends androidx.lifecycle.EmptyActivityLifecycleCallbacks {
}
