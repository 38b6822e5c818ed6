/*
 * Serializable update-check payload whose defaults let absent fields decode as no forced or soft
 * update, with null message and URL.
 */
package com.platform.versioning.data

import kotlinx.serialization.Serializable

@Serializable
data class VersioningDto(
    val forceUpdate: Boolean = false,
    val softUpdate: Boolean = false,
    val message: String? = null,
    val updateUrl: String? = null,
)
