// A stand-in for the app's server, for local runs and tests. The real server can't be had here, so
// this small HTTP server (JDK com.sun.net.httpserver + Gson) answers every endpoint of the app's
// ApiService and UploadApiService and the refresh/guest-login calls of TokenAuthenticator, keeps
// users, terms, sessions, uploads, notes, images and reports in memory, and computes each report
// from the mel spectrograms the app uploaded (see Analysis.kt). It has no channel to a device: what
// it would push by FCM is queued in [StubServer.pushes] for a run or a test to deliver through the
// app's RemoteFcmService.
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/** An error answer: the status code and a `detail` text. */
class HttpError(val code: Int, message: String) : RuntimeException(message)

/** What the server would send by FCM: the data map (`app_scheme`) and the notification's title/body. */
data class Push(val data: Map<String, String>, val title: String? = null, val body: String? = null)

class Agreement(var agreed: Boolean, var updatedAt: Instant)

class User(val customerUuid: String, val email: String) {
    @Volatile var accessToken = ""
    @Volatile var refreshToken = ""
    @Volatile var fcmToken: String? = null
    @Volatile var zone: ZoneId = ZoneId.of("UTC")
    val agreements = ConcurrentHashMap<String, Agreement>()
    @Volatile var quoteIndex: Int? = null
}

/** One uploaded mel file: its seq_num, the .npy shape and the features of each 30 s unit in it. */
class Upload(val seqNum: Int, val fileName: String?, val shape: List<Int>, val units: List<UnitFeatures>, val size: Int)

class SleepImageState(val comment: String) {
    @Volatile var imageUrl: String? = null       // relative to the server URL until generated
    @Volatile var shareImageUrl: String? = null
    @Volatile var review: Int? = null
}

class Session(
    val id: String, val user: User, val service: String, val start: Instant,
    @Volatile var alarmTime: Instant?, val remAlarmWindow: Int, val uploadDataType: String, val zone: ZoneId,
) {
    /** OPEN after create, CLOSED after close, COMPLETE once analysed. */
    @Volatile var state = "OPEN"
    @Volatile var end: Instant? = null
    @Volatile var unexpected = 0
    @Volatile var invalidSent = false
    val uploads = ConcurrentSkipListMap<Int, Upload>()
    @Volatile var audioUploads = 0
    @Volatile var note: String? = null
    @Volatile var tags: List<String>? = null
    @Volatile var rating: Int? = null
    @Volatile var image: SleepImageState? = null
    @Volatile var deleted = false
    @Volatile var rang = false
    @Volatile var analysis: Analysis.Result? = null

    fun units(): List<UnitFeatures> = uploads.values.flatMap { it.units }
    /** A report's date: the local day (in the app's time zone at create) on which the session ended. */
    fun date(): LocalDate = (end ?: start).atZone(zone).toLocalDate()
}

/**
 * The app's server stand-in. [analysisDelayMs]: how long after close a session's analysis finishes
 * by itself (and a sleep image is "generated"); negative = only when [completeAnalysis] /
 * [generateSleepImage] are called. Port 0 picks a free port ([url] then tells it).
 */
class StubServer(val port: Int = 18080, @Volatile var analysisDelayMs: Long = 1000) {
    val users: MutableMap<String, User> = ConcurrentHashMap()        // by customer_uuid
    val sessions: MutableMap<String, Session> = ConcurrentHashMap()  // by session_id
    /** Everything the server would have pushed, oldest first. */
    val pushes = LinkedBlockingQueue<Push>()
    /** Called with every push as it is queued (e.g. to hand it to RemoteFcmService at once). */
    @Volatile var onPush: ((Push) -> Unit)? = null
    @Volatile var log: ((String) -> Unit)? = null
    /** users/init sends the content's news sheet when true, an empty list when false. */
    @Volatile var newsEnabled = true
    /** When set, calls whose `app-ver` header is lower answer 410 (the app's forced update). */
    @Volatile var minAppVersion: String? = null
    val pageSize = 10

