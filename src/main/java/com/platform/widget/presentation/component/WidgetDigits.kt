package com.platform.widget.presentation.component

import unnamed.AppHelpers

/** The text with Persian digits, as the widgets show numbers. */
fun String.toPersianGlanceText(): String = AppHelpers.toPersianDigits(this)

/** The text with Persian and Arabic-Indic digits, and the Persian decimal separator, made ASCII. */
fun String.toLatinDigits(): String = buildString(length) {
    for (c in this@toLatinDigits) {
        append(
            when (c) {
                in '\u06f0'..'\u06f9' -> '0' + (c - '\u06f0')
                in '\u0660'..'\u0669' -> '0' + (c - '\u0660')
                '\u066b' -> '.'
                else -> c
            },
        )
    }
}
