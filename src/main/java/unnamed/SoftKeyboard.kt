package unnamed

import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import java.util.concurrent.atomic.AtomicBoolean

/** Shows and hides the soft keyboard of [host], a view, through the input method manager. */
open class SoftKeyboardHandler(@JvmField val host: Any?, @JvmField val variant: Byte) {
    open fun showIme() {
        val view = host as? View ?: return
        view.post {
            view.requestFocus()
            (view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
        }
    }

    open fun hideIme() {
        val view = host as? View ?: return
        (view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/** Sets [imeControllable] when the window's controller can move the IME. */
class ControllableInsetsListener(private val imeControllable: AtomicBoolean) :
    WindowInsetsController.OnControllableInsetsChangedListener {
    override fun onControllableInsetsChanged(controller: WindowInsetsController, typeMask: Int) {
        imeControllable.set(typeMask and WindowInsets.Type.ime() != 0)
    }
}
