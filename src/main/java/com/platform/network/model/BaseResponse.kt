package com.platform.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 通用返回包装类
 * T 表示业务数据类型
 */
@Serializable
data class BaseResponse<T>(
    val payload: T? = null,
    @SerialName("status_code") val statusCode: Int,
    @SerialName("status_message") val statusMessage: String = ""
)
