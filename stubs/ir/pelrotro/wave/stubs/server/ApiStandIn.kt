/*
 * Stand-in for the app's own API servers, which cannot be reached here: the API root that
 * KtorBuilder (compose/api/builder) and the repositories in compose/repository call (init,
 * init/user, auth/login, users/info, banks, banks/exceptions, smspanel, wizards/1, backup/bale,
 * purchases, and the web payment page a plan's payment_url names), and the older root of the
 * Retrofit services in compose/api/service and of the older plan screens (PayWebPart: get_plans,
 * get_plan_user, discount_validation, payment). It runs on this machine (JDK HttpServer on 127.0.0.1)
 * and computes every answer from what it is sent and what it holds in memory: accounts made at
 * login, their tokens, the plan catalogue, the bank list, the SMS exception reports and the
 * uploaded backups. It verifies no purchase (it has no market to ask), so every account stays on
 * the free plan (no call, not even a test's, grants a plan).
 *
 * Use: ApiStandIn.start() starts it on a free port, sets the system properties "wave.api.url"
 * (read by KtorBuilder) and "wave.app.url" (read by RetrofitBuilder) and returns the API root.
 */
package ir.pelrotro.wave.stubs.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import ir.pelrotro.wave.compose.api.builder.ResourceError
import ir.pelrotro.wave.compose.api.model.BankResponse
import ir.pelrotro.wave.compose.api.model.BankSmsAddNumberRequest
import ir.pelrotro.wave.compose.api.model.BankSmsAddNumberResponse
import ir.pelrotro.wave.compose.api.model.BankSmsNumberResponse
import ir.pelrotro.wave.compose.api.model.BanksResponse
import ir.pelrotro.wave.compose.api.model.BaseResponseModel
import ir.pelrotro.wave.compose.api.model.CheckLastVersionRequest
import ir.pelrotro.wave.compose.api.model.CheckLastVersionResponse
import ir.pelrotro.wave.compose.api.model.Config
import ir.pelrotro.wave.compose.api.model.CurrentPlan
import ir.pelrotro.wave.compose.api.model.InitResponse
import ir.pelrotro.wave.compose.api.model.InitUserResponse
import ir.pelrotro.wave.compose.api.model.LoginDataRequest
import ir.pelrotro.wave.compose.api.model.LoginDataResponse
import ir.pelrotro.wave.compose.api.model.LoginOnlineUserRequest
import ir.pelrotro.wave.compose.api.model.LoginOnlineUserResponse
import ir.pelrotro.wave.compose.api.model.OnlineTools
import ir.pelrotro.wave.compose.api.model.Plan
import ir.pelrotro.wave.compose.api.model.PlanResponse
import ir.pelrotro.wave.compose.api.model.PurchaseRequest
import ir.pelrotro.wave.compose.api.model.RegexPattern
import ir.pelrotro.wave.compose.api.model.SmsConfig
import ir.pelrotro.wave.compose.api.model.SmsCost
import ir.pelrotro.wave.compose.api.model.SmsException
import ir.pelrotro.wave.compose.api.model.SmsPanelRequest
import ir.pelrotro.wave.compose.api.model.SmsPanelResponse
import ir.pelrotro.wave.compose.api.model.StepsResponse
import ir.pelrotro.wave.compose.api.model.UnreadChat
import ir.pelrotro.wave.compose.api.model.User
import ir.pelrotro.wave.compose.api.model.UserInfoRequest
import ir.pelrotro.wave.compose.api.model.UserInfoResponse
import ir.pelrotro.wave.compose.api.model.WizardConfigResponse
import ir.pelrotro.wave.compose.model.common.BankRegexes
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

object ApiStandIn {
    const val API_URL_PROPERTY = "wave.api.url"
    const val APP_URL_PROPERTY = "wave.app.url"

    /** Path of the API root (KtorBuilder's base) and of the older Retrofit root on this server. */
    private const val API_ROOT = "/api/v2/"
    private const val APP_ROOT = "/app/"

