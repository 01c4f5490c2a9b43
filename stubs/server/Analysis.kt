// A stand-in for the app's server, for local runs and tests: reads the uploaded mel spectrograms
// (.npy) and computes a sleep report from them with a plain, documented rule. The real server
// runs a trained model that is not rebuilt here.
package server

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.ZoneOffset
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/** A NumPy array as read from a `.npy` file: its shape and its values in C order. */
class Npy(val shape: List<Int>, val data: FloatArray) {
    companion object {
        /** Reads format 1.x-3.x, dtype float32/float64, either byte order, C or Fortran order. */
        fun parse(b: ByteArray): Npy {
            require(b.size > 10 && b[0] == 0x93.toByte() && String(b, 1, 5, Charsets.ISO_8859_1) == "NUMPY") { "not a .npy file" }
            val le = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN)
            val (headerLen, headerStart) = if (b[6].toInt() == 1) (le.getShort(8).toInt() and 0xffff) to 10 else le.getInt(8) to 12
            require(headerStart + headerLen <= b.size) { "truncated .npy header" }
            val header = String(b, headerStart, headerLen, Charsets.ISO_8859_1)
            val descr = Regex("'descr':\\s*'([^']+)'").find(header)?.groupValues?.get(1) ?: throw IllegalArgumentException("no descr")
            val fortran = Regex("'fortran_order':\\s*True").containsMatchIn(header)
            val shape = (Regex("'shape':\\s*\\(([^)]*)\\)").find(header) ?: throw IllegalArgumentException("no shape"))
                .groupValues[1].split(',').filter { it.isNotBlank() }.map { it.trim().toInt() }
            val n = shape.fold(1) { a, d -> a * d }
            val width = when (descr.substring(1)) { "f4" -> 4; "f8" -> 8; else -> throw IllegalArgumentException("dtype $descr") }
            val buf = ByteBuffer.wrap(b, headerStart + headerLen, b.size - headerStart - headerLen)
                .order(if (descr[0] == '>') ByteOrder.BIG_ENDIAN else ByteOrder.LITTLE_ENDIAN)
            require(buf.remaining() >= n * width) { "data shorter than shape $shape" }
            val raw = FloatArray(n) { if (width == 4) buf.float else buf.double.toFloat() }
            if (!fortran || shape.size < 2) return Npy(shape, raw)
            // Fortran order: the first index varies fastest; rewrite into C order.
            val c = FloatArray(n)
            val idx = IntArray(shape.size)
            for (i in 0 until n) {
                var f = 0; var stride = 1
                for (d in shape.indices) { f += idx[d] * stride; stride *= shape[d] }
                c[i] = raw[f]
                var d = shape.size - 1
                while (d >= 0) { idx[d]++; if (idx[d] < shape[d]) break; idx[d] = 0; d-- }
            }
            return Npy(shape, c)
        }
    }
}

/** What the rule reads from one 30 s unit: loudness (dB), how much it varies, and long pauses. */
class UnitFeatures(val level: Double, val activity: Double, val pauses: Int)

object Analysis {
    const val WAKE = 0
    const val REM = 1
    const val LIGHT = 2
    const val DEEP = 3
    const val EPOCH_SECONDS = 30
    /** The app's own rule: a session counts once 60 units (30 min) were recorded. */
    const val MIN_VALID_UNITS = 60

    private val iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssX").withZone(ZoneOffset.UTC)
    fun fmt(t: Instant?): String? = t?.let { iso.format(it) }

    /**
     * One [UnitFeatures] per 30 s unit of an upload: shape [bands, frames] is one unit, [k, bands,
     * frames] is k units. Values are taken as power, or as dB when any value is negative.
     * Per frame t, E(t) = sum over bands of the power. level = 10·log10(mean E); activity = std(E) /
     * mean(E); pauses = runs of at least 10 s where E stays below a fifth of the unit's median E.
     */
    fun features(npy: Npy): List<UnitFeatures> {
        val s = npy.shape
        require(s.size == 2 || s.size == 3) { "mel shape must be [bands, frames] or [units, bands, frames], got $s" }
        val units = if (s.size == 3) s[0] else 1
        val bands = s[s.size - 2]; val frames = s[s.size - 1]
        require(units > 0 && bands > 0 && frames > 0) { "empty mel $s" }
        val db = npy.data.any { it < 0f }
        return (0 until units).map { u ->
            val e = DoubleArray(frames) { t ->
                var sum = 0.0
                for (b in 0 until bands) {
                    val v = npy.data[(u * bands + b) * frames + t].toDouble()
                    if (!v.isNaN()) sum += if (db) 10.0.pow(v / 10) else v
                }
                sum
            }
            val mean = e.average()
            val sd = sqrt(e.sumOf { (it - mean) * (it - mean) } / frames)
            val quiet = median(e.toList()) / 5
            val minRun = (10.0 * frames / EPOCH_SECONDS).roundToInt().coerceAtLeast(1)
            var pauses = 0; var run = 0
            for (x in e) { if (x < quiet) { run++; if (run == minRun) pauses++ } else run = 0 }
            UnitFeatures(10 * log10(mean + 1e-12), if (mean > 0) sd / mean else 0.0, pauses)
        }
    }

