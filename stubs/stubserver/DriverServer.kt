// Stand-in for the app's backend: the REST API and the order push socket, on this machine.
// State is loaded from seed.json and kept in memory; writes change it.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.PrintWriter
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

class DriverServer(private val port: Int = 8690) {
    class Driver(
        var driverName: String? = null, var driverBusinessType: String? = null, var mileages: String? = null,
        var healthy: String = "0", var faceRequired: Boolean = false,
        var status: Int = 0, var certifyId: String? = null, var location: String? = null
    )

    class User(
        var userId: String = "", var phone: String = "", var password: String = "", var name: String? = null,
        var authStatus: Int = 1, var driver: Driver? = null, var token: String? = null
    )

    class Order(
        var id: String = "", var driverId: String? = null, var businessId: String? = null, var orderStatus: Int = 100,
        var startAddress: String? = null, var endAddress: String? = null, var driverFee: Double = 0.0,
        var mileage: Double = 0.0, var oilCharges: Double = 0.0, var duration: Long = 0, var finishedDaysAgo: Int? = null,
        var isHeat: String = "0", var startFenceName: String? = null, var endFenceName: String? = null,
        var routeId: String? = null, var orderIds: String? = null, var track: String? = null
    )

    class Notice(var noticeDriverId: Int = 0, var driverId: String? = null, var noticeTitle: String? = null, var noticeContent: String? = null, var isRead: String = "0")

    class Active(var activeId: String? = null, var activeType: String? = null, var kind: String? = null, var activeName: String? = null, var describe: String? = null)

    class Seed(
        var serviceTel: String? = null, var bannerUrl: String? = null, var payChannels: List<String> = emptyList(),
        var users: MutableList<User> = mutableListOf(), var orders: MutableList<Order> = mutableListOf(),
        var notices: MutableList<Notice> = mutableListOf(),
        var actives: List<Active> = emptyList()
    )

    private class Failure(val code: Int, msg: String) : Exception(msg)

    private val gson = Gson()
    val state: Seed = gson.fromJson(javaClass.getResource("seed.json")!!.readText(), Seed::class.java)
    private val pushes = ConcurrentHashMap<String, PrintWriter>()
    private lateinit var http: HttpServer
    private lateinit var push: ServerSocket

    fun start() = apply {
        http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { handle(it) }
        http.start()
        push = ServerSocket(port + 1, 50, java.net.InetAddress.getByName("127.0.0.1"))
        thread(isDaemon = true) { while (!push.isClosed) runCatching { accept(push.accept()) } }
    }

    fun stop() {
        http.stop(0)
        push.close()
    }

    /** The first line a push client sends is its token; the connection then belongs to that user. */
    private fun accept(socket: java.net.Socket) = thread(isDaemon = true) {
        val token = socket.getInputStream().bufferedReader().readLine()
        state.users.firstOrNull { it.token != null && it.token == token }?.let {
            pushes[it.userId] = PrintWriter(socket.getOutputStream().writer(), true)
        } ?: socket.close()
    }

    fun isConnected(userId: String) = pushes.containsKey(userId)

    private fun push(userId: String, event: Int, body: Map<String, String?> = emptyMap()) =
        pushes[userId]?.println(gson.toJson(mapOf("event" to event, "body" to body)))

    private fun handle(exchange: HttpExchange) {
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val path = exchange.requestURI.path
        if (path.startsWith("/static/")) {
            val bytes = javaClass.getResource(path.removePrefix("/static/"))?.readBytes()
            exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
            bytes?.let { exchange.responseBody.write(it) }
            exchange.close()
            return
        }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val answer = try {
            mapOf("code" to 200, "msg" to "ok", "data" to synchronized(this) { route(exchange, path, query, body) })
        } catch (e: Failure) {
            mapOf("code" to e.code, "msg" to e.message)
        }
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        exchange.close()
    }