    private val lock = Any()
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private var http: HttpServer? = null
    private var pool: ExecutorService? = null
    private var timer: ScheduledExecutorService? = null

    val url: String get() = "http://localhost:${http?.address?.port ?: port}/"

    fun start(): StubServer {
        val daemon = { name: String -> java.util.concurrent.ThreadFactory { r -> Thread(r, name).apply { isDaemon = true } } }
        pool = Executors.newCachedThreadPool(daemon("stub-server"))
        timer = Executors.newSingleThreadScheduledExecutor(daemon("stub-server-jobs"))
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { handle(it) }
            executor = pool
            start()
        }
        return this
    }

    fun stop() {
        http?.stop(0); http = null
        pool?.shutdownNow(); timer?.shutdownNow()
    }

    // ---- for runs and tests --------------------------------------------------------------------

    fun session(id: String): Session? = sessions[id]
    fun sessionsOf(customerUuid: String): List<Session> = sessions.values.filter { it.user.customerUuid == customerUuid }.sortedBy { it.start }
    fun userByAccessToken(token: String): User? = users.values.firstOrNull { it.accessToken == token && token.isNotEmpty() }
    fun takePush(timeoutMs: Long = 0): Push? = pushes.poll(timeoutMs, TimeUnit.MILLISECONDS)

    /** Ends a CLOSED session's analysis: computes its report, sets COMPLETE, pushes complete-report. */
    fun completeAnalysis(sessionId: String): Boolean = synchronized(lock) {
        val s = sessions[sessionId]?.takeIf { it.state == "CLOSED" && !it.deleted } ?: return@synchronized false
        val end = s.end ?: s.start
        s.analysis = Analysis.analyze(s.start, end, s.units(), s.invalidSent)
        s.state = "COMPLETE"
        push(mapOf("app_scheme" to "slee://complete-report?session_id=${s.id}"), "Your sleep report is ready",
            "You slept ${Analysis.duration(s.analysis!!.timeInSleep)}.")
        true
    }.also { deliver() }

    /** "Generates" a requested sleep image (a PNG this server serves) and pushes complete-dreamscene. */
    fun generateSleepImage(sessionId: String): Boolean = synchronized(lock) {
        val s = sessions[sessionId] ?: return@synchronized false
        val img = s.image?.takeIf { it.imageUrl == null } ?: return@synchronized false
        img.imageUrl = "images/sleep-${s.id}.png"
        img.shareImageUrl = "images/sleep-${s.id}-share.png"
        push(mapOf("app_scheme" to "slee://complete-dreamscene?session_id=${s.id}"), "Your sleep image is ready",
            "\u201C${img.comment.take(40)}\u201D")
        true
    }.also { deliver() }

    /** Makes every access token stale, so the app's next call gets 401 and refreshes. */
    fun expireAccessTokens() = users.values.forEach { it.accessToken = token() }

    private val outbox = ArrayList<Push>()

    /** Queues a push (under the lock); [deliver] hands it to [onPush] once the lock is released. */
    private fun push(data: Map<String, String>, title: String?, body: String?) {
        val p = Push(data, title, body)
        pushes.add(p); outbox.add(p)
        log?.invoke("push $p")
    }

    private fun deliver() {
        val out = synchronized(lock) { outbox.toList().also { outbox.clear() } }
        out.forEach { p -> onPush?.invoke(p) }
    }

    private fun later(job: () -> Unit) {
        val delay = analysisDelayMs
        if (delay >= 0) timer?.schedule(Runnable { runCatching(job); deliver() }, delay, TimeUnit.MILLISECONDS)
    }

    // ---- HTTP ----------------------------------------------------------------------------------

    private class Route(val method: String, pattern: String, val auth: Boolean, val handler: Call.() -> Any) {
        val regex = Regex(pattern.replace(Regex("\\{[a-z_]+\\}"), "([^/]+)"))
    }

    inner class Call(val ex: HttpExchange, val p: List<String>, val body: ByteArray) {
        lateinit var user: User
        val base: String = ex.requestHeaders.getFirst("Host")?.let { "http://$it/" } ?: url
        val query: Map<String, String> = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { kv -> kv.substringBefore('=').dec() to kv.substringAfter('=', "").dec() }
        val json: JsonObject by lazy {
            if (body.isEmpty()) JsonObject()
            else runCatching { JsonParser.parseString(String(body, Charsets.UTF_8)) }.getOrNull() as? JsonObject
                ?: throw HttpError(400, "body is not a JSON object")
        }
        fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    }

    private fun String.dec() = URLDecoder.decode(this, "UTF-8")

    private fun handle(ex: HttpExchange) {
        try {
            val body = ex.requestBody.readBytes()
            val path = ex.requestURI.rawPath
            if (ex.requestMethod == "GET" && path.startsWith("/images/")) return image(ex, path.removePrefix("/images/"))
            if (ex.requestMethod == "GET" && path.startsWith("/web/")) {
                val term = Content.terms.firstOrNull { it.key == path.substringAfterLast('/') }
                val html = term?.let { Content.page(it.title, it.description) } ?: Content.page("Sleep report", "Reports are shown in the app.")
                return send(ex, 200, "text/html; charset=utf-8", html.toByteArray())
            }
            checkAppVersion(ex.requestHeaders.getFirst("app-ver"))
            var params: List<String> = emptyList()
            val route = routes.firstOrNull { r ->
                r.method == ex.requestMethod && r.regex.matchEntire(path)?.also { m -> params = m.groupValues.drop(1).map { it.dec() } } != null
            } ?: throw HttpError(404, "no such endpoint: ${ex.requestMethod} $path")
            val call = Call(ex, params, body)
            val result = synchronized(lock) {
                if (route.auth) {
                    val token = call.header("Authorization").orEmpty().removePrefix("Bearer").trim()
                    call.user = userByAccessToken(token) ?: throw HttpError(401, "missing or invalid access token")
                    call.header("timezone")?.let { tz -> runCatching { call.user.zone = ZoneId.of(tz) } }
                }
                route.handler(call)
            }
            sendJson(ex, 200, mapOf("detail" to null, "result" to result))
            deliver()
        } catch (e: HttpError) {
            sendJson(ex, e.code, mapOf("detail" to e.message))
        } catch (e: Exception) {
            sendJson(ex, 500, mapOf("detail" to e.toString()))
        } finally {
            ex.close()
        }
    }

    private fun sendJson(ex: HttpExchange, code: Int, body: Any) {
        log?.invoke("${ex.requestMethod} ${ex.requestURI} -> $code")
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).toByteArray(Charsets.UTF_8))
    }

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    private fun image(ex: HttpExchange, name: String) {
        val m = Regex("sleep-(.+?)(-share)?\\.png").matchEntire(name)
        val seed = when {
            m != null -> sessions[m.groupValues[1]]?.image?.takeIf { it.imageUrl != null }?.comment
            Regex("(quote|news|sample)-\\d+\\.png").matches(name) -> name
            else -> null
        } ?: return sendJson(ex, 404, mapOf("detail" to "no such image"))
        val share = m?.groupValues?.get(2).isNullOrEmpty().not()
        send(ex, 200, "image/png", Png.picture(seed, 360, if (share) 640 else 480))
    }

    private fun checkAppVersion(appVer: String?) {
        val min = minAppVersion ?: return
        val have = appVer?.split('.')?.map { it.toIntOrNull() ?: 0 } ?: return
        val need = min.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(have.size, need.size)) {
            val d = have.getOrElse(i) { 0 } - need.getOrElse(i) { 0 }
            if (d > 0) return
            if (d < 0) throw HttpError(410, "update required: $min")
        }
    }

    // ---- helpers for handlers --------------------------------------------------------------------

    private fun token() = UUID.randomUUID().toString().replace("-", "")
    private fun bad(msg: String): Nothing = throw HttpError(400, msg)
    private fun JsonObject.el(k: String): JsonElement? = get(k)?.takeUnless { it.isJsonNull }
    private fun JsonObject.str(k: String): String? = el(k)?.let { if (it.isJsonPrimitive) it.asString else bad("$k must be a string") }
    private fun JsonObject.int(k: String): Int? = el(k)?.let { runCatching { it.asInt }.getOrElse { bad("$k must be a number") } }
    private fun JsonObject.bool(k: String): Boolean? = el(k)?.let { if (it.isJsonPrimitive && it.asJsonPrimitive.isBoolean) it.asBoolean else bad("$k must be true/false") }
    private fun JsonObject.array(k: String): JsonArray? = el(k)?.let { it as? JsonArray ?: bad("$k must be a list") }

    /** Times as the app sends them (`…Z` or with an offset); a time without offset is taken as UTC. */
    private fun time(s: String?, field: String): Instant? {
        if (s.isNullOrBlank()) return null
        return try { OffsetDateTime.parse(s).toInstant() } catch (e: DateTimeException) {
            try { LocalDateTime.parse(s).toInstant(ZoneOffset.UTC) } catch (e2: DateTimeException) { bad("$field: bad time $s") }
        }
    }

    private fun date(s: String?, field: String): LocalDate =
        try { LocalDate.parse(s ?: bad("$field is required")) } catch (e: DateTimeException) { bad("$field: bad date $s") }

    private fun Call.own(id: String): Session =
        sessions[id]?.takeIf { it.user === user && !it.deleted } ?: throw HttpError(404, "no session $id")

    /** `{key: agreed}` from a `terms` list; unknown keys are refused. */
    private fun Call.termsOf(): Map<String, Boolean> = (json.array("terms") ?: JsonArray()).associate { e ->
        val o = e as? JsonObject ?: bad("terms entries must be objects")
        val key = o.str("key") ?: bad("term without key")
        if (Content.terms.none { it.key == key }) bad("unknown term $key")
        key to (o.bool("agreed") ?: false)
    }

    private fun termJson(t: Content.Term, base: String, a: Agreement?) = mapOf(
        "agreed" to (a?.agreed ?: false), "description" to t.description, "key" to t.key,
        "need_alert" to t.needAlert, "required" to t.required, "title" to t.title,
        "updated_at" to (a?.updatedAt?.let { Analysis.fmt(it) } ?: t.updatedAt),
        "url" to base + "web/terms/" + t.key, "version" to t.version,
    )

    private fun userTerms(u: User, base: String) = mapOf("terms" to Content.terms.map { termJson(it, base, u.agreements[it.key]) })

    private fun sessionInfo(s: Session) = mapOf(
        "session_id" to s.id, "session_start_time" to Analysis.fmt(s.start), "session_end_time" to Analysis.fmt(s.end))

    private fun imageJson(i: SleepImageState?, base: String): Map<String, Any?> = if (i == null) emptyMap() else mapOf(
        "comment" to i.comment, "image_url" to i.imageUrl?.let { base + it },
        "share_image_url" to i.shareImageUrl?.let { base + it }, "review" to i.review)

    /** Reports: the user's closed and analysed sessions, newest first. */
    private fun reportSessions(u: User) = sessions.values
        .filter { it.user === u && !it.deleted && it.state != "OPEN" }
        .sortedWith(compareByDescending<Session> { it.start }.thenByDescending { it.id })

    /** One `session_data` entry: stored fields, plus the computed report once COMPLETE. */
    private fun report(s: Session, base: String): Map<String, Any?> {
        val m = linkedMapOf<String, Any?>(
            "session_id" to s.id, "date" to s.date().toString(), "state" to s.state,
            "session_start_time" to Analysis.fmt(s.start), "session_end_time" to Analysis.fmt(s.end ?: s.start),
            "sleep_note" to s.note, "sleep_tags" to (s.tags ?: emptyList<String>()),
        )
        s.image?.takeIf { it.imageUrl != null }?.let { m["sleep_image"] = imageJson(it, base) }
        s.analysis?.let { m.putAll(Analysis.json(it)) }
        return m
    }

    private fun close(s: Session, end: Instant, unexpected: Int, invalid: Boolean) {
        if (s.state != "OPEN") return
        s.end = maxOf(end, s.start); s.unexpected = unexpected; s.invalidSent = invalid
        s.state = "CLOSED"
        later { completeAnalysis(s.id) }
    }

    /** Smart alarm: inside [alarm − window, alarm], a unit staged light or REM triggers ringing-start once. */
    private fun checkRinging(s: Session, seq: Int) {
        val alarm = s.alarmTime ?: return
        if (s.rang || s.remAlarmWindow <= 0) return
        val unitEnd = s.start.plusSeconds(Analysis.EPOCH_SECONDS * (seq + 1L))
        if (unitEnd.isBefore(alarm.minusSeconds(60L * s.remAlarmWindow)) || unitEnd.isAfter(alarm)) return
        val median = Analysis.median(s.units().map { it.level })
        val stage = Analysis.stageOf(s.uploads[seq]!!.units.last(), median)
        if (stage == Analysis.REM || stage == Analysis.LIGHT) {
            s.rang = true
            push(mapOf("app_scheme" to "slee://ringing-start?source=rem"), "Good morning", "Time to wake up")
        }
    }

    /** The parts of a multipart/form-data body, by name: (filename, bytes). */
    private fun multipart(contentType: String?, body: ByteArray): Map<String, Pair<String?, ByteArray>> {
        val boundary = contentType?.let { Regex("boundary=\"?([^\";]+)\"?").find(it)?.groupValues?.get(1) }
            ?: bad("expected multipart/form-data")
        val delim = "\r\n--$boundary".toByteArray(Charsets.ISO_8859_1)
        val parts = HashMap<String, Pair<String?, ByteArray>>()
        var pos = indexOf(body, delim.copyOfRange(2, delim.size), 0).takeIf { it >= 0 } ?: bad("no multipart boundary")
        pos += delim.size - 2
        while (pos + 2 <= body.size && !(body[pos] == '-'.code.toByte() && body[pos + 1] == '-'.code.toByte())) {
            val headEnd = indexOf(body, "\r\n\r\n".toByteArray(), pos).takeIf { it >= 0 } ?: bad("bad multipart part")
            val next = indexOf(body, delim, headEnd + 4).takeIf { it >= 0 } ?: bad("unterminated multipart part")
            val headers = String(body, pos, headEnd - pos, Charsets.UTF_8)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            val file = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            if (name != null) parts[name] = file to body.copyOfRange(headEnd + 4, next)
            pos = next + delim.size
        }
        return parts
    }

    private fun indexOf(hay: ByteArray, needle: ByteArray, from: Int): Int {
        outer@ for (i in from..hay.size - needle.size) {
            for (j in needle.indices) if (hay[i + j] != needle[j]) continue@outer
            return i
        }
        return -1
    }

    // ---- endpoints -------------------------------------------------------------------------------

    private val routes: List<Route> = listOf(
        Route("GET", "/v1/terms", false) { mapOf("terms" to Content.terms.map { termJson(it, base, null) }) },

        // New user: `terms` with every required term agreed. Re-login: `email` = the guest id given
        // before (an unknown id, e.g. after this server restarted, gets a user of that id).
        Route("POST", "/v1/users/guest-login", false) {
            val email = json.str("email")
            val u = if (email != null) {
                users.values.firstOrNull { it.email == email } ?: User(UUID.randomUUID().toString(), email).also { nu ->
                    Content.terms.filter { it.required }.forEach { nu.agreements[it.key] = Agreement(true, Instant.now()) }
                }
            } else {
                val terms = termsOf()
                Content.terms.filter { it.required && terms[it.key] != true }.forEach { bad("required term ${it.key} not agreed") }
                User(UUID.randomUUID().toString(), "guest-" + token().take(12)).also { nu ->
                    val now = Instant.now()
                    Content.terms.forEach { nu.agreements[it.key] = Agreement(terms[it.key] ?: false, now) }
                }
            }
            users[u.customerUuid] = u
            u.accessToken = token(); u.refreshToken = token()
            mapOf("email" to u.email, "customer_uuid" to u.customerUuid,
                "tokens" to mapOf("access_token" to u.accessToken, "refresh_token" to u.refreshToken))
        },

        Route("GET", "/v1/users/refresh", false) {
            val t = header("Authorization").orEmpty().removePrefix("Bearer").trim()
            val u = users.values.firstOrNull { it.refreshToken == t && t.isNotEmpty() } ?: throw HttpError(401, "invalid refresh token")
            u.accessToken = token()
            mapOf("access_token" to u.accessToken)
        },

        Route("PATCH", "/v1/users/terms", true) {
            val terms = termsOf()
            Content.terms.filter { it.required && terms[it.key] == false }.forEach { bad("required term ${it.key} can't be withdrawn") }
            val now = Instant.now()
            terms.forEach { (k, v) ->
                val a = user.agreements.getOrPut(k) { Agreement(!v, now) }
                if (a.agreed != v) { a.agreed = v; a.updatedAt = now }
            }
            userTerms(user, base)
        },
        Route("GET", "/v1/users/terms", true) { userTerms(user, base) },

        Route("GET", "/v1/init", true) { mapOf("report_url" to base + "web/report") },

        Route("GET", "/v1/users/init", true) {
            val open = sessions.values.filter { it.user === user && it.state == "OPEN" && !it.deleted }.maxByOrNull { it.start }
            mapOf("customer_uuid" to user.customerUuid, "news" to if (newsEnabled) Content.news(base) else emptyList(),
                "open_session" to open?.let { sessionInfo(it) })
        },

        Route("POST", "/v1/users/fcm-token", true) { user.fcmToken = json.str("fcm_token"); emptyMap<String, Any>() },

        Route("DELETE", "/v1/users/{uuid}", true) {
            if (p[0] != user.customerUuid) throw HttpError(403, "not this user")
            users.remove(user.customerUuid)
            sessions.values.removeIf { it.user === user }
            emptyMap<String, Any>()
        },

        // A new session closes (as unexpected) any session the user left open.
        Route("POST", "/v1/sessions", true) {
            val service = json.str("service") ?: bad("service is required")
            val start = time(json.str("session_start_time"), "session_start_time") ?: bad("session_start_time is required")
            val window = json.int("rem_alarm_window") ?: bad("rem_alarm_window is required")
            val alarm = time(json.str("alarm_time"), "alarm_time")
            val type = json.str("upload_data_type") ?: "MELSPECTROGRAM"
            if (type != "MELSPECTROGRAM" && type != "AUDIO") bad("upload_data_type $type")
            sessions.values.filter { it.user === user && it.state == "OPEN" }.forEach { old ->
                close(old, old.uploads.lastEntry()?.key?.let { old.start.plusSeconds(30L * (it + 1)) } ?: old.start, 1, false)
            }
            val s = Session(UUID.randomUUID().toString(), user, service, start, alarm, window, type, user.zone)
            sessions[s.id] = s
            mapOf("session_id" to s.id)
        },

        Route("GET", "/v1/sessions", true) {
            val state = query["state"] ?: bad("state is required")
            if (state !in setOf("OPEN", "CLOSED", "COMPLETE", "ALL")) bad("state $state")
            val service = query["service"] ?: "aaron"
            mapOf("data" to sessions.values.filter { it.user === user && !it.deleted && it.service == service && (state == "ALL" || it.state == state) }
                .sortedByDescending { it.start }
                .map { mapOf("session_id" to it.id, "service" to it.service, "session_start_time" to Analysis.fmt(it.start),
                    "session_end_time" to Analysis.fmt(it.end), "state" to it.state) })
        },

        Route("DELETE", "/v1/sessions/", true) {
            sessions.values.filter { it.user === user }.forEach { it.deleted = true }
            emptyMap<String, Any>()
        },

        Route("POST", "/v1/sessions/{id}/close", true) { closeCall(this) },
        Route("PUT", "/v1/sessions/{id}/state", true) { closeCall(this) },

        Route("PATCH", "/v1/sessions/{id}/sleep-note", true) {
            val s = own(p[0])
            if (json.has("note")) s.note = json.str("note")
            if (json.has("tags")) s.tags = json.array("tags")?.map { if (it.isJsonPrimitive) it.asString else bad("tags must be strings") }
            emptyMap<String, Any>()
        },

        Route("PATCH", "/v1/sessions/{id}/alarm", true) {
            val s = own(p[0])
            s.alarmTime = time(json.str("alarm_time"), "alarm_time") ?: bad("alarm_time is required")
            s.rang = false
            emptyMap<String, Any>()
        },

        // One .npy mel spectrogram (part "mel_spectrogram") per 30 s; 403 once the session isn't open.
        Route("POST", "/v1/sessions/{id}/mel-data/{seq}", true) {
            val s = own(p[0])
            val seq = p[1].toIntOrNull() ?: bad("seq_num must be a number")
            if (s.state != "OPEN") throw HttpError(403, "session ${s.id} is ${s.state}")
            val (file, bytes) = multipart(header("Content-Type"), body)["mel_spectrogram"] ?: bad("no mel_spectrogram part")
            val npy = try { Npy.parse(bytes) } catch (e: RuntimeException) { bad("bad .npy: ${e.message}") }
            val units = try { Analysis.features(npy) } catch (e: IllegalArgumentException) { bad(e.message ?: "bad mel") }
            s.uploads[seq] = Upload(seq, file, npy.shape, units, bytes.size)
            checkRinging(s, seq)
            emptyMap<String, Any>()
        },

        Route("POST", "/v1/sessions/{id}/data/{seq}", true) {
            val s = own(p[0])
            p[1].toIntOrNull() ?: bad("seq_num must be a number")
            if (s.state != "OPEN") throw HttpError(403, "session ${s.id} is ${s.state}")
            multipart(header("Content-Type"), body)["audio"] ?: bad("no audio part")
            s.audioUploads++
            emptyMap<String, Any>()
        },

        Route("POST", "/v1/sessions/{id}/sleep-image", true) {
            val s = own(p[0])
            val comment = json.str("comment")?.trim()?.takeIf { it.isNotEmpty() } ?: bad("comment is required")
            s.image = SleepImageState(comment)
            later { generateSleepImage(s.id) }
            emptyMap<String, Any>()
        },
        Route("GET", "/v1/sessions/{id}/sleep-image", true) { imageJson(own(p[0]).image, base) },
        Route("POST", "/v1/sessions/{id}/sleep-image/review", true) {
            val s = own(p[0])
            val review = json.int("review") ?: bad("review is required")
            if (review != 0 && review != 1) bad("review must be 0 or 1")
            val img = s.image?.takeIf { it.imageUrl != null } ?: throw HttpError(404, "no sleep image yet")
            img.review = review
            imageJson(img, base)
        },

        Route("POST", "/v1/sessions/{id}/rating", true) {
            val s = own(p[0])
            val score = json.int("score") ?: bad("score is required")
            if (score !in 1..100) bad("score must be 1..100")
            s.rating = score
            emptyMap<String, Any>()
        },

        Route("DELETE", "/v1/sessions/{id}", true) {
            own(p[0]).deleted = true
            mapOf("total_count" to reportSessions(user).size)
        },

        // Paging, newest first: cursor "" = first page; cursor = a session id and direction
        // "backward" = the next older page ("forward" = the next newer one). cursor.prev is the
        // oldest id of the page when older reports exist, else null; cursor.next likewise for newer.
        Route("GET", "/v1/reports", true) {
            val all = reportSessions(user)
            val cursor = query["cursor"].orEmpty()
            val i = if (cursor.isEmpty()) -1 else all.indexOfFirst { it.id == cursor }.takeIf { it >= 0 } ?: bad("unknown cursor $cursor")
            val (from, to) = when {
                cursor.isEmpty() -> 0 to minOf(all.size, pageSize)
                query["direction"] == "forward" -> maxOf(0, i - pageSize) to i
                query["direction"].isNullOrEmpty() || query["direction"] == "backward" -> i + 1 to minOf(all.size, i + 1 + pageSize)
                else -> bad("direction must be backward or forward")
            }
            val page = all.subList(from, to)
            mapOf(
                "cursor" to mapOf("next" to page.firstOrNull()?.id?.takeIf { from > 0 }, "prev" to page.lastOrNull()?.id?.takeIf { to < all.size }),
                "session_data" to page.map { report(it, base) },
                "timezone" to user.zone.id, "view_type" to "DAILY",
            )
        },

        Route("GET", "/v1/reports/init", true) {
            val all = reportSessions(user)
            val today = LocalDate.now(user.zone)
            mapOf("view_type" to "DAILY", "total_count" to all.size,
                "first_date" to (all.minOfOrNull { it.date() } ?: today).toString(),
                "dummy_report" to Analysis.dummy(today.atTime(7, 0).atZone(user.zone).toInstant(), user.zone))
        },

        // One entry per day from date_gte to date_lte (either order), seconds asleep that day.
        Route("GET", "/v1/reports/time-series", true) {
            var a = date(query["date_gte"], "date_gte"); var b = date(query["date_lte"], "date_lte")
            if (a.isAfter(b)) a = b.also { b = a }
            if (a.plusDays(62).isBefore(b)) bad("at most 62 days")
            val done = reportSessions(user).filter { it.analysis != null }
            mapOf("time_in_sleep" to generateSequence(a) { it.plusDays(1) }.takeWhile { !it.isAfter(b) }.map { d ->
                mapOf("date" to d.toString(), "seconds" to done.filter { it.date() == d }.sumOf { it.analysis!!.timeInSleep })
            }.toList())
        },

        Route("GET", "/v1/reports/cursors", true) {
            val a = date(query["date_gte"], "date_gte"); val b = date(query["date_lt"], "date_lt")
            mapOf("report_cursors" to reportSessions(user).filter { !it.date().isBefore(a) && it.date().isBefore(b) }
                .groupBy { it.date() }.map { (d, list) -> mapOf("date" to d.toString(), "cursors" to list.map { it.id }) })
        },

        Route("GET", "/v1/reports/{id}", true) {
            val s = own(p[0]).takeIf { it.state != "OPEN" } ?: throw HttpError(404, "session ${p[0]} has no report yet")
            mapOf("cursor" to mapOf<String, Any>(), "session_data" to listOf(report(s, base)), "timezone" to user.zone.id, "view_type" to "DAILY")
        },

        // index n → the n-th quote (cycling), with a background picture this server draws.
        Route("GET", "/v1/quotes", true) {
            val n = query["index"]?.toIntOrNull()?.takeIf { it >= 0 } ?: bad("index must be a number >= 0")
            val k = n % Content.quotes.size
            val q = Content.quotes[k]
            user.quoteIndex = n
            mapOf("index" to n, "background_image_id" to "bg_${k + 1}", "background_image_url" to base + "images/quote-${k + 1}.png",
                "quote_text_id" to q.quoteId, "quote_text" to q.text, "feedback_text_id" to q.feedbackId, "feedback_text" to q.feedback)
        },
    )

    private fun closeCall(c: Call): Any {
        val s = with(c) { own(p[0]) }
        val state = c.json.str("state") ?: "CLOSED"
        if (state != "CLOSED") bad("state must be CLOSED")
        val end = time(c.json.str("session_end_time"), "session_end_time") ?: bad("session_end_time is required")
        close(s, end, c.json.int("unexpected") ?: 0, c.json.bool("invalid") ?: false)
        return emptyMap<String, Any>()
    }
}

/** Starts the stand-in on its own: `server.StubServerKt [port]` (default 18080). */
fun main(args: Array<String>) {
    val server = StubServer(args.firstOrNull()?.toIntOrNull() ?: 18080)
    server.log = { println(it) }
    server.start()
    println("app server stand-in listening on ${server.url} (pushes are only logged: no device channel)")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}
