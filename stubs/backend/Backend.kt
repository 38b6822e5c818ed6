/*
 * Stand-in for the app's backend HTTP API, which can't be had here. It serves the paths the app
 * calls on this machine, keeping its state in memory and reading prices from prices.json. It also
 * stands in for the Metrix collector the analytics SDK sends its events to (/metrix/events), and
 * takes Sentry's envelopes.
 */
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

/** A request as a handler sees it. */
class Call(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: JsonObject?)

/** A response: status and JSON body. */
class Reply(val status: Int, val body: JsonElement)

object Backend {
    private var server: HttpServer? = null

    /** The file prices are read from on each request: the system property backend.prices, else stubs/backend/prices.json. */
    val pricesFile: File get() = File(System.getProperty("backend.prices", "stubs/backend/prices.json"))

    private val routes = mutableMapOf<String, (Call) -> Reply>()

    init {
        routes["GET /apigw/price/exchangerates"] = ::exchangeRates
        routes["GET /apigw/v1/market-changes"] = ::marketChanges
        routes["GET /apigw/v1/history-period"] = ::historyPeriod
        routes["POST /apigw/auth/v1/app/biometric/registration"] = ::registerApp
        routes["POST /metrix/events"] = { call -> metrixEvents += call.body!!; Reply(200, JsonObject(emptyMap())) }
        routes["POST $SENTRY_ENVELOPE_PATH"] = { Reply(200, JsonObject(emptyMap())) }
        Auth.install(routes)
    }

    /** Where Sentry sends its envelopes with the build's DSN (project 1). */
    const val SENTRY_ENVELOPE_PATH = "/api/1/envelope/"

    /** The analytics events Metrix's SDK sent, as it sent them (the Metrix collector's stand-in). */
    val metrixEvents = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()

    /** The requests taken, in order: what the log shows of each, for a run to read. */
    val calls = java.util.concurrent.CopyOnWriteArrayList<Call>()

    /** The app ids given out, by device id. */
    private val apps = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** The version policy, read on each registration: the system property backend.app, else stubs/backend/app.json. */
    val appFile: File get() = File(System.getProperty("backend.app", "stubs/backend/app.json"))

