package unnamed;

/**
 * The app's view models: androidx's ViewModel.
 */
public abstract class BaseViewModel extends androidx.lifecycle.ViewModel {
}
