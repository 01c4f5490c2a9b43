/*
 * Picks the second ringtone from the Sleep tab's alarm sound screen and checks three things: the
 * preview, the stored key and the label back on the tab. The view model's private mediaPlayer is
 * read by reflection so its Robolectric state can be checked both while playing and after the
 * screen stops.
 */
package ai.asleep.android_aaron.sleep

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.presentation.sleep.sleep.EditRingtoneActivity
import ai.asleep.android_aaron.presentation.sleep.sleep.EditRingtoneViewModel
import android.media.MediaPlayer
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(AppRunner::class)
class EditRingtoneTest {
    /** Sleep tab → alarm sound → the second ringtone: previewed, stored, shown on the tab; the preview stops with the screen. */
    @Test
    fun choosingARingtonePreviewsAndStoresIt() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() } // the device can play the app's raw sounds
        Harness.signIn()
        val main = SleepFixture.sleepTab().get()
        Harness.click(main.window.decorView, "Alarm sound")
        // Clicking "Alarm sound" only asks the system to start the screen; the test launches that
        // intent itself.
        val screen = Harness.launch<EditRingtoneActivity>(Harness.nextStarted())
        val root = screen.get().window.decorView
        Harness.waitUntil { "Loud bell" in Harness.texts(root) }
        Harness.click(root, "Loud bell")

        val viewModel = ViewModelProvider(screen.get())[EditRingtoneViewModel::class.java]
        // Reading the field by reflection ties the test to the name mediaPlayer; renaming that
        // field breaks the test.
        val player = EditRingtoneViewModel::class.java.getDeclaredField("mediaPlayer")
            .apply { isAccessible = true }.get(viewModel) as MediaPlayer
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
        // "Loud bell" is stored under the key alarmsoundchange_sound_2.
        Harness.waitUntil { Harness.stored().ringtoneKey == "alarmsoundchange_sound_2" }
        Harness.waitUntil { "Loud bell" in Harness.texts(main.window.decorView) }
        // Pausing and stopping the screen, without destroying it, is enough to take the player to
        // END.
        screen.pause().stop()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }
}
