/*
 * Login result holding access and refresh tokens with their expiries, user details and a CSRF
 * token.
 */
package com.platform.authentication.data.entity.login

import kotlinx.serialization.Serializable

/**
 * Missing keys default to empty strings or zero, except canaryMode, which is nullable but has no
 * default.
 */
@Serializable
data class LoginResponseResult(
    val accessToken: String = "",
    val accessTokenExpireAt: Long = 0L,
    val refreshToken: String = "",
    val refreshTokenExpireAt: Long = 0L,
    val tokenType: String = "",
    val email: String = "",
    val phone: String = "",
    val userId: Long = 0L,
    val referralCode: String = "",
    val webEngageId: String = "",
    val canaryMode: String?,
    val csrfToken: String = "",
)
