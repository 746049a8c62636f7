// Stand-in for the app's backend server (not part of this project): a small HTTP server with the
// endpoints that MeApi declares, keeping users, SMS codes, feedback and orders in memory. An SMS
// code is logged instead of sent; payment orders stay unpaid. VIP plans and the app config are
// read from plans.json and config.json in its data folder.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Logger

/**
 * Each request goes through handle, which looks up the method and path in routes and wraps the
 * route's result in a JSON envelope of status, message and data. A Failure thrown by a route sets
 * both the HTTP code and the envelope status, and any other exception becomes 400. Users are found
 * by the token header or the token body field. Each login gives the user a new token, so older
 * tokens stop working. An SMS code works once, because checkCode removes it on a match.
 */
class BackendServer(port: Int = 0, private val dataDir: File = File("stubs/backend")) {
    class User(val userId: Long, var token: String) {
        var phone: String? = null
        var openId: String? = null
        /** No order is ever paid here, so nobody becomes a VIP. */
        val vipType = 0
        val vipTime: String? = null
        val nickName get() = "用户$userId"
    }

    class Order(val orderId: String, val userId: Long, val planId: Int, val price: Double, val status: String = "UNPAID")

    private class Failure(val status: Int, message: String) : Exception(message)

    private class Call(val exchange: HttpExchange, val text: String) {
        val body: JsonObject by lazy { if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject }
        val token: String? get() = exchange.requestHeaders.getFirst("token")
    }

    private val log = Logger.getLogger("backend")
    private val gson = Gson()
    private val random = SecureRandom()
    private val nextUserId = AtomicLong(10000)
    private val users = CopyOnWriteArrayList<User>()
    private val codes = ConcurrentHashMap<String, String>()
    private val devices = ConcurrentHashMap<String, String>()
    val feedback = CopyOnWriteArrayList<JsonObject>()
    val orders = CopyOnWriteArrayList<Order>()
    val logs = CopyOnWriteArrayList<Any>()
    /** Paths that answer 503, as a backend that is down does: for trying the app's error paths. */
    val down: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Paths whose service fails behind a working gateway: HTTP 200 with status 500 in the answer. */
    val failing: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val routes = mapOf<String, (Call) -> Any?>(
        "POST /api/user/sendCode" to { sendCode(it.body) },
        "POST /api/user/login" to { login(it.body) },
        "GET /api/user/vip" to { mapOf("isVip" to if (userOf(it.token).vipType > 0) 1 else 0) },
        "POST /api/user/info" to { userInfo(userOf(it.body.text("token"))) },
        "POST /api/user/bindPhone" to { bindPhone(it.body) },
        "POST /api/user/bindWx" to { bindWx(it.body) },
        "POST /api/user/update" to { mapOf("privacyId" to privacyId(it.body.text("oaid"))) },
        "POST /api/feedback" to { addFeedback(it.body) },
        "GET /api/vip/plans" to { plans() },
        "POST /api/vip/order" to { createOrder(userOf(it.token), it.body) },
        "GET /api/app/adSwitch" to { config().get("adSwitch") },
        "GET /api/app/riskConfig" to { config().get("riskConfig") },
        "POST /api/log/send" to { logs.addAll(JsonParser.parseString(it.text).asJsonArray); null },
    )

