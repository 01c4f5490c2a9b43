package ai.asleep.android_aaron.service

import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.presentation.sleep.tracking.TrackingActivity
import android.content.Intent
import android.media.AudioRecord
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import kotlin.math.PI
import kotlin.math.sin
import kotlin.random.Random
import org.robolectric.shadows.ShadowAudioRecord

/**
 * The microphone behind Robolectric's AudioRecord: [units] × 30 s of a tone in bursts over noise, then a read blocks
 * (as a microphone's does) until the recorder's thread is interrupted or more units are allowed.
 */
class Mic(@Volatile var units: Int) : ShadowAudioRecord.AudioRecordSource {
    private var served = 0L
    private val lock = Object()

    override fun readInFloatArray(data: FloatArray, offset: Int, size: Int, blocking: Boolean): Int {
        // the first read is discarded by RecordForSleep, and a unit is handed on by the read after it fills
        synchronized(lock) {
            while (served >= units * UNIT + 2L * size) {
                try { lock.wait() } catch (e: InterruptedException) {
                    // stopped: nothing read, silence left (its 0 dB may reach the loudness feed after the stop's clear)
                    data.fill(0f, offset, offset + size)
                    Thread.currentThread().interrupt()
                    return 0
                }
            }
        }
        for (i in 0 until size) data[offset + i] = signal(served + i) / 10f  // RecordForSleep applies a gain of 10
        served += size
        return size
    }

    fun allow(units: Int) = synchronized(lock) { this.units = units; lock.notifyAll() }

    fun install() = ShadowAudioRecord.setSourceProvider { _: AudioRecord -> this }

    companion object {
        const val RATE = 16_000
        const val UNIT = 30 * RATE
        const val TONE_HZ = 1000.0
        private val noise = Random(7).let { r -> FloatArray(RATE) { (r.nextFloat() - 0.5f) * 0.02f } }

        /** A 1 kHz tone (0.3) during the first half of every second, over white noise (±0.01) throughout. */
        fun toneOn(n: Long) = n % RATE < RATE / 2
        fun signal(n: Long): Float =
            noise[(n % RATE).toInt()] + if (toneOn(n)) 0.3f * sin(2 * PI * TONE_HZ * n / RATE).toFloat() else 0f
    }
}

/**
 * Going to bed as the app runs it: TrackingActivity opens a session on the stand-in server and asks the system to
 * start RecordService, which is started here with that intent as the system would.
 */
fun startTracking(): Pair<ActivityController<TrackingActivity>, ServiceController<RecordService>> {
    val activity = Robolectric.buildActivity(TrackingActivity::class.java).setup()
    var intent: Intent? = null
    Harness.waitUntil { intent = shadowOf(Harness.app).nextStartedService; intent != null }
    return activity to Robolectric.buildService(RecordService::class.java, intent).create().startCommand(0, 1)
}

/**
 * Stops the service as the system does and waits for its stop to finish: the recorder's thread joined, then the
 * rows and the loudness feed cleared on the main thread (a stop left half done would hold up the preference store).
 */
fun stopTracking(service: ServiceController<RecordService>) {
    Harness.edit { updateSoundDecibel(1f) }
    service.destroy()
    Harness.waitUntil { Harness.stored().soundDecibel == 0f }
}
