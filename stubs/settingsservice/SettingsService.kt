// Stand-in for the settings service, a server that can't be had here: an HTTP server on loopback
// that answers GET ?type=N with the settings JSON it was given for type N, and refuses (404) a
// type it has none for. It keeps the query of each request it received.
package settingsservice

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class SettingsService(private val settingsByType: Map<Int, String>) {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val requests = CopyOnWriteArrayList<Map<String, String>>()

    /**
     * The address to give InitConfig.
     */
    val url: String
        get() = "http://${server.address.hostString}:${server.address.port}/settings"

    init {
        server.createContext("/settings") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
                .associate { decode(it.substringBefore("=")) to decode(it.substringAfter("=", "")) }
            requests.add(query)
            val settings = query["type"]?.toIntOrNull()?.let { settingsByType[it] }
            val body = (settings ?: "no settings of this type").toByteArray()
            exchange.sendResponseHeaders(if (settings != null) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    private fun decode(text: String) = URLDecoder.decode(text, "UTF-8")

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)
}
