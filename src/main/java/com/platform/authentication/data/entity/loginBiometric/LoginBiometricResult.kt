/*
 * Holds the tokens and expiry times that a biometric login returns.
 */
package com.platform.authentication.data.entity.loginBiometric

import kotlinx.serialization.Serializable

/**
 * Only canaryMode has no default, so default Json decoding requires its key; other missing keys
 * become empty or 0.
 */
@Serializable
data class LoginBiometricResult(
    val accessToken: String = "",
    val accessTokenExpireAt: Long = 0L,
    val refreshToken: String = "",
    val refreshTokenExpireAt: Long = 0L,
    val webEngageId: String = "",
    val canaryMode: String?,
    val csrfToken: String = ""
)