    /** This server's price list for the wallet-paid services (per SMS sent, per backup sent). */
    const val SMS_PANEL_COST = 150
    const val BACKUP_COST = 0
    const val COST_UNIT = "تومان"

    private const val PACKAGE_NAME = "ir.pelrotro.mowj"

    private val json = Json { ignoreUnknownKeys = true; isLenient = true; encodeDefaults = true; explicitNulls = false }
    private val gson = Gson()
    private val random = SecureRandom()

    private var server: HttpServer? = null
    private var apiUrl: String = ""

    // ---- state (guarded by `this`) ----
    private class Account(val id: Int, val mobile: String, val password: String, val createdAt: String) {
        var credit = 0L
        var info: UserInfoRequest? = null
        val plans = mutableListOf<CurrentPlan>()
        val wizardEvents = linkedSetOf<String>()
        val backups = mutableListOf<Backup>()
        val sentSms = mutableListOf<SmsPanelRequest>()
    }

    /** An uploaded backup file, as received. */
    class Backup(val fileName: String, val bytes: ByteArray, val at: String)

    /** A purchase report the app sent to "purchases" (never verified here). */
    data class PurchaseReport(val mobile: String, val request: PurchaseRequest, val at: String)

    private class Bank(val id: Long, val name: String) {
        val numbers = mutableListOf<BankSmsNumber>()
        val regexes = mutableListOf<BankRegexes>()
    }

    private val accounts = linkedMapOf<String, Account>()
    private val tokens = hashMapOf<String, Account>()
    private val banks = mutableListOf<Bank>()
    private var regexVersion = 1
    private var nextNumberId = 1L
    private var nextRegexId = 1L
    private val smsExceptions = mutableListOf<SmsException>()
    private val smsPatterns = mutableListOf<SmsPanelResponse>()
    private val purchaseReports = mutableListOf<PurchaseReport>()

    /** The plan catalogue this server sells: id, name, days, price, SKU. */
    private val catalogue = listOf(
        CataloguePlan(1, "یک ماهه", 30, 99_000, "wave_plan_1m"),
        CataloguePlan(2, "شش ماهه", 180, 449_000, "wave_plan_6m"),
        CataloguePlan(3, "یک ساله", 365, 799_000, "wave_plan_12m"),
    )

    private class CataloguePlan(val id: Int, val name: String, val days: Int, val price: Int, val sku: String)

    // =========================================================================================
    // Start / stop
    // =========================================================================================

    /**
     * Starts the server on 127.0.0.1 and a free port (once; later calls return the same root),
     * points both base-URL properties at it and returns the API root ("http://127.0.0.1:<port>/api/v2/").
     */
    @Synchronized
    fun start(): String {
        if (server == null) {
            val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            s.createContext("/") { exchange -> handle(exchange) }
            s.executor = Executors.newCachedThreadPool { r -> Thread(r, "api-stand-in").apply { isDaemon = true } }
            s.start()
            server = s
            val root = "http://127.0.0.1:${s.address.port}"
            apiUrl = root + API_ROOT
            System.setProperty(API_URL_PROPERTY, apiUrl)
            System.setProperty(APP_URL_PROPERTY, root + APP_ROOT)
        }
        return apiUrl
    }

