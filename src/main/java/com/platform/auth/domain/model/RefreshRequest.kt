/*
 * Serializable request carrying an integer operation code, written under the key op_code, plus a
 * string-to-string payload map.
 */
package com.platform.auth.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshRequest(
    @SerialName("op_code") val opCode: Int,
    val payload: Map<String, String>
)
