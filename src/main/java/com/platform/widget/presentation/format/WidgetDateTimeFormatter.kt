package com.platform.widget.presentation.format

import android.icu.util.Calendar
import android.icu.util.ULocale
import unnamed.AppHelpers
import java.util.Locale

/**
 * The calendar keyword in this ICU locale makes YEAR, MONTH and DAY_OF_MONTH return Persian
 * calendar fields rather than Gregorian ones.
 */
private const val PERSIAN_CALENDAR = "fa_IR@calendar=persian"

/**
 * Formats widget refresh time with a Persian (Jalali) calendar date.
 */
internal fun formatWidgetUpdatedAt(millis: Long): String {
    val calendar =
        Calendar.getInstance(ULocale(PERSIAN_CALENDAR)).apply {
            timeInMillis = millis
        }
    // Locale.US keeps the formatted digits ASCII whatever the device locale, so the final digit
    // conversion always starts from the same input.
    val formatted =
        String.format(
            Locale.US,
            "%04d/%02d/%02d - %02d:%02d",
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
        )
    return AppHelpers.toPersianDigits(formatted)
}

/**
 * Formats widget refresh time as HH:mm clock string with Persian digits.
 */
internal fun formatWidgetUpdatedClock(millis: Long): String {
    val calendar =
        Calendar.getInstance(ULocale(PERSIAN_CALENDAR)).apply {
            timeInMillis = millis
        }
    val formatted =
        String.format(
            Locale.US,
            "%02d:%02d",
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
        )
    return AppHelpers.toPersianDigits(formatted)
}

/** The same formats as extensions of the time in milliseconds. */
@JvmName("formatUpdatedAtOf")
internal fun Long.formatWidgetUpdatedAt(): String = formatWidgetUpdatedAt(this)

@JvmName("formatUpdatedClockOf")
internal fun Long.formatWidgetUpdatedClock(): String = formatWidgetUpdatedClock(this)
