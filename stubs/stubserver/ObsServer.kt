// Stand-in for the OBS object storage server: keeps uploaded objects in memory.
package stubserver

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

class ObsServer(port: Int = 0) {
    private val objects = ConcurrentHashMap<String, ByteArray>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = server.address.port

    init {
        // Checks no request signature and answers 405 to all but PUT and GET, unlike OBS, which
        // checks signatures and also serves HEAD and DELETE.
        server.createContext("/") { ex ->
            val name = ex.requestURI.path.removePrefix("/")
            when (ex.requestMethod) {
                "PUT" -> {
                    val body = ex.requestBody.readBytes()
                    objects[name] = body
                    val md5 = MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02x".format(it) }
                    ex.responseHeaders.add("ETag", "\"$md5\"")
                    ex.sendResponseHeaders(200, -1)
                }
                "GET" -> {
                    val body = objects[name]
                    if (body == null) ex.sendResponseHeaders(404, -1)
                    else {
                        ex.sendResponseHeaders(200, body.size.toLong())
                        ex.responseBody.write(body)
                    }
                }
                else -> ex.sendResponseHeaders(405, -1)
            }
            ex.close()
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    fun get(bucket: String, key: String): ByteArray? = objects["$bucket/$key"]
}
