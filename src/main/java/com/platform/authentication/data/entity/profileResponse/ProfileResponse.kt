/*
 * Kotlinx-serialization model of a profile reply; absent keys decode as null result, null
 * meta_data and status 0.
 */
package com.platform.authentication.data.entity.profileResponse

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileResponse(
    val result: ProfileResult? = null,
    @SerialName("meta_data") val metaData: String? = null,
    val status: Int = 0,
)
