/*
 * Shows the sleep report as a Compose screen and turns each user action on it into navigation,
 * analytics events or ViewModel calls. onCreate registers a result launcher that the sleep note
 * editor returns through, and a returned session id with its note text and tags goes to
 * viewModel.updateSleepNote. onCreateView hosts ReportScreen inside a ComposeView and wires its
 * callbacks to other activities, a delete confirmation dialog, a tab switch in MainActivity and a
 * support email built by emailIntent. The launcher has to exist before the view is created,
 * because the onEditSleepNote callback uses it.
 */
package ai.asleep.android_aaron.presentation.report

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.presentation.base.WebViewActivity
import ai.asleep.android_aaron.presentation.sleep.note.SleepNoteDetailActivity
import ai.asleep.android_aaron.theme.AaronTheme
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.getTimeZone
import ai.asleep.android_aaron.utils.trackEvent

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.source.kotfirebase.abs.remoteconfig.KotRemoteConfig

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

/**
 * Hilt field-injects remoteConfigManager, which only emailIntent reads.
 */
@AndroidEntryPoint
class ReportFragment : Hilt_ReportFragment() {
    /**
     * viewModels() scopes the ViewModel to this fragment, so the Compose screen and the activity
     * result callback act on the same instance and it outlives configuration changes.
     */
    private val viewModel: ReportViewModel by viewModels()

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    /**
     * Set in onCreate, because the Activity Result API requires registration before the fragment
     * is started, not at click time.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data
            // A cancelled edit, or a result that carries no Intent, is ignored and nothing is
            // updated.
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                val sessionId = data.getStringExtra("EXTRA_SESSION_ID")
                val noteText = data.getStringExtra("EXTRA_SLEEP_NOTE")
                // Any of these extras can come back null if the editor did not put it.
                val tags = data.getStringArrayListExtra("EXTRA_SLEEP_NOTE_TAGS")

                Timber.tag("alex").d("activity result : ${result.resultCode}, sessionId: $sessionId, noteText : $noteText, tags: $tags")
                // With no session id there is no note to update, so that case is dropped, while a
                // null note text or null tags are passed through unchanged.
                sessionId?.let {
                    viewModel.updateSleepNote(it, noteText, tags)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AaronTheme {
                    ReportScreen(
                        model = viewModel,
                        onTimeSeriesClick = { fromDate, toDate ->
                            trackEvent(EventCategory.CLICK_STATISTICS_REPORT, "report")
                            startActivity(TimeSeriesActivity.newIntent(this.context, dateLte = toDate, dateGte = fromDate))
                        },
                        onSleepImageClicked = { isCreatedSleepImages, sessionId ->
                            trackEvent(EventCategory.CLICK_SLEEP_IMAGE_REPORT, mutableMapOf("report_id" to sessionId))
                            if (isCreatedSleepImages) {
                                // If the session already has sleep images, they are shown.
                                startActivity(SleepImageActivity.newIntent(this.context, sessionId))
                            } else {
                                // Otherwise the input screen opens so images can be created for
                                // this session.
                                startActivity(SleepImageInputActivity.newIntent(this.context, sessionId))
                            }
                        },
                        onEditSleepNote = { sessionId, date, tags ->
                            activityResultLauncher.launch(
                                SleepNoteDetailActivity.newIntent(
                                    this.context,
                                    sessionId,
                                    date,
                                    tags?.let { ArrayList(it) }
                                )
                            )
                        },
                        onSuggestionClicked = { url ->
                            startActivity(WebViewActivity.newIntent(this.context, url))
                        },
                        onEraseReportClicked = { sessionId, userUuid ->
                            trackEvent(EventCategory.CLICK_ERASE_REPORT, mutableMapOf("report_id" to userUuid))
                            AlertDialog.Builder(this.context)
                                .setTitle(
                                    KotRemoteConfig.getRemoteString(
                                        RemoteConfigManager.ConfigParam.REPORT_ERASE_ALERT_TITLE.key
                                    )
                                )
                                .setMessage(
                                    KotRemoteConfig.getRemoteString(
                                        RemoteConfigManager.ConfigParam.REPORT_ERASE_ALERT_BODY.key
                                    )
                                )
                                .setPositiveButton(
                                    KotRemoteConfig.getRemoteString(
                                        RemoteConfigManager.ConfigParam.REPORT_ERASE_ALERT_DELETE.key
                                    )
                                ) { dialog, _ ->
                                    viewModel.deleteSleepSession(sessionId)
                                    // Only this button calls deleteSleepSession; the other button
                                    // just closes the dialog. The title, message and both button
                                    // labels are read from remote config keys, not app resources.
                                    dialog.dismiss()
                                }
                                .setNegativeButton(
                                    KotRemoteConfig.getRemoteString(
                                        RemoteConfigManager.ConfigParam.REPORT_ERASE_ALERT_NODELETE.key
                                    )
                                ) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .show()
                        },
                        goToAlarm = {
                            trackEvent(EventCategory.CLICK_GO_TO_ALARM_SETTING_REPORT, "report")
                            val activity = activity
                            if (activity is MainActivity) {
                                // The tab switch only happens when the host is MainActivity; under
                                // any other host the click only records the analytics event.
                                activity.moveTab(R.id.item_nav_sleep)
                            }
                        },
                        onEmail = { uuid ->
                            emailIntent(uuid)
                        })
                }
            }
        }
    }

    /**
     * Opens an app chooser for a support email. The recipient, subject, opening text and chooser
     * title come from remote config, and a block with the device model, SDK level, release, app
     * version, build, time zone and the given uuid is appended below the opening text.
     */
    private fun emailIntent(uuid: String) {
        val email = Intent(Intent.ACTION_SENDTO).apply {
            type = "message/rfc822"
            // Uri.encode percent-encodes the address and subject so characters such as spaces, '?'
            // or '&' cannot break the mailto query.
            val address = Uri.encode(remoteConfigManager.emailAddress())
            val subject = Uri.encode(remoteConfigManager.emailTitle())
            // Body followed by device and app details for support
            val body = String.format(
                "\n\n\n%s\n" +
                    "------------------------------\n" +
                    "Device: %s\n" +
                    "OS version: %d(android %s)\n" +
                    "App Version: %s\n" +
                    "App build: %s\n" +
                    "Timezone: %s\n" +
                    "UUID: %s\n",
                remoteConfigManager.emailBody(), Build.MODEL, Build.VERSION.SDK_INT, Build.VERSION.RELEASE, "2.2.1", 20208, getTimeZone(), uuid
            )
            // The body is encoded the same way. For example, a subject "Need help" becomes
            // "Need%20help", and the body's newlines become "%0A", giving
            // mailto:address?subject=Need%20help&body=....
            data = Uri.parse("mailto:$address?subject=$subject&body=" + Uri.encode(body))
        }
        // Wrapping the intent in a chooser lets the user pick the mail app, with the dialog titled
        // by remoteConfigManager.emailButton().
        startActivity(Intent.createChooser(email, remoteConfigManager.emailButton()))
    }
}
