package unnamed;

/** Koin's module flag that Kotlin code may not read: whether its definitions are created at start. */
public final class KoinModuleFlags {
    private KoinModuleFlags() {
    }

    public static boolean createdAtStart(org.koin.core.module.Module module) {
        return module.get_createdAtStart();
    }
}
