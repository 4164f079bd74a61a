package main.game

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import lib.managerstorage.ManagerStorage

/**
 * The stand-in server: stubs/API on 127.0.0.1 at a free port, served as `python3 -m http.server`
 * serves it (a folder answers with its index.html), with ManagerStorage.baseUrl pointed at it until
 * stop(). A path put in [bodies] answers that text instead, or 404 for null.
 */
class StubServer {
    val bodies = HashMap<String, String?>()
    /**
     * Walks up from the working directory, so tests find stubs/API whether run from the module or
     * the project root.
     */
    private val root = generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
        .map { File(it, "stubs") }.first { File(it, "API").isDirectory }
    private val oldBaseUrl = ManagerStorage.baseUrl
    /**
     * Port 0 lets the system pick a free port, which is read back below.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val file = File(root, path).let { if (it.isDirectory) File(it, "index.html") else it }
            // Membership is checked first, so a null entry answers 404 even where the file exists.
            val bytes = (if (path in bodies) bodies[path] else file.takeIf { it.isFile }?.readText())?.toByteArray()
            // A length of -1 sends no body.
            exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
            bytes?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
        ManagerStorage.baseUrl = "http://127.0.0.1:${server.address.port}"
    }

    /** The text of a stand-in file, e.g. file("/API/ip.txt"). */
    fun file(path: String) = File(root, path).readText()

    fun stop() {
        server.stop(0)
        ManagerStorage.baseUrl = oldBaseUrl
    }
}
