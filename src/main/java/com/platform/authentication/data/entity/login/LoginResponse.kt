/*
 * Serializable login reply envelope holding an optional result, a meta_data string and a status
 * code, each defaulting when absent.
 */
package com.platform.authentication.data.entity.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    val result: LoginResponseResult? = null,
    @SerialName("meta_data")
    val metaData: String? = null,
    val status: Int = 0
)