    fun median(xs: List<Double>): Double {
        if (xs.isEmpty()) return 0.0
        val s = xs.sorted(); val m = s.size / 2
        return if (s.size % 2 == 1) s[m] else (s[m - 1] + s[m]) / 2
    }

    /**
     * The staging rule, per unit, against the night's median level M:
     * WAKE when activity >= 0.8 or level >= M + 10 dB; else REM when activity >= 0.4;
     * else DEEP when activity < 0.15 and level <= M; else LIGHT.
     * Codes: 0 wake, 1 REM, 2 light, 3 deep (top to bottom of the hypnogram).
     */
    fun stageOf(u: UnitFeatures, medianLevel: Double): Int = when {
        u.activity >= 0.8 || u.level >= medianLevel + 10 -> WAKE
        u.activity >= 0.4 -> REM
        u.activity < 0.15 && u.level <= medianLevel -> DEEP
        else -> LIGHT
    }

    class Result(
        val stages: List<Int>, val sleepTime: Instant, val wakeTime: Instant, val latency: Int,
        val timeInSleep: Int, val stageTime: IntArray, val stageRatio: IntArray,
        val osaStages: List<Int?>, val ahi: Double, val valid: Boolean,
    )

    /**
     * Epoch i is the i-th uploaded unit (in seq_num order), covering start + 30 s·i.
     * Sleep onset is the first non-wake epoch, final awakening the end of the last one.
     * Valid when at least 60 units came in and the app did not report the session invalid.
     */
    fun analyze(start: Instant, end: Instant, units: List<UnitFeatures>, invalidSent: Boolean): Result {
        val m = median(units.map { it.level })
        val stages = units.map { stageOf(it, m) }
        val first = stages.indexOfFirst { it != WAKE }
        val last = stages.indexOfLast { it != WAKE }
        val sleepTime = if (first < 0) end else minOf(end, start.plusSeconds(EPOCH_SECONDS.toLong() * first))
        val wakeTime = if (first < 0) end else maxOf(sleepTime, minOf(end, start.plusSeconds(EPOCH_SECONDS.toLong() * (last + 1))))
        val counts = IntArray(4).also { c -> stages.forEach { c[it]++ } }
        val asleep = stages.count { it != WAKE } * EPOCH_SECONDS
        val osa = (if (first < 0) IntRange.EMPTY else first..last).map { i -> if (stages[i] == WAKE) null else when (units[i].pauses) { 0 -> 3; 1 -> 2; else -> 1 } }
        val events = units.indices.filter { stages[it] != WAKE }.sumOf { units[it].pauses }
        return Result(
            stages, sleepTime, wakeTime,
            latency = if (first < 0) (end.epochSecond - start.epochSecond).toInt().coerceAtLeast(0) else first * EPOCH_SECONDS,
            timeInSleep = asleep,
            stageTime = IntArray(4) { counts[it] * EPOCH_SECONDS },
            stageRatio = percentages(counts),
            osaStages = osa,
            ahi = if (asleep == 0) 0.0 else (events * 36000.0 / asleep).roundToInt() / 10.0,
            valid = units.size >= MIN_VALID_UNITS && !invalidSent,
        )
    }

    /** Whole percentages that add up to 100 (largest remainder); all 0 when there is nothing. */
    private fun percentages(counts: IntArray): IntArray {
        val total = counts.sum()
        if (total == 0) return IntArray(counts.size)
        val exact = counts.map { it * 100.0 / total }
        val out = IntArray(counts.size) { exact[it].toInt() }
        exact.indices.sortedByDescending { exact[it] - out[it] }.take(100 - out.sum()).forEach { out[it]++ }
        return out
    }

    fun duration(seconds: Int): String {
        val h = seconds / 3600; val m = seconds % 3600 / 60
        return if (h > 0) "${h}h ${m}m" else "${m}m"
    }

