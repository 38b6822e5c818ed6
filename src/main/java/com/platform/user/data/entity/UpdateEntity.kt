/*
 * Holds update details decoded with kotlinx.serialization.
 */
package com.platform.user.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode as null; snake_case keys map through
 * SerialName.
 */
@Serializable
data class UpdateEntity(
    @SerialName("action_title") val actionTitle: String? = null,
    val description: String? = null,
    val force: Boolean? = null,
    @SerialName("has_offer") val hasOffer: Boolean? = null,
    val image: String? = null,
    @SerialName("last_version") val lastVersion: String? = null,
    val link: String? = null,
    val title: String? = null
)
