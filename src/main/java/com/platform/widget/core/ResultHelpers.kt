package com.platform.widget.core

import unnamed.ApiResult

/** A failed API call, as the widget's data layer names it. */
typealias ApiError = unnamed.ApiError

object ResultHelpers {
    /** The data of a successful result; null for any failure. */
    fun <T> unwrapData(result: ApiResult<T>): T? = (result as? ApiResult.Success<T>)?.data
}
