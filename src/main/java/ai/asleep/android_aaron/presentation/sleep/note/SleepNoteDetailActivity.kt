/*
 * Hosts the sleep note editor: callers build the launch intent with newIntent, and onCreate seeds
 * SleepNoteDetailViewModel from its extras before the Compose screen edits that view model
 * directly. Each pause saves the note through updateSleepNote. finish returns the session id, note
 * text and tags to the caller under the same extra keys.
 */
package ai.asleep.android_aaron.presentation.sleep.note

import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.theme.AaronTheme
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class SleepNoteDetailActivity : Hilt_SleepNoteDetailActivity() {

    companion object {
        const val EXTRA_SESSION_ID = "EXTRA_SESSION_ID"
        const val EXTRA_SLEEP_NOTE = "EXTRA_SLEEP_NOTE"
        const val EXTRA_SLEEP_NOTE_TAGS = "EXTRA_SLEEP_NOTE_TAGS"
        private val LOG get() = Timber.tag("SleepNoteDetailActivity")

        /**
         * Null arguments are still stored as extras; onCreate reads them back as null and skips
         * them, so the view model keeps its defaults of no session id, empty text and no tags.
         */
        fun newIntent(
            context: Context,
            sessionId: String?,
            sleepNote: String?,
            sleepNoteTags: ArrayList<String>?,
        ): Intent = Intent(context, SleepNoteDetailActivity::class.java).apply {
            putExtra(EXTRA_SESSION_ID, sessionId)
            putExtra(EXTRA_SLEEP_NOTE, sleepNote)
            putStringArrayListExtra(EXTRA_SLEEP_NOTE_TAGS, sleepNoteTags)
        }
    }

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    private val viewModel: SleepNoteDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These reads run once per view model, not as part of composition: a configuration change
        // keeps the view model and hands on lastNonConfigurationInstance, so edits are not reset.
        if (lastNonConfigurationInstance == null) {
            intent.getStringExtra(EXTRA_SESSION_ID)?.let { viewModel.sessionId = it }

            intent.getStringExtra(EXTRA_SLEEP_NOTE)?.let { viewModel.sleepNoteText = it }

            intent.getStringArrayListExtra(EXTRA_SLEEP_NOTE_TAGS)?.let { viewModel.initTagList(it) }
        }
        // Both confirm and back go through the overridden finish, so either path hands back the
        // edited values.
        setContent {
            AaronTheme {
                SleepNoteDetailScreen(
                    remoteConfigManager = remoteConfigManager,
                    viewModel = viewModel,
                    onConfirmButtonClick = { finish() },
                    onNavigationBack = { finish() },
                )
            }
        }
    }

    /**
     * The result is built from live view model state, so it is RESULT_OK even when the user leaves
     * with back. The tag set is copied into an ArrayList because the extra needs one, and
     * mutableSetOf keeps insertion order.
     */
    override fun finish() {
        Intent().apply {
            putExtra(EXTRA_SESSION_ID, viewModel.sessionId)
            putExtra(EXTRA_SLEEP_NOTE, viewModel.sleepNoteText)
            putStringArrayListExtra(EXTRA_SLEEP_NOTE_TAGS, ArrayList(viewModel.selectedTagList))
        }.also {
            setResult(Activity.RESULT_OK, it)
        }

        super.finish()
    }

    /**
     * Pause also follows finish, so this saves on exit as well as on backgrounding; each call
     * starts a separate background write.
     */
    override fun onPause() {
        super.onPause()

        viewModel.updateSleepNote()
    }
}
