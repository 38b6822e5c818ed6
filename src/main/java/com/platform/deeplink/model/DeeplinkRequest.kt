/*
 * Serializable deeplink record: the raw text, nullable scheme and host, path, query map and
 * source.
 */
package com.platform.deeplink.model

import kotlinx.serialization.Serializable

@Serializable
data class DeeplinkRequest(
    val raw: String,
    val scheme: String?,
    val host: String?,
    val path: String,
    val queryParams: Map<String, String>,
    val source: String
)
