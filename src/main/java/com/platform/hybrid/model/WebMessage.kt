/*
 * Serializable pair of a method name and optional string params.
 */
package com.platform.hybrid.model

import kotlinx.serialization.Serializable

@Serializable
data class WebMessage(
    val method: String,
    val params: String?
)
