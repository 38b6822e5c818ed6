/*
 * An abstract base type that marks its subclasses as Android Spannable text.
 */
package unnamed;

import android.text.Spannable;

public abstract class SpannableBase implements Spannable {
}