    /** Starts the server on backend.port (8765 when unset), once. */
    @Synchronized
    fun start(port: Int = Integer.getInteger("backend.port", 8765)): Int {
        server?.let { return it.address.port }
        val created = HttpServer.create(InetSocketAddress("localhost", port), 0)
        created.createContext("/") { exchange -> handle(exchange) }
        created.start()
        server = created
        return created.address.port
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    fun log(line: String) {
        println("[backend] $line")
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val uri = exchange.requestURI
            val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val (key, value) = (it.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }
            val bytes = exchange.requestBody.readBytes()
            // Sentry's envelopes (gzip) are taken, not read.
            val text = if (uri.path == SENTRY_ENVELOPE_PATH) "" else bytes.decodeToString()
            val body = if (text.isBlank()) null else Json.parseToJsonElement(text) as? JsonObject
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            val call = Call(exchange.requestMethod, uri.path, query, headers, body)
            log("${call.method} ${uri} x-app=${headers["x-app"]}")
            calls += call
            routes["${call.method} ${call.path}"]?.invoke(call) ?: error(404, 404, "No route for ${call.method} ${call.path}")
        } catch (e: Exception) {
            error(500, 500, e.toString())
        }
        if (reply.status >= 400) log("  -> ${reply.status} ${reply.body}")
        val bytes = reply.body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The error body the app parses: code, message, details. */
    fun error(status: Int, code: Int, message: String): Reply = Reply(status, buildJsonObject {
        put("statusCode", status)
        put("errors", buildJsonObject {
            put("code", code)
            put("message", message)
            put("details", message)
            // The sign-up call reads the error under these names: the code as errorDescription.
            put("description", message)
            put("errorDescription", code.toString())
            put("timestamp", System.currentTimeMillis())
        })
    })

    fun ok(result: JsonElement): Reply = Reply(200, buildJsonObject {
        put("result", result)
        put("statusCode", 200)
    })

    /**
     * Registers an installation: the same device keeps its app id. The answer carries the version
     * policy: FORCE_UPDATE below the minimum build, SOFT_UPDATE below the latest, else none.
     */
    private fun registerApp(call: Call): Reply {
        val body = call.body ?: return error(400, 400, "body is required")
        val deviceId = body["device_id"]?.jsonPrimitive?.content ?: return error(400, 400, "device_id is required")
        val build = body["build_number"]?.jsonPrimitive?.content?.toIntOrNull() ?: return error(400, 400, "build_number is required")
        val appId = apps.getOrPut(deviceId) { java.util.UUID.randomUUID().toString() }
        val policy = Json.parseToJsonElement(appFile.readText()).jsonObject
        val status = when {
            build < policy["minimum_build"]!!.jsonPrimitive.content.toInt() -> "FORCE_UPDATE"
            build < policy["latest_build"]!!.jsonPrimitive.content.toInt() -> "SOFT_UPDATE"
            else -> ""
        }
        log("registered app $appId for device $deviceId, build $build: ${status.ifEmpty { "up to date" }}")
        return Reply(200, buildJsonObject {
            put("status", 200)
            put("result", buildJsonObject {
            put("app_id", appId)
            put("status", status)
            put("update_url", if (status.isEmpty()) kotlinx.serialization.json.JsonNull else policy["update_url"]!!)
            put("update_msg", if (status.isEmpty()) kotlinx.serialization.json.JsonNull else policy["update_msg"]!!)
            put("is_biometric_enabled", false)
            put("is_store_branch", false)
            })
        })
    }

    private fun prices(): JsonObject = Json.parseToJsonElement(pricesFile.readText()).jsonObject

    /** Each rate with its markup and markdown, the rate moved up and down by its spread. */
    private fun exchangeRates(call: Call): Reply = ok(buildJsonArray {
        for (entry in prices()["rates"]!!.jsonArray) {
            val rate = entry.jsonObject
            val value = rate["rate"]!!.jsonPrimitive.content.toBigDecimal()
            val spread = rate["spread"]!!.jsonPrimitive.content.toBigDecimal()
            add(buildJsonObject {
                put("base_asset", rate["base_asset"]!!)
                put("quote_asset", rate["quote_asset"]!!)
                put("rate", value.toPlainString())
                put("rateWithMarkup", (value + value * spread).toBigInteger().toString())
                put("rateWithMarkdown", (value - value * spread).toBigInteger().toString())
                put("makerCommission", rate["makerCommission"]!!)
                put("takerCommission", rate["takerCommission"]!!)
            })
        }
    })

    private fun marketChanges(call: Call): Reply {
        val symbol = call.query["symbol"] ?: return error(400, 400, "symbol is required")
        val changes = prices()["changes"]!!.jsonObject[symbol]?.jsonObject ?: return error(404, 404, "Unknown symbol $symbol")
        return Reply(200, buildJsonObject {
            put("s", "ok")
            changes.forEach { (key, value) -> put(key, value) }
        })
    }

    /** The symbol's history as parallel lists of prices (h) and times (t). */
    private fun historyPeriod(call: Call): Reply {
        val symbol = call.query["symbol"] ?: return error(400, 400, "symbol is required")
        if (call.query["period"].isNullOrBlank()) return error(400, 400, "period is required")
        val points = prices()["history"]!!.jsonObject[symbol]?.jsonArray ?: return error(404, 404, "Unknown symbol $symbol")
        return ok(buildJsonObject {
            put("s", "ok")
            put("h", JsonArray(points.map { it.jsonArray[1] }))
            put("t", JsonArray(points.map { it.jsonArray[0] }))
        })
    }
}