    init {
        server.createContext("/") { exchange -> handle(exchange) }
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start() = apply { server.start() }

    /** The last code sent to the phone, as the SMS would show it. */
    fun codeFor(phone: String): String? = codes[phone]

    private fun handle(exchange: HttpExchange) {
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val route = routes["${exchange.requestMethod} ${exchange.requestURI.path}"]
        // An unknown method and path gives 404 even when its path is in down. A path in down or
        // failing never runs its route, so nothing in that request is checked or stored.
        val (status, result) = try {
            if (route == null) throw Failure(404, "接口不存在")
            if (exchange.requestURI.path in down) throw Failure(503, "服务暂不可用")
            if (exchange.requestURI.path in failing) 200 to mapOf("status" to 500, "message" to "服务异常")
            else 200 to mapOf("status" to 200, "message" to "ok", "data" to route(Call(exchange, text)))
        } catch (e: Failure) {
            e.status to mapOf("status" to e.status, "message" to e.message)
        } catch (e: Exception) {
            400 to mapOf("status" to 400, "message" to "请求有误: ${e.message}")
        }
        val bytes = gson.toJson(result).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun JsonObject.text(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""

    private fun userOf(token: String?): User =
        users.firstOrNull { token != null && it.token == token } ?: throw Failure(401, "请先登录")

    private fun newUser() = User(nextUserId.incrementAndGet(), UUID.randomUUID().toString()).also { users += it }

    private fun checkCode(phone: String, code: String) {
        if (code.isEmpty() || codes[phone] != code) throw Failure(400, "验证码错误")
        codes.remove(phone)
    }

    private fun sendCode(body: JsonObject): Any? {
        val phone = body.text("phone")
        if (!phone.matches(Regex("1\\d{10}"))) throw Failure(400, "手机号格式不正确")
        val code = (1000 + random.nextInt(9000)).toString()
        codes[phone] = code
        log.info("SMS code for $phone: $code")
        return null
    }

    private fun login(body: JsonObject): Any {
        val phone = body.text("phone")
        val openId = body.text("openId")
        val user = when {
            phone.isNotEmpty() -> {
                checkCode(phone, body.text("code"))
                users.firstOrNull { it.phone == phone } ?: newUser().also { it.phone = phone }
            }
            openId.isNotEmpty() -> users.firstOrNull { it.openId == openId } ?: newUser().also { it.openId = openId }
            else -> throw Failure(400, "缺少登录信息")
        }
        user.token = UUID.randomUUID().toString()
        return mapOf("token" to user.token, "phone" to user.phone, "nickname" to user.openId?.let { user.nickName })
    }

    private fun userInfo(user: User) = mapOf(
        "userId" to user.userId, "userType" to if (user.phone != null) 1 else 2, "phone" to user.phone,
        "token" to user.token, "validFlag" to 1, "vipType" to user.vipType, "vipTime" to user.vipTime,
        "nickName" to user.nickName, "headImgurl" to null,
    )

    private fun bindPhone(body: JsonObject): Any {
        val user = userOf(body.text("token"))
        val phone = body.text("phone")
        checkCode(phone, body.text("code"))
        if (users.any { it !== user && it.phone == phone }) throw Failure(409, "该手机号已绑定其他账号")
        user.phone = phone
        return userInfo(user)
    }

    private fun bindWx(body: JsonObject): Any {
        val user = userOf(body.text("token"))
        val code = body.text("code")
        if (code.isEmpty()) throw Failure(400, "缺少微信授权码")
        user.openId = "wx_$code"
        return userInfo(user)
    }

    /** The id shown to the user for this device, the same for each report of one OAID. */
    private fun privacyId(oaid: String): String =
        devices.computeIfAbsent(oaid.ifEmpty { UUID.randomUUID().toString() }) { (1000001 + devices.size).toString() }

    private fun addFeedback(body: JsonObject): Any? {
        if (body.text("suggestInfo").isBlank()) throw Failure(400, "反馈内容不能为空")
        feedback += body
        return null
    }

    private fun plans() = JsonParser.parseString(File(dataDir, "plans.json").readText())

    private fun config() = JsonParser.parseString(File(dataDir, "config.json").readText()).asJsonObject

    private fun createOrder(user: User, body: JsonObject): Any {
        val planId = body.get("id")?.asInt ?: throw Failure(400, "缺少套餐")
        val plan = plans().asJsonArray.map { it.asJsonObject }.firstOrNull { it.get("id").asInt == planId }
            ?: throw Failure(404, "套餐不存在")
        val order = Order(UUID.randomUUID().toString().replace("-", ""), user.userId, planId, plan.get("currentPrice").asDouble)
        orders += order
        return order
    }

    companion object {
        /** Starts the server: arguments are the port (default 8080) and the data folder. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(args.getOrNull(0)?.toInt() ?: 8080, File(args.getOrNull(1) ?: "stubs/backend")).start()
            println("Backend stand-in at ${server.url} (run the app with -Dapi.base.url=${server.url})")
        }
    }
}
