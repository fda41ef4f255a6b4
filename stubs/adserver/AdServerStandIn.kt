// Stand-in for the SDK's ad server (an ad service: not rebuilt); see README.md, "Stand-ins".
// A small HTTP server on 127.0.0.1 that answers every AdApiService call from a data file
// (stubs/adserver/ad-data.json), keeps the black flags and every report it receives, and answers
// a path with an HTTP error while errors names it.
package adserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class AdServerStandIn(port: Int, dataFile: File = File("stubs/adserver/ad-data.json")) {
    private val data = JsonParser().parse(dataFile.readText()).asJsonObject
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    /** The black flag last answered for each oaid. */
    val blackFlags: MutableMap<String, String> = mutableMapOf()

    /** Each call received, as (path, parameters), in order. */
    val received: MutableList<Pair<String, Map<String, Any?>>> = CopyOnWriteArrayList()

    /** Paths to answer with the given HTTP status instead of their data. */
    val errors: MutableMap<String, Int> = mutableMapOf()

    val port: Int get() = server.address.port

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** The parameters of each call to path, in order. */
    fun calls(path: String) = received.filter { it.first == path }.map { it.second }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        @Suppress("UNCHECKED_CAST")
        val params = Gson().fromJson(exchange.requestBody.reader().readText(), Map::class.java) as Map<String, Any?>? ?: emptyMap()
        received.add(path to params)
        val status = errors[path]
        val body = if (status != null) "server error" else reply(path, params)
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status ?: 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun reply(path: String, params: Map<String, Any?>): String = when (path) {
        "ad/switch/v4", "ad/switch/v5" -> ok(data["config"])
        "report/launch" -> ok(data["reportBehavior"])
        "ad/loop/config" -> ok(data["loopConfig"])
        "black/update" -> ok(JsonObject().apply { addProperty("isBlack", blackFlag(params)) })
        "ad/random/splash" -> ok(random("splash"))
        "ad/random/feed" -> ok(random("feed"))
        "ad/random/video" -> ok(random("video"))
        "ad/random/insert" -> ok(random("insert"))
        "ad/insert" -> byId("insert", params["id"])
        "ad/feed" -> byId("feed", params["id"])
        "report/cpm", "report/adEvent", "report/event", "report/sysInfo" -> ok(null)
        else -> answer(404, "no such call: $path", null)
    }

    /** A listed oaid is black; any other keeps the flag its client last sent. */
    private fun blackFlag(params: Map<String, Any?>): String {
        val oaid = params["oaid"].toString()
        val listed = data["blackOaids"].asJsonArray.any { it.asString == oaid }
        return (if (listed) "1" else params["isBlack"]?.toString() ?: "0").also { blackFlags[oaid] = it }
    }

    private fun ads(kind: String): JsonArray = data[kind].asJsonArray

    private fun random(kind: String): JsonElement? = ads(kind).takeIf { it.size() > 0 }?.let { it[(0 until it.size()).random()] }

    private fun byId(kind: String, id: Any?): String =
        ads(kind).firstOrNull { it.asJsonObject["id"].asString == id }?.let { ok(it) } ?: answer(404, "no ad $id", null)

    private fun ok(payload: JsonElement?) = answer(0, "ok", payload)

    private fun answer(code: Int, msg: String, payload: JsonElement?) =
        JsonObject().apply { addProperty("code", code); addProperty("msg", msg); add("data", payload) }.toString()

    companion object {
        /** Starts the stand-in: the port, then optionally the data file. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = AdServerStandIn(args[0].toInt(), File(args.getOrElse(1) { "stubs/adserver/ad-data.json" })).start()
            println("ad server stand-in on http://127.0.0.1:${server.port}/")
        }
    }
}
