/*
 * Serializable login outcome: token defaults to empty, the other two tokens to null.
 */
package com.platform.authentication.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginResult(
    val token: String = "",
    val accessToken: String? = null,
    val refreshToken: String? = null
)
