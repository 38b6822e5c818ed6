/*
 * Compose's clickable modifier under the names the shrinker gave its file class (b): a with an
 * interaction source and indication, b with Kotlin's default mask (bit 0 enabled, 1 label, 2 role).
 */
@file:JvmName("b")

package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import unnamed.WrappedModifier

fun a(modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean, onClick: () -> Any?): WrappedModifier =
    WrappedModifier.of(modifier.clickable(interactionSource, indication, enabled) { onClick() })

fun b(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Any?, mask: Int): WrappedModifier =
    WrappedModifier.of(modifier.clickable(if (mask and 1 != 0) true else enabled, if (mask and 2 != 0) null else onClickLabel) { onClick() })
