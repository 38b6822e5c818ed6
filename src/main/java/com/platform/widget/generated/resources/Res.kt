/*
 * Declares the module's two font resources as lazy extension properties on Res.font. Each goes
 * through the private font helper, which turns a name into the id "font:<name>" and one
 * unqualified .ttf path.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.platform.widget.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.ResourceItem

/** The widget module's Compose resources: its two fonts. */
object Res {
    object font
}

private fun font(name: String) = FontResource(
    "font:$name",
    setOf(ResourceItem(emptySet(), "composeResources/com.platform.widget.generated.resources/font/$name.ttf", -1L, -1L)),
)

/**
 * Built on first read and then kept; this one resolves to
 * composeResources/com.platform.widget.generated.resources/font/IRANSansWeb_FaNum_Regular.ttf.
 */
val Res.font.IRANSansWeb_FaNum_Regular: FontResource by lazy { font("IRANSansWeb_FaNum_Regular") }

val Res.font.IRANSansWeb_FaNum_Bold: FontResource by lazy { font("IRANSansWeb_FaNum_Bold") }
