package unnamed

import android.appwidget.AppWidgetManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.SizeF

/** A widget's options, read the way the running Android version allows. */
object AppWidgetOptionsCompat {
    /** The sizes the launcher reported for the widget, if any. */
    @JvmStatic
    fun getAppWidgetSizes(options: Bundle): ArrayList<out Parcelable>? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            options.getParcelableArrayList(AppWidgetManager.OPTION_APPWIDGET_SIZES, SizeF::class.java)
        } else {
            @Suppress("DEPRECATION")
            options.getParcelableArrayList(AppWidgetManager.OPTION_APPWIDGET_SIZES)
        }
}
