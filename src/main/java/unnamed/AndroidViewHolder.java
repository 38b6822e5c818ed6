package unnamed;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.CompositionContext;
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher;
import androidx.compose.ui.node.Owner;

/** Compose UI's holder of an Android view inside a layout, under the name the measure policy gives it. */
public class AndroidViewHolder extends androidx.compose.ui.viewinterop.AndroidViewHolder {
    public AndroidViewHolder(Context context, CompositionContext parentContext, int compositeKeyHash,
            NestedScrollDispatcher dispatcher, View view, Owner owner) {
        super(context, parentContext, compositeKeyHash, dispatcher, view, owner);
    }
}