    private fun route(exchange: HttpExchange, path: String, query: Map<String, String>, body: String): Any? {
        when (path) {
            "/login" -> {
                val user = state.users.firstOrNull { it.phone == query["phone"] && it.password == query["password"] }
                    ?: throw Failure(500, "手机号或密码错误")
                user.token = UUID.randomUUID().toString()
                return mapOf("userId" to user.userId, "accessToken" to user.token, "phone" to user.phone)
            }
            "/share/info" -> return mapOf("bannerUrl" to state.bannerUrl?.let { "http://" + exchange.requestHeaders.getFirst("Host") + it })
            "/op/approve" -> return approve(query["userId"]!!, query["business"] ?: "4")
            "/op/order" -> return addOrder(query["businessId"] ?: "4", query["startAddress"], query["endAddress"])
            "/op/dispatch" -> return dispatch(query["userId"]!!, query["orderId"]!!, query["info"])
        }
        val user = state.users.firstOrNull { it.token != null && it.token == exchange.requestHeaders.getFirst("token") }
            ?: throw Failure(401, "请先登录")
        when (path) {
            "/driver/auth" -> return mapOf("authStatus" to state.users.firstOrNull { it.userId == query["userId"] }?.authStatus)
            "/service/tel" -> return state.serviceTel
            "/user/info" -> return mapOf("userId" to user.userId, "phone" to user.phone, "driverName" to user.name)
            "/pay/channel" -> return state.payChannels
        }
        val driver = user.driver ?: throw Failure(500, "您还不是司机")
        val orders = state.orders.filter { it.driverId == user.userId }
        return when (path) {
            "/driver/info" -> mapOf("driverName" to driver.driverName, "driverBusinessType" to driver.driverBusinessType)
            "/driver/business" -> driver.driverBusinessType!!.split(",").map { mapOf("businessId" to it, "businessName" to BUSINESS_NAMES[it]) }
            "/driver/personal" -> mapOf("userId" to user.userId, "driverName" to driver.driverName, "mileages" to driver.mileages)
            "/notice/unread" -> state.notices.any { it.driverId == user.userId && it.isRead == "0" }
            "/notice/list" -> state.notices.filter { it.driverId == user.userId && it.isRead == "0" }
            "/notice/read" -> state.notices.filter { it.driverId == user.userId && it.noticeDriverId == query["id"]?.toInt() }
                .onEach { it.isRead = "1" }.size
            "/driver/today" -> {
                val today = orders.filter { it.orderStatus == 400 && it.finishedDaysAgo == 0 }
                mapOf(
                    "mileageNumber" to today.sumOf { it.mileage }, "incomeNumber" to today.sumOf { it.driverFee },
                    "oilCharges" to today.sumOf { it.oilCharges }, "rideNumber" to today.size,
                    "fee" to today.sumOf { it.driverFee }, "orderCount" to today.size.toString(), "time" to today.sumOf { it.duration }
                )
            }
            "/driver/status" -> if (body.isEmpty()) mapOf("status" to driver.status) else brickMoving(driver, gson.fromJson(body, JsonObject::class.java))
            "/driver/healthy" -> driver.healthy
            "/driver/face" -> if (driver.faceRequired) UUID.randomUUID().toString().also { driver.certifyId = it } else ""
            "/driver/track" -> orders.filter { it.orderIds == query["orderIds"] }.onEach { it.track = query["location"] }.size
            "/express/unfinished" -> {
                if (driver.driverBusinessType?.split(",")?.contains("4") != true) throw Failure(400, "您还不是快车司机")
                orders.filter { it.businessId == "4" && it.orderStatus in 200..399 }
            }
            "/express/order" -> mapOf("orderInfo" to orders.firstOrNull { it.id == query["orderId"] })
            "/express/near" -> if (driver.status == 1) state.orders.filter { it.businessId == "4" && it.orderStatus == 100 }
            else throw Failure(500, "请先上班")
            "/hitch/count" -> state.orders.count { it.businessId == "1" && it.orderStatus == 100 }
            "/active/overdue" -> state.actives.filter { it.kind == "overdue" }
            "/active/invite" -> state.actives.filter { it.kind == "invite" }
            "/active/free" -> state.actives.filter { it.kind == "free" }
            "/intercity/unfinished" -> orders.firstOrNull { it.businessId == "3" && it.orderStatus in 200..399 }
            else -> throw Failure(404, "未知接口 $path")
        }
    }

    /** Status 1 goes on duty: it needs a location and, when a face check was asked, its certify id. */
    private fun brickMoving(driver: Driver, params: JsonObject): Any? {
        val status = params.get("status").asInt
        if (status == 1) {
            if (params.get("location") == null) throw Failure(500, "定位失败，请开启定位后上班")
            if (driver.faceRequired && params.get("paramsCertifyId")?.asString != driver.certifyId) throw Failure(500, "人脸核验未通过")
        }
        driver.location = params.get("location")?.asString
        driver.status = status
        return null
    }

    /** Operator: approves the user's driver application and tells the user's app (event 0x04). */
    fun approve(userId: String, business: String): Any? {
        val user = state.users.first { it.userId == userId }
        user.authStatus = 4
        user.driver = Driver(user.name, business, "0")
        push(userId, 0x04)
        return null
    }

    /** Operator: a new waiting order; on-duty drivers of its business hear event 100. */
    fun addOrder(businessId: String, startAddress: String?, endAddress: String?): String {
        val order = Order("O" + (state.orders.size + 1), businessId = businessId, startAddress = startAddress, endAddress = endAddress)
        state.orders.add(order)
        state.users.filter { it.driver?.status == 1 && it.driver?.driverBusinessType?.split(",")?.contains(businessId) == true }
            .forEach { push(it.userId, 100, mapOf("orderId" to order.id, "businessId" to businessId)) }
        return order.id
    }

    /** Operator: gives the order to the driver (event 200). */
    fun dispatch(userId: String, orderId: String, info: String?): Any? {
        val order = state.orders.first { it.id == orderId }
        order.driverId = userId
        order.orderStatus = 200
        push(userId, 200, mapOf("orderId" to orderId, "businessId" to order.businessId, "info" to info))
        return null
    }

    companion object {
        val BUSINESS_NAMES = mapOf("1" to "顺风车", "3" to "城际", "4" to "快车", "5" to "包车")

        @JvmStatic
        fun main(args: Array<String>) {
            DriverServer(args.firstOrNull()?.toInt() ?: 8690).start()
        }
    }
}
