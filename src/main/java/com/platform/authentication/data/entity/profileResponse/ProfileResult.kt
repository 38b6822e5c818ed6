/*
 * Profile phone and names; each decodes to an empty string when its key is absent.
 */
package com.platform.authentication.data.entity.profileResponse

import kotlinx.serialization.Serializable

@Serializable
data class ProfileResult(
    val phone: String = "",
    val firstName: String = "",
    val lastName: String = "",
)
