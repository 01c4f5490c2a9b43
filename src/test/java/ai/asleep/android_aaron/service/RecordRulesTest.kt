/*
 * Checks two rules of RecordLocalRepository against the stored record start time, on a fresh
 * install per test. The first is how a time maps to a unit number. The second is what inserting
 * rows with given numbers does to the session's validity and to RecordViewModel's
 * interruptService.
 */
package ai.asleep.android_aaron.service

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.singleton
import ai.asleep.android_aaron.data.entity.record.RecordItem
import ai.asleep.android_aaron.data.repository.RecordLocalRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The recording rules that rest on the recorded units' numbers. */
@RunWith(AppRunner::class)
class RecordRulesTest {
    private lateinit var local: RecordLocalRepository

    @Before
    fun setUp() {
        // Each test starts from a fresh install, so no preference or row from an earlier test
        // applies.
        Harness.freshInstall()
        local = singleton()
    }

    @Test
    fun aUnitIsNumberedByTheWholeThirtySecondsSinceRecordingStarted() {
        Harness.edit { updateRecordStartTime(1_000_000) }
        // Worked example from a start of 1 000 000 ms: 29 999 ms in is under one unit, giving -1;
        // exactly 30 s gives 0; 95 s is three whole units, giving 2.
        assertEquals(-1, local.getSeqNumByTime(0, 1_029_999))
        assertEquals(0, local.getSeqNumByTime(0, 1_030_000))
        assertEquals(2, local.getSeqNumByTime(2, 1_095_000))
    }

    @Test
    fun thirtyMinutesMakeTheSessionValidAndTwentyFourHoursStopTheService() {
        val viewModel = singleton<RecordViewModel>()
        var interrupt: Boolean? = null
        // observeForever needs no lifecycle owner and sees every value posted.
        viewModel.interruptService.observeForever { interrupt = it }
        // Unit 59 is the 60th, and 60 × 30 s is 30 min. That makes the session valid while
        // interrupt stays false.
        local.insertRecordItem(RecordItem(59, "59_mel.npy", 59))
        Harness.waitUntil { Harness.stored().validSession }
        assertEquals(false, interrupt)

        // Unit 2879 is the 2880th, and 2880 × 30 s is 86 400 s, or 24 hours. That turns interrupt
        // to true.
        local.insertRecordItem(RecordItem(2879, "2879_mel.npy", 2879))
        Harness.waitUntil { interrupt == true }
    }
}
