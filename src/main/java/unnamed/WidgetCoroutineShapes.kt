package unnamed

import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.runtime.Composable

/*
 * Library types under the short names WidgetCoroutine, CoroutineTask and ScopedAction give them.
 */

/** A text field's decorator (foundation's TextFieldDecorator), whose decoration [b] ScopedAction, its restart lambda, runs again. */
abstract class tw : TextFieldDecorator {
    @Composable
    fun b(innerTextField: Action) = Decoration { innerTextField() }
}
