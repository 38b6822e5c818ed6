/*
 * Carries a serializable password-setting result: a token that defaults to empty, plus optional
 * access and refresh tokens.
 */
package com.platform.authentication.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class SetPasswordResult(
    val token: String = "",
    val accessToken: String? = null,
    val refreshToken: String? = null
)
