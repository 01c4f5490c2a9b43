/*
 * Writes sleep notes through SleepNoteDetailActivity in two places and checks where each ends up.
 * From a report, the note and its tag reach the night on the server. Before sleep, they are kept
 * in the app's preferences as the text plus a JSON array of tag keys. Both paths go through
 * writeNote, which returns the start intent and the finished screen so a caller can hand the
 * result back to the opener.
 */
package ai.asleep.android_aaron.report

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.presentation.report.ReportUiState
import ai.asleep.android_aaron.presentation.sleep.note.SleepNoteDetailActivity
import ai.asleep.android_aaron.presentation.MainActivity
import android.content.Intent
import android.view.View
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Sleep notes with tags, written for a report (to the server) and before sleep (kept on the device). */
@RunWith(AppRunner::class)
class SleepNoteJobTest {
    /**
     * Runs after every test so pacing started by paceFrames never outlives it.
     */
    @After fun unpace() = ReportFixture.endPacing()

    /** Opens the note screen from [root] (a note item titled [title]), writes a note with the Caffeine tag and saves. */
    private fun writeNote(root: View, title: String, text: String): Pair<Intent, SleepNoteDetailActivity> {
        ReportFixture.tap(root, title)
        // The intent is kept because the report test needs it to hand the note screen's result
        // back to MainActivity.
        val request = Harness.nextStarted()
        val screen = Harness.launch<SleepNoteDetailActivity>(request)
        val note = screen.get()
        ReportFixture.type(note.window.decorView, text)
        ReportFixture.tap(note.window.decorView, "Caffeine")
        ReportFixture.tap(note.window.decorView, "Save")
        // Save finishes the screen; the test waits for that before tearing the activity down.
        ReportFixture.waitUntil { note.isFinishing }
        screen.pause().stop().destroy() // as the system does with a finished activity
        return request to note
    }

    @Test
    fun noteEditedFromAReportIsStoredOnTheServerAndShownOnItsPage() {
        ReportFixture.login()
        ReportFixture.paceFrames()
        val night = ReportFixture.night(LocalDate.now().minusDays(1), 7, 60)
        val main = ReportFixture.openReportTab()
        val model = ReportFixture.model(main)
        val root = ReportFixture.fragment(main)!!.requireView()
        ReportFixture.waitUntil { model.uiState.value == ReportUiState.Default }

        // Tapping the note item on the report page opens the note screen for that night.
        val (request, note) = writeNote(root, "How are you tonight?", "Late coffee")
        ReportFixture.waitUntil { night.note == "Late coffee" }
        // The tag reaches the server as its key, not as the "Caffeine" label shown on screen.
        assertEquals(listOf("sleepnote_tag_caffeine"), night.tags)
        // The note screen's result is passed back to MainActivity here; after that, the report
        // page shows the note and its tag.
        shadowOf(main.get()).receiveResult(request, shadowOf(note).resultCode, shadowOf(note).resultIntent)
        ReportFixture.waitUntil { Harness.texts(root).containsAll(listOf("Late coffee", "Caffeine")) }
    }

    @Test
    fun noteWrittenBeforeSleepIsKeptWithItsTagsAndReadBack() {
        ReportFixture.login()
        ReportFixture.paceFrames()
        // MainActivity is started without openReportTab, on the screen that shows the before-sleep
        // note item.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = main.get().window.decorView
        ReportFixture.waitUntil { Harness.texts(root).contains("How are you tonight?") }
        // No result is handed back here, yet the screen still shows the note once it is stored.
        writeNote(root, "How are you tonight?", "Long walk")
        ReportFixture.waitUntil { Harness.stored().sleepNoteText == "Long walk" }
        // Tags are kept as a JSON array string of keys.
        assertEquals("[\"sleepnote_tag_caffeine\"]", Harness.stored().sleepNoteTags)
        ReportFixture.waitUntil { Harness.texts(root).containsAll(listOf("Long walk", "Caffeine")) }
    }
}
