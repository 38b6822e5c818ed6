package com.platform.widget.presentation.theme

import androidx.compose.runtime.staticCompositionLocalOf

/** Whether the host size is known; defaults to true. */
val LocalHostSizeKnown = staticCompositionLocalOf { true }

/** The same local under the lower-camel name the widget components read. */
@get:JvmName("localHostSizeKnownAlias")
val localHostSizeKnown get() = LocalHostSizeKnown
