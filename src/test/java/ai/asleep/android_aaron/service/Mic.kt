package ai.asleep.android_aaron.service

import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.data.entity.request.GuestLoginRequest
import ai.asleep.android_aaron.data.entity.request.Terms
import ai.asleep.android_aaron.data.repository.ApiRepository
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import android.media.AudioRecord
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.ParameterizedType
import java.time.Duration
import javax.inject.Provider
import kotlin.math.PI
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowSystemClock

/**
 * The microphone behind Robolectric's AudioRecord: [units] × 30 s of a tone in bursts over noise, in real time
 * (the device clock moves on with every read, as a real microphone's reads take), then a read blocks until the
 * recorder's thread is interrupted or more [units] are allowed.
 */
class Mic(@Volatile var units: Int) : ShadowAudioRecord.AudioRecordSource {
    private var served = 0L
    private val lock = Object()

    override fun readInFloatArray(data: FloatArray, offset: Int, size: Int, blocking: Boolean): Int {
        // the first read is discarded by RecordForSleep, and a unit is handed on by the read after it fills
        synchronized(lock) {
            while (served >= units * UNIT + 2L * size) {
                try { lock.wait() } catch (e: InterruptedException) { Thread.currentThread().interrupt(); return 0 }
            }
        }
        for (i in 0 until size) data[offset + i] = signal(served + i) / 10f  // RecordForSleep applies a gain of 10
        served += size
        ShadowSystemClock.advanceBy(Duration.ofMillis(size * 1000L / RATE))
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

/** The app's own singleton of type [T], from its Hilt component. */
inline fun <reified T> singleton(): T {
    val component = (Harness.app as GeneratedComponentManager<*>).generatedComponent()
    val field = component.javaClass.declaredFields.first {
        val type = it.genericType
        type is ParameterizedType && type.rawType == Provider::class.java && type.actualTypeArguments[0] == T::class.java
    }
    field.isAccessible = true
    return (field.get(component) as Provider<*>).get() as T
}

/** J1's guest login (every term agreed), stored as AgreementViewModel stores it. */
fun guestLogin(): String = runBlocking {
    val api = singleton<ApiRepository>()
    val terms = api.getTerms().await().result.terms.map { Terms(true, it.key) }
    val login = api.requestGuestLogin(GuestLoginRequest(null, terms)).await().result
    singleton<UserPreferencesRepository>().updateUserInfo(login.email, login.tokens?.accessToken, login.tokens?.refreshToken)
    login.customerUuid
}
