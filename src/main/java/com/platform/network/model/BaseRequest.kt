package com.platform.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 通用请求体
 */
@Serializable
data class BaseRequest<T>(
    @SerialName("op_code") val opCode: Int,
    val payload: T? = null
)
