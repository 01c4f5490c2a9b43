package ai.asleep.android_aaron.service

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.singleton
import ai.asleep.android_aaron.data.dao.RecordDao
import ai.asleep.android_aaron.data.entity.record.RecordItem
import ai.asleep.android_aaron.data.repository.RecordLocalRepository
import android.os.Looper
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jetbrains.bio.npy.NpyFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** The running RecordService records, preprocesses and uploads; and the upload's error branches. */
@RunWith(AppRunner::class)
class RecordServiceTest {
    private val mic = Mic(0)
    private lateinit var service: ServiceController<RecordService>
    private lateinit var sessionId: String
    private val server get() = Harness.server
    private val requests = java.util.concurrent.CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server.log = { requests += it }
        mic.install()
        Harness.signIn()
        service = startTracking().second
        sessionId = Harness.stored().sessionId
    }

    @After
    fun tearDown() {
        server.log = null
        stopTracking(service)
    }

    private fun rows() = runBlocking { singleton<RecordDao>().getRecordItems().first() }

    /** The app numbers a unit by the wall clock since recording started: 30 s of it pass by moving that start back. */
    private fun thirtySecondsPass() = Harness.stored().recordStartTime.let { Harness.edit { updateRecordStartTime(it - 30_000) } }

    /** A mel unit as PreprocessingForSleep leaves it for the upload: a .npy file and its row. */
    private fun recordedUnit(seq: Int): RecordItem {
        val file = File(Harness.app.getExternalFilesDir(null), "${seq}_mel.npy")
        NpyFile.write(file.toPath(), FloatArray(20 * 1201) { 1f + it % 7 }, intArrayOf(20, 1201))
        return RecordItem(seq, file.path, seq).also { singleton<RecordLocalRepository>().insertRecordItem(it) }
    }

    @Test
    fun twoRecordedUnitsReachTheServerAsMelSpectrogramsAndLeaveNothingBehind() {
        thirtySecondsPass()
        mic.allow(1)
        Harness.waitUntil(60_000) { server.session(sessionId)!!.uploads.containsKey(0) }
        thirtySecondsPass()
        mic.allow(2)
        Harness.waitUntil(60_000) { server.session(sessionId)!!.uploads.containsKey(1) }

        val uploads = server.session(sessionId)!!.uploads
        assertEquals(setOf(0, 1), uploads.keys)
        uploads.values.forEach { assertEquals(listOf(20, 1201), it.shape) }
        assertEquals(listOf("0_mel.npy", "1_mel.npy"), uploads.values.map { it.fileName })
        Harness.waitUntil { rows().isEmpty() && Harness.app.getExternalFilesDir(null)!!.list()!!.none { it.endsWith("_mel.npy") } }
        // every read's loudness reaches the tracking screen's feed: about 24 dB for the noise, 56 dB with the tone
        assertTrue(Harness.stored().soundDecibel > 20f)
    }

    @Test
    fun aRefusedUploadStopsTheServiceAndClosesTheSessionAsUnexpected() {
        val session = server.session(sessionId)!!
        session.state = "CLOSED"    // the server no longer takes this session's data: 403
        // reopened once refused, so that the app's own close is what closes it
        server.log = { requests += it; if (it.contains("/mel-data/") && it.endsWith("403")) session.state = "OPEN" }
        Harness.edit { updateSoundDecibel(1f) }
        recordedUnit(0)

        Harness.waitUntil { session.end != null }
        assertEquals("CLOSED", session.state)
        assertEquals(1, session.unexpected)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        // recording stopped (its loudness feed cleared), the session closed and the interrupt consumed
        Harness.waitUntil { Harness.stored().soundDecibel == 0f && !Harness.stored().isOpenSession && !Harness.stored().isInterruptService }
        assertTrue(rows().isEmpty())
    }

    @Test
    fun aFailedUploadIsRetriedWithTheSessionReadAgain() {
        Harness.edit { updateSessionId("gone") }
        recordedUnit(3)
        Harness.waitUntil { requests.any { it.contains("/gone/mel-data/3") && it.endsWith("404") } }
        Harness.edit { updateSessionId(sessionId) }

        // the first retry comes 5 s later (the upload waits on the main looper's clock)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        Harness.waitUntil { server.session(sessionId)!!.uploads.containsKey(3) }
        Harness.waitUntil { rows().isEmpty() }
        assertFalse(File(Harness.app.getExternalFilesDir(null), "3_mel.npy").exists())
    }
}
