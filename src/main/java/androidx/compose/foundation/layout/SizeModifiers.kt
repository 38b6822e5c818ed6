/*
 * Compose's size modifiers under the names the shrinker gave their file class (b): a, b the
 * fill-width and fill-size modifiers, c fillMaxSize, d height, e heightIn, h size, i size(w, h),
 * k sizeIn, l width. Sizes are in dp.
 */
@file:JvmName("b")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import unnamed.FillElement
import unnamed.WrappedModifier

@JvmField
val a: FillElement = FillElement(Modifier.fillMaxWidth())

@JvmField
val b: FillElement = FillElement(Modifier.fillMaxSize())

fun c(modifier: Modifier): WrappedModifier = WrappedModifier.of(modifier.fillMaxSize())

fun d(modifier: Modifier, height: Float): WrappedModifier = WrappedModifier.of(modifier.height(height.dp))

fun e(minHeight: Float, maxHeight: Float): WrappedModifier = WrappedModifier.of(Modifier.heightIn(minHeight.dp, maxHeight.dp))

fun h(modifier: Modifier, size: Float): WrappedModifier = WrappedModifier.of(modifier.size(size.dp))

fun i(modifier: Modifier, width: Float, height: Float): WrappedModifier = WrappedModifier.of(modifier.size(width.dp, height.dp))

/** sizeIn(minWidth, minHeight, maxWidth, maxHeight) with Kotlin's default mask (bit 3 maxHeight). */
fun k(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, mask: Int): WrappedModifier =
    WrappedModifier.of(modifier.sizeIn(minWidth.dp, minHeight.dp, maxWidth.dp, androidx.compose.ui.unit.Dp.Unspecified))

fun l(modifier: Modifier, width: Float): WrappedModifier = WrappedModifier.of(modifier.width(width.dp))
