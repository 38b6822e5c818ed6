/*
 * Set-password payload carrying the access token; an absent key decodes as empty.
 */
package com.platform.authentication.data.entity.forgetPassword

import kotlinx.serialization.Serializable

@Serializable
data class ForgetPasswordSetPasswordResult(
    val accessToken: String = "",
    )
