/*
 * A TransformationMethod that runs an optional delegate first and then emoji processing, skipping
 * both in layout edit mode. Focus changes are forwarded to the delegate only.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class WrappingTransformation implements TransformationMethod {
    public final TransformationMethod delegate;

    public WrappingTransformation(TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }

    public final CharSequence getTransformation(CharSequence source, View view) {
        if (view.isInEditMode()) {
            // In edit mode the raw text is returned without calling the delegate or the emoji
            // processor.
            return source;
        }
        CharSequence charSequence = source;
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(source, view);
        }
        // Emoji processing runs only when the processor's load state is 1. Otherwise the
        // delegate's output, which may be null, is returned unchanged.
        if (charSequence != null && EmojiProcessor.get().getLoadState() == 1) {
            EmojiProcessor processor = EmojiProcessor.get();
            processor.getClass();
            // The whole sequence, from 0 to its length, is processed.
            return processor.process(0, charSequence.length(), 0, charSequence);
        }
        return charSequence;
    }

    public final void onFocusChanged(View view, CharSequence charSequence, boolean hasFocus, int index, Rect rect) {
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, hasFocus, index, rect);
        }
    }
}