    /** The computed part of a report's `session_data` entry (field names as the app's adapters read them). */
    fun json(r: Result): Map<String, Any?> {
        val (wake, rem, light, deep) = r.stageRatio.toList()
        val latencyMin = r.latency / 60
        val title = when {
            r.timeInSleep == 0 -> "No sleep was detected"
            wake >= 20 -> "A restless night"
            deep >= 20 -> "A deep, steady night"
            else -> "A light night"
        }
        val advice = when {
            latencyMin > 30 -> "It took you $latencyMin minutes to fall asleep. Try winding down earlier, away from screens."
            deep < 15 -> "Deep sleep was short. Regular bedtimes and a cool, dark room help."
            wake >= 20 -> "You were awake often. Keep the room quiet and avoid late caffeine."
            else -> "Well done. Keep your routine."
        }
        return linkedMapOf(
            "is_valid" to r.valid,
            "sleep_time" to fmt(r.sleepTime),
            "wake_time" to fmt(r.wakeTime),
            "time_in_sleep" to r.timeInSleep,
            "sleep_latency" to r.latency,
            "sleep_stage" to r.stages,
            "stage_ratio" to mapOf("wake" to wake, "rem" to rem, "light" to light, "deep" to deep),
            "stage_time" to mapOf("wake" to r.stageTime[WAKE], "rem" to r.stageTime[REM], "light" to r.stageTime[LIGHT], "deep" to r.stageTime[DEEP]),
            "description" to mapOf(
                "title" to title,
                "summary" to "You slept ${duration(r.timeInSleep)} and fell asleep after ${duration(r.latency)}. " +
                    "Deep $deep%, REM $rem%, light $light%, awake $wake%.",
                "advice" to advice,
                "tags" to mapOf("first" to duration(r.timeInSleep), "second" to duration(r.latency)),
            ),
            "compare_graph" to mapOf(
                "sleep_latency" to mapOf(
                    "general_average" to "20", "general_description" to "Most people fall asleep within 20 minutes.",
                    "information" to "Sleep latency is the time from going to bed to falling asleep.",
                    "sleep_latency" to r.latency,
                    "state" to when { latencyMin < 10 -> "fast"; latencyMin <= 30 -> "normal"; else -> "slow" },
                    "summary" to "You fell asleep in $latencyMin min.",
                ),
                "deep" to mapOf(
                    "general_average" to "15", "general_description" to "Deep sleep is about 15% of the night on average.",
                    "information" to "Deep sleep restores the body.", "ratio" to deep,
                    "state" to if (deep >= 15) "high" else "low", "summary" to "Deep sleep took $deep% of your night.",
                ),
                "rem" to mapOf(
                    "general_average" to "20~25", "general_description" to "REM sleep is usually 20 to 25% of the night.",
                    "information" to "REM sleep is when most dreams happen.", "ratio" to rem,
                    "state" to when { rem < 20 -> "low"; rem <= 25 -> "normal"; else -> "high" },
                    "summary" to "REM sleep took $rem% of your night.",
                ),
            ),
            // osa.stage per epoch from sleep onset to wake: 3 = stable, 2 = one long pause, 1 = two or more, null = awake.
            "osa" to mapOf("estimated_ahi" to r.ahi, "sleep_time" to fmt(r.sleepTime), "wake_time" to fmt(r.wakeTime), "stage" to r.osaStages),
        )
    }

    /** The sample report shown before a user has any: an 8 h synthetic night run through the same rule. */
    fun dummy(end: Instant, zone: ZoneId): Map<String, Any?> {
        val start = end.minusSeconds(8 * 3600L)
        val units = (0 until 960).map { i ->
            val cycle = (i % 180) / 180.0 // ~90 min cycles
            val activity = when { i < 24 || i > 950 -> 0.9; cycle < 0.35 -> 0.1; cycle < 0.75 -> 0.25; else -> 0.5 }
            UnitFeatures(level = if (cycle < 0.35) 30.0 else 33.0, activity = activity, pauses = if (i % 97 == 0) 1 else 0)
        }
        return linkedMapOf<String, Any?>(
            "date" to end.atZone(zone).toLocalDate().toString(), "state" to "COMPLETE",
            "session_start_time" to fmt(start), "session_end_time" to fmt(end),
            "sleep_note" to "Sample report", "sleep_tags" to emptyList<String>(),
        ) + json(analyze(start, end, units, false))
    }
}