    /** Stops the server and clears the two properties, so the default roots apply again. */
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        System.clearProperty(API_URL_PROPERTY)
        System.clearProperty(APP_URL_PROPERTY)
    }

    /** Forgets every account, token, bank, report and backup. */
    @Synchronized
    fun reset() {
        accounts.clear(); tokens.clear(); banks.clear(); smsExceptions.clear(); smsPatterns.clear()
        purchaseReports.clear(); regexVersion = 1
    }

    // =========================================================================================
    // Test calls (not reachable over HTTP)
    // =========================================================================================

    /** Sets the wallet credit of an account, for a test. */
    @Synchronized
    fun setCredit(mobile: String, credit: Long) {
        (accounts[mobile] ?: throw IllegalArgumentException("no account for $mobile")).credit = credit
    }

    /** Adds an SMS pattern the panel can send (as the server's operator would); returns its id. */
    @Synchronized
    fun addSmsPattern(title: String, message: String): Int {
        val id = (smsPatterns.maxOfOrNull { it.id ?: 0 } ?: 0) + 1
        smsPatterns += SmsPanelResponse(id = id, status = 1, title = title, message = message)
        return id
    }

    /** Adds a parse pattern for a bank's SMS (as the server's operator would); raises the regex version. */
    @Synchronized
    fun addBankRegex(bankName: String, name: String, regex: String) {
        val bank = bankNamed(bankName)
        bank.regexes += BankRegexes(nextRegexId++, bank.name, name, regex, bank.id.toInt())
        regexVersion++
    }

    /** Adds an SMS sender number to a bank of the bank list (as the server's operator would). */
    @Synchronized
    fun addBankSmsNumber(bankName: String, number: String) { storeBankNumber(BankSmsAddNumberRequest(bankName, number, null)) }

    @Synchronized fun smsExceptions(): List<SmsException> = smsExceptions.toList()
    @Synchronized fun purchaseReports(): List<PurchaseReport> = purchaseReports.toList()
    @Synchronized fun backups(mobile: String): List<Backup> = accounts[mobile]?.backups?.toList() ?: listOf()
    @Synchronized fun userInfo(mobile: String): UserInfoRequest? = accounts[mobile]?.info
    @Synchronized fun wizardEvents(mobile: String): Set<String> = accounts[mobile]?.wizardEvents?.toSet() ?: setOf()
    @Synchronized fun tokenOf(mobile: String): String? = tokens.entries.lastOrNull { it.value.mobile == mobile }?.key

    // =========================================================================================
    // HTTP
    // =========================================================================================

    private class Reply(val code: Int, val body: String, val type: String = "application/json; charset=utf-8")

    private class Request(val method: String, val path: String, val query: Map<String, String>, val token: String,
                          val contentType: String, val body: ByteArray) {
        val text: String get() = String(body, Charsets.UTF_8)
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val uri = exchange.requestURI
            val request = Request(
                exchange.requestMethod.uppercase(Locale.ROOT),
                uri.rawPath,
                parseQuery(uri.rawQuery),
                (exchange.requestHeaders.getFirst("Authorization") ?: "").removePrefix("Bearer ").trim(),
                exchange.requestHeaders.getFirst("Content-Type") ?: "",
                exchange.requestBody.use { it.readBytes() }
            )
            synchronized(this) {
                when {
                    request.path.startsWith(API_ROOT) -> api(request, request.path.removePrefix(API_ROOT).trimEnd('/'))
                    request.path.startsWith(APP_ROOT) -> app(request, request.path.removePrefix(APP_ROOT).trimEnd('/'))
                    else -> fail(404, "Not found: ${request.path}")
                }
            }
        } catch (e: Exception) {
            fail(400, "Bad request: ${e.message}")
        }
        val bytes = reply.body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The API root KtorBuilder uses: every reply is a BaseResponseModel. */
    private fun api(r: Request, path: String): Reply {
        val segments = path.split('/')
        return when {
            r.method == "GET" && path == "init" -> ok(InitResponse.serializer(), initResponse(), "OK")
            r.method == "GET" && path == "init/user" -> withAccount(r) { ok(InitUserResponse.serializer(), initUser(it), "OK") }
            r.method == "POST" && path == "auth/login" -> login(json.decodeFromString(LoginOnlineUserRequest.serializer(), r.text))
            r.method == "POST" && path == "users/info" -> withAccount(r) { userInfo(it, json.decodeFromString(UserInfoRequest.serializer(), r.text)) }
            r.method == "GET" && path == "banks" -> ok(BanksResponse.serializer(), BanksResponse(bankList(), regexVersion), "OK")
            r.method == "POST" && path == "banks" -> addBankNumber(json.decodeFromString(BankSmsAddNumberRequest.serializer(), r.text))
            r.method == "POST" && path == "banks/exceptions" -> smsException(json.decodeFromString(SmsException.serializer(), r.text))
            r.method == "GET" && path == "banks/exceptions" -> ok(ListSerializer(SmsException.serializer()), smsExceptions.toList(), "OK")
            r.method == "POST" && segments.size == 4 && segments[0] == "smspanel" && segments[1] == "patterns" && segments[3] == "send" ->
                withAccount(r) { sendPanel(it, segments[2].toIntOrNull(), r.text) }
            r.method == "POST" && segments.size == 2 && segments[0] == "wizards" -> withAccount(r) { wizardEvent(it, r.text) }
            r.method == "GET" && segments.size == 2 && segments[0] == "wizards" ->
                withAccount(r) { acc -> ok(ListSerializer(StepsResponse.serializer()), acc.wizardEvents.map { StepsResponse(it, true) }, "OK") }
            r.method == "POST" && path == "backup/bale" -> withAccount(r) { backup(it, r) }
            r.method == "POST" && path == "purchases" -> withAccount(r) { purchase(it, json.decodeFromString(PurchaseRequest.serializer(), r.text)) }
            r.method == "GET" && segments.size == 2 && segments[0] == "pay" -> payPage(segments[1].toIntOrNull())
            else -> fail(404, "Not found: ${r.method} $path")
        }
    }

    /** The older root the Retrofit services name: bare Gson bodies. */
    private fun app(r: Request, path: String): Reply = when {
        r.method == "GET" && path == "api/bank-numbers" ->
            Reply(200, gson.toJson(banks.flatMap { b -> b.numbers.map { BankSmsNumberResponse(it.id, it.name, it.number) } }))
        r.method == "POST" && path == "api/bank-numbers" -> {
            val req = gson.fromJson(r.text, BankSmsAddNumberRequest::class.java)
            val reply = storeBankNumber(req)
            Reply(if (reply.status == "success") 200 else 422, gson.toJson(reply))
        }
        r.method == "POST" && path == "api/exception/sms" -> {
            smsExceptions += gson.fromJson(r.text, SmsException::class.java)
            Reply(200, gson.toJson(BankSmsAddNumberResponse("success", "گزارش ثبت شد")))
        }
        r.method == "POST" && path == "auth/login" -> {
            val req = gson.fromJson(r.text, LoginOnlineUserRequest::class.java)
            when (val result = loginAccount(req)) {
                is Account -> Reply(200, gson.toJson(LoginOnlineUserResponse(issueToken(result), result.mobile)))
                else -> Reply(401, gson.toJson(mapOf("message" to result)))
            }
        }
        r.method == "POST" && path == "api/user" -> {
            val req = gson.fromJson(r.text, LoginDataRequest::class.java)
            val acc = tokens[req.token ?: ""]
            if (acc == null) Reply(401, gson.toJson(LoginDataResponse(0, "توکن معتبر نیست", null)))
            else Reply(200, gson.toJson(LoginDataResponse(1, "OK", toUser(acc))))
        }
        r.method == "POST" && path == "api/v2/users/info" -> {
            val acc = tokens[r.token]
            if (acc == null) Reply(401, gson.toJson(UserInfoResponse("توکن معتبر نیست", null)))
            else {
                acc.info = gson.fromJson(r.text, UserInfoRequest::class.java)
                Reply(200, gson.toJson(UserInfoResponse("OK", toUser(acc))))
            }
        }
        r.method == "GET" && path == "api/regex-pattern" ->
            Reply(200, gson.toJson(RegexPattern(true, gson.toJson(banks.associate { it.name to it.regexes }), regexVersion.toLong())))
        r.method == "GET" && path == "auth/unread" ->
            if (tokens[r.token] == null) Reply(401, gson.toJson(mapOf("message" to "توکن معتبر نیست")))
            else Reply(200, gson.toJson(UnreadChat(0)))
        r.method == "GET" && path == "api/waveOnlineItems" ->
            Reply(200, gson.toJson(OnlineTools(arrayListOf(), arrayListOf(), Config(cPackagename = r.query["pkg"], cShowWebview = 0, cRegexVersion = regexVersion))))
        r.method == "POST" && path == "api/v2/changelogs/check" -> {
            gson.fromJson(r.text, CheckLastVersionRequest::class.java)
            // This server knows no newer release than the one asking.
            Reply(200, gson.toJson(CheckLastVersionResponse(null, 0, 0)))
        }
        r.method == "POST" && path == "api/get_plans" -> withBodyToken(r, 0) {
            Reply(200, gson.toJson(mapOf("is_success" to 1, "message" to "OK", "entity" to catalogue.map { oldPlan(it) },
                "online_desc" to "خرید طرح پس از تأیید پرداخت فعال می‌شود.")))
        }
        r.method == "POST" && path == "api/get_plan_user" -> withBodyToken(r, 2) { acc ->
            Reply(200, gson.toJson(mapOf("is_success" to 1, "message" to "OK", "entity" to acc.plans.toList())))
        }
        // This server holds no discount codes, so every code is refused.
        r.method == "POST" && path == "api/discount_validation" -> withBodyToken(r, 0) {
            Reply(200, gson.toJson(mapOf("is_success" to 0, "message" to "کد تخفیف معتبر نیست")))
        }
        r.method == "GET" && path == "payment" -> payPage(catalogue.firstOrNull { it.sku == r.query["s"] }?.id)
        else -> Reply(404, gson.toJson(mapOf("message" to "Not found: ${r.method} $path")))
    }

    /** The older plan calls send the token in their JSON body; an unknown one gets is_success = failCode. */
    private fun withBodyToken(r: Request, failCode: Int, block: (Account) -> Reply): Reply {
        val token = gson.fromJson(r.text, com.google.gson.JsonObject::class.java)?.get("token")?.asString.orEmpty()
        val acc = tokens[token] ?: return Reply(200, gson.toJson(mapOf("is_success" to failCode, "message" to "توکن معتبر نیست")))
        return block(acc)
    }

    /** A catalogue plan in the older plan list's shape (obj_Plan's keys). */
    private fun oldPlan(p: CataloguePlan) = mapOf("p_id" to p.id, "p_name" to p.name, "p_sku" to p.sku,
        "p_price" to p.price.toString(), "p_description" to "${p.days} روز", "p_days" to p.days)

    // ---- endpoints ----

    private fun initResponse() = InitResponse(
        bannerAds = listOf(), regexVersion = regexVersion, banks = bankList(),
        wizardConfig = WizardConfigResponse(status = "OPEN"), menus = listOf(), update = null, clarityEnable = false
    )

    private fun initUser(acc: Account) = InitUserResponse(
        update = null,
        wizardConfig = WizardConfigResponse(status = "OPEN"),
        user = toUser(acc),
        smsPattern = smsPatterns.toList(),
        userPlans = acc.plans.toList(),
        purchasablePlans = PlanResponse(catalogue.map { toPlan(it) }, "خرید طرح پس از تأیید پرداخت فعال می‌شود."),
        wizardSteps = ArrayList(acc.wizardEvents.map { StepsResponse(it, true) }),
        unreadChat = 0,
        smsConfig = SmsConfig(SmsCost(panel = SMS_PANEL_COST, backup = BACKUP_COST), COST_UNIT)
    )

    private fun login(req: LoginOnlineUserRequest): Reply = when (val result = loginAccount(req)) {
        is Account -> ok(LoginOnlineUserResponse.serializer(), LoginOnlineUserResponse(issueToken(result), result.mobile), "ورود انجام شد")
        else -> fail(401, result as String, "password")
    }

    /** The account for mobile/password (made on the first login of a number), or the error text. */
    private fun loginAccount(req: LoginOnlineUserRequest?): Any {
        val mobile = req?.mobile?.trim().orEmpty()
        val password = req?.password.orEmpty()
        if (mobile.isEmpty() || password.isEmpty()) return "شماره موبایل و رمز عبور را وارد کنید"
        val existing = accounts[mobile]
        if (existing != null) return if (existing.password == password) existing else "رمز عبور اشتباه است"
        return Account(accounts.size + 1, mobile, password, stamp(Date())).also { accounts[mobile] = it }
    }

    private fun issueToken(acc: Account): String = randomHex(20).also { tokens[it] = acc }

    private fun userInfo(acc: Account, req: UserInfoRequest): Reply {
        acc.info = req
        return ok(UserInfoResponse.serializer(), UserInfoResponse("اطلاعات ثبت شد", toUser(acc)), "اطلاعات ثبت شد")
    }

    private fun addBankNumber(req: BankSmsAddNumberRequest): Reply {
        val reply = storeBankNumber(req)
        return if (reply.status == "success") ok(BankSmsAddNumberResponse.serializer(), reply, reply.msg)
        else fail(422, reply.msg, "bank_number")
    }

    private fun storeBankNumber(req: BankSmsAddNumberRequest?): BankSmsAddNumberResponse {
        val name = req?.bankName?.trim().orEmpty()
        val number = req?.bankNumber?.trim().orEmpty()
        if (name.isEmpty() || number.isEmpty()) return BankSmsAddNumberResponse("error", "نام بانک و شماره را وارد کنید")
        if (banks.any { b -> b.numbers.any { it.number == number } }) return BankSmsAddNumberResponse("error", "این شماره قبلا ثبت شده است")
        val bank = bankNamed(name)
        bank.numbers += BankSmsNumber(nextNumberId++, number, bank.name)
        regexVersion++
        return BankSmsAddNumberResponse("success", "شماره ثبت شد")
    }

    private fun bankNamed(name: String): Bank =
        banks.firstOrNull { it.name == name } ?: Bank(banks.size + 1L, name).also { banks += it }

    private fun bankList() = banks.map { BankResponse(it.id, it.name, "", it.numbers.toList(), it.regexes.toList()) }

    private fun smsException(req: SmsException): Reply {
        if (req.bankSms.isNullOrBlank()) return fail(422, "متن پیامک خالی است", "bank_sms")
        smsExceptions += req
        return ok(Unit.serializer(), null, "گزارش ثبت شد", 201)
    }

    private fun sendPanel(acc: Account, patternId: Int?, body: String): Reply {
        val pattern = smsPatterns.firstOrNull { it.id == patternId } ?: return fail(404, "الگوی پیامک یافت نشد")
        val receivers = json.decodeFromString(MapSerializer(String.serializer(), ListSerializer(SmsPanelRequest.serializer())), body)["receivers"].orEmpty()
        if (receivers.isEmpty()) return fail(422, "گیرنده‌ای انتخاب نشده", "receivers")
        val cost = SMS_PANEL_COST.toLong() * receivers.size
        if (acc.credit < cost) return fail(402, "اعتبار کیف پول کافی نیست (${cost} $COST_UNIT لازم است)")
        acc.credit -= cost
        acc.sentSms += receivers
        return ok(Unit.serializer(), null, "${receivers.size} پیامک «${pattern.title}» ارسال شد")
    }

    private fun wizardEvent(acc: Account, body: String): Reply {
        val event = json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), body)["event_name"]
            ?: return fail(422, "event_name لازم است", "event_name")
        if (!acc.wizardEvents.add(event)) return fail(409, "این مرحله قبلا ثبت شده است")
        return ok(Unit.serializer(), null, "ثبت شد")
    }

    private fun backup(acc: Account, r: Request): Reply {
        val part = multipartFile(r.contentType, r.body, "backup") ?: return fail(422, "فایل پشتیبان ارسال نشده", "backup")
        if (acc.credit < BACKUP_COST) return fail(402, "اعتبار کیف پول کافی نیست")
        acc.credit -= BACKUP_COST
        acc.backups += Backup(part.first, part.second, stamp(Date()))
        return ok(Boolean.serializer(), true, "پشتیبان دریافت شد")
    }

    /** A purchase report: recorded, but never verified, since this server has no market to ask. */
    private fun purchase(acc: Account, req: PurchaseRequest): Reply {
        if (catalogue.none { it.sku == req.sku }) return fail(404, "طرح یافت نشد", "sku")
        purchaseReports += PurchaseReport(acc.mobile, req, stamp(Date()))
        return fail(422, "پرداخت تأیید نشد", "pay_token")
    }

    /** The web payment page a plan's payment_url opens: it takes no payment, so the plan stays unpaid. */
    private fun payPage(planId: Int?): Reply {
        val plan = catalogue.firstOrNull { it.id == planId }
            ?: return Reply(404, "<html><body><p>طرح یافت نشد</p></body></html>", "text/html; charset=utf-8")
        return Reply(402, "<html><body><h3>${plan.name}</h3><p>${plan.price} $COST_UNIT</p>" +
                "<p>پرداخت انجام نشد؛ طرح فعال نشده است.</p></body></html>", "text/html; charset=utf-8")
    }

    // ---- helpers ----

    private fun withAccount(r: Request, block: (Account) -> Reply): Reply {
        val acc = tokens[r.token] ?: return fail(401, "وارد حساب کاربری خود بشوید")
        return block(acc)
    }

    private fun toUser(acc: Account) = User(
        uId = acc.id, uMobile1 = acc.mobile, uType = 1, createdAt = acc.createdAt, credit = acc.credit
    )

    private fun toPlan(p: CataloguePlan) = Plan(
        id = p.id, isReal = 1, order = p.id, name = p.name, type = "subscription", pkgName = PACKAGE_NAME, sku = p.sku,
        price = p.price.toString(), expirePeriod = p.days, description = "${p.days} روز", active = 1,
        paymentUrl = "${apiUrl}pay/${p.id}"
    )

    private fun <T> ok(serializer: KSerializer<T>, entity: T?, message: String?, code: Int = 200): Reply =
        Reply(code, json.encodeToString(BaseResponseModel.serializer(serializer),
            BaseResponseModel(entity, message, null, code, "success")))

    private fun fail(code: Int, message: String, field: String? = null): Reply =
        Reply(code, json.encodeToString(BaseResponseModel.serializer(Unit.serializer()),
            BaseResponseModel(null, message, field?.let { listOf(ResourceError(it, message)) }, code, "error")))

    private fun stamp(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date)

    private fun randomHex(bytes: Int): String = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
        else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
    }

    /** The (file name, bytes) of the multipart/form-data part called name, or null. */
    private fun multipartFile(contentType: String, body: ByteArray, name: String): Pair<String, ByteArray>? {
        val boundary = contentType.split(';').map { it.trim() }.firstOrNull { it.startsWith("boundary=") }
            ?.removePrefix("boundary=")?.trim('"') ?: return null
        val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
        var at = indexOf(body, delimiter, 0)
        while (at >= 0) {
            val headStart = at + delimiter.size + 2 // skip CRLF after the delimiter
            val headEnd = indexOf(body, "\r\n\r\n".toByteArray(Charsets.ISO_8859_1), headStart)
            if (headEnd < 0) return null
            val next = indexOf(body, "\r\n--$boundary".toByteArray(Charsets.ISO_8859_1), headEnd + 4)
            if (next < 0) return null
            val head = String(body, headStart, headEnd - headStart, Charsets.UTF_8)
            val disposition = head.lines().firstOrNull { it.lowercase(Locale.ROOT).startsWith("content-disposition") }.orEmpty()
            if (Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) == name) {
                val fileName = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1).orEmpty()
                return fileName to body.copyOfRange(headEnd + 4, next)
            }
            at = next + 2
        }
        return null
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}
