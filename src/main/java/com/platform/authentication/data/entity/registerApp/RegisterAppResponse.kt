/*
 * Holds a decoded reply: an optional nested result, a meta_data string and an integer status.
 */
package com.platform.authentication.data.entity.registerApp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode as null or zero.
 */
@Serializable
data class RegisterAppResponse(
    val result: RegisterAppResult? = null,
    @SerialName("meta_data") val metaData: String? = null,
    val status: Int = 0
)
