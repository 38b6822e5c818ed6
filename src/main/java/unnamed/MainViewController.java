package unnamed;

/**
 * Kotlin's Unit, as the state machines resume with it.
 */
public final class MainViewController {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private MainViewController() {
    }
}
