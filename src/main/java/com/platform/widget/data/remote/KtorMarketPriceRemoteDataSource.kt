/*
 * Fetches exchange rates, a symbol's price history for a period and its market changes over HTTP,
 * returning each as an ApiResult. Each public method passes a path and optional query parameters
 * to one shared extension, which builds the request, runs it and turns HTTP status or exceptions
 * into results. No state is kept beyond the injected client.
 */
package com.platform.widget.data.remote

import com.platform.widget.data.dto.AssetPriceResponseDto
import com.platform.widget.data.dto.HistoryPeriodResponseDto
import com.platform.widget.data.dto.MarketChangesResponseDto

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject as c

import unnamed.ApiResult
import unnamed.errorResultOf
import unnamed.parseErrorBody
import unnamed.reportErrorBody

class KtorMarketPriceRemoteDataSource(
    private val api: HttpClient,
) : MarketPriceRemoteDataSource {

    override suspend fun getExchangeRates(): ApiResult<AssetPriceResponseDto> =
        api.safeInviRequest("/apigw/price/exchangerates")

    override suspend fun getHistoryPeriod(
        symbol: String,
        period: String,
    ): ApiResult<HistoryPeriodResponseDto> =
        api.safeInviRequest("/apigw/v1/history-period") {
            parameter("symbol", symbol)
            parameter("period", period)
        }

    override suspend fun getMarketChanges(
        symbol: String,
    ): ApiResult<MarketChangesResponseDto> =
        api.safeInviRequest("/apigw/v1/market-changes") {
            parameter("symbol", symbol)
        }
}

/**
 * Runs the request on the IO dispatcher and wraps the outcome: a decoded body on success,
 * the parsed error body with the HTTP status otherwise, and any exception as an error result.
 */
private suspend inline fun <reified T : Any> HttpClient.safeInviRequest(
    apiPath: String,
    method: HttpMethod = HttpMethod.Get,
    requestBody: c? = null,
    crossinline block: HttpRequestBuilder.() -> Unit = {},
): ApiResult<T> {
    // The receiver is captured here because inside the withContext lambda this refers to the
    // coroutine scope, and inside apply it refers to the builder.
    val client = this
    return withContext(Dispatchers.IO) {
        try {
            val builder = HttpRequestBuilder().apply {
                url(apiPath)
                this.method = method
                // A JSON body is attached only for non-GET methods with a body; every caller in
                // this class uses the GET default, so none sends one.
                if (method != HttpMethod.Get && requestBody != null) {
                    contentType(ContentType.Application.Json)
                    setBody(requestBody)
                }
                // The caller's block runs after url and method are set, so its query parameters
                // are added to the prepared request.
                block()
            }
            val response = HttpStatement(builder, client).execute()
            if (!response.status.isSuccess()) {
                val errorBody = response.bodyAsText()
                // The error text is read once, then both reported and parsed, so one read serves
                // both steps.
                reportErrorBody(errorBody)
                val error = parseErrorBody(errorBody)
                // The parsed server code and the HTTP status travel together, so a 404 yields
                // status 404 beside whatever code the body gave.
                ApiResult.Error(error.code, response.status.value, error.message, error.details)
            } else {
                ApiResult.Success(response.body<T>())
            }
        } catch (e: Exception) {
            // This also covers failures while decoding the success body as T.
            errorResultOf(e)
        }
    }
}
