package ai.asleep.android_aaron.data.source.record

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.data.dao.RecordDao
import ai.asleep.android_aaron.data.entity.record.RecordItem
import ai.asleep.android_aaron.data.repository.RecordLocalRepository
import ai.asleep.android_aaron.service.Mic
import ai.asleep.android_aaron.singleton
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.io.File
import java.nio.FloatBuffer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jetbrains.bio.npy.NpyFile
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** One 30 s unit of a 1 kHz tone in bursts over noise, through the native library and through NoiseReduction. */
@RunWith(AppRunner::class)
class PreprocessingForSleepTest {
    private val signal = FloatArray(Mic.UNIT) { Mic.signal(it.toLong()) }

    /** Sum of squares of [x] over the samples where the tone is on (or off), away from its edges. */
    private fun energy(x: FloatArray, on: Boolean) = x.indices
        .filter { val p = it % Mic.RATE; if (on) p in 400 until 7600 else p in 8400 until 15600 }
        .sumOf { x[it].toDouble() * x[it] }

    /** Mel energy of the frames (hop 400) whose whole window lies where the tone is on (or off), per band. */
    private fun bands(mel: FloatArray, on: Boolean) = DoubleArray(20) { b ->
        (0 until 1201).filter { val p = it * 400 % Mic.RATE; if (on) p in 400..7600 else p in 8400..15600 }
            .sumOf { mel[b * 1201 + it].toDouble() }
    }

    private fun preprocessing(): PreprocessingForSleep<FloatBuffer> {
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, Mic.RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_FLOAT, 3200)
        val dir = Harness.app.getExternalFilesDir(null)!!.path + "/"
        return PreprocessingForSleep(Harness.app, singleton<RecordLocalRepository>(), FloatBuffer.allocate(Mic.UNIT).put(signal), 0, record, dir)
    }

    @Test
    fun aUnitBecomesAToneMelSpectrogramFileAndARecordItem() = runBlocking {
        Harness.freshInstall()
        // recording started 30.5 s before this unit is processed: its seq_num is 0
        Harness.edit { updateRecordStartTime(System.currentTimeMillis() - 30_500) }
        val pre = preprocessing()
        pre.run()

        val file = File(Harness.app.getExternalFilesDir(null), "0_mel.npy")
        val npy = NpyFile.read(file.toPath(), Int.MAX_VALUE)
        assertArrayEquals(intArrayOf(20, 1201), npy.shape)
        val mel = npy.asFloatArray()
        val on = bands(mel, true)
        // 1 kHz sits at the centre of band 6 of 20 Slaney mel bands up to 8 kHz; its neighbours take the rest
        assertEquals(6, on.indices.maxByOrNull { on[it] })
        assertTrue((on[5] + on[6] + on[7]) > 0.99 * on.sum())
        // without noise reduction the tone-free frames carry the noise floor; after it, far less
        val raw = pre.getMelspectrogramFromJNI(signal)
        assertTrue(bands(mel, false).sum() < 0.1 * bands(raw, false).sum())
        assertTrue(energy(pre.noiseReductionDataArray, false) < 0.1 * energy(signal, false))

        val dao = singleton<RecordDao>()
        Harness.waitUntil { runBlocking { dao.getRecordItems().first() }.isNotEmpty() }
        assertEquals(listOf(RecordItem(0, file.path, 0)), dao.getRecordItems().first())
    }

    @Test
    fun noiseReductionLowersTheNoiseKeepsTheToneAndMatchesTheNativeGate() {
        val filtered = NoiseReduction(signal, Mic.RATE, 30, "NOISE_MINIMUM_ENERGY", "SPECTRAL_GATING", 0f).getFilteredSignal()
        assertEquals(signal.size, filtered.size)
        assertTrue(energy(filtered, false) < 0.1 * energy(signal, false))
        // the smoothed mask of the noise bins around the tone takes a share of it too
        assertTrue(energy(filtered, true) > 0.5 * energy(signal, true))
        assertArrayEquals(filtered, preprocessing().getNoiseReductionAudioFromJNI(signal), 1e-3f)
    }
}
