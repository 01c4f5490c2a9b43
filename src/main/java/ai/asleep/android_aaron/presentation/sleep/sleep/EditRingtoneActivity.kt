/*
 * Hosts the alarm-sound picker screen: the remote config title and sound list are read inside the
 * composition and passed, with the shared view model, to EditRingtoneScreen, whose callback
 * finishes the activity.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep

import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.theme.AaronTheme
import ai.asleep.android_aaron.utils.trackEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class EditRingtoneActivity : Hilt_EditRingtoneActivity() {

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    private val viewModel: EditRingtoneViewModel by viewModels()

    companion object {

        fun newIntent(context: Context): Intent =
            Intent(context, EditRingtoneActivity::class.java)
                
        private val LOG get() = Timber.tag("EditRingtoneActivity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AaronTheme {
                val title = remoteConfigManager.alarmSoundChangeTitle()
                val cache = remoteConfigManager.alarmSounds()
                // A null sound list becomes an empty one, so the screen never gets null.
                EditRingtoneScreen(title, cache ?: emptyList(), viewModel) { finish() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from other screens.
        trackEvent("report_statistics")
    }

    override fun onStop() {
        super.onStop()
        // Playback stops once the activity is hidden, so sound does not continue in the
        // background.
        viewModel.stopRingtone()
    }
}
