/*
 * Shows the alarm ringing screen over the lock screen and keeps the display on until the activity
 * is destroyed. onCreate binds the layout, fills its texts from RemoteConfigManager and wires
 * LiveData observers. The loading state toggles an overlay, moveToNextActivity opens
 * SleepReviewActivity, fetchState values open error dialogs, and interruptService sends the user
 * back to MainActivity in a cleared task. Tapping the wake-up text stops RecordService and asks
 * RingingViewModel to close the session, and the outcome comes back through those observers.
 */
package ai.asleep.android_aaron.presentation.ringing

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.databinding.ActivityRingingBinding
import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.presentation.base.FetchState
import ai.asleep.android_aaron.presentation.sleep.sleepreview.SleepReviewActivity
import ai.asleep.android_aaron.service.RecordService
import ai.asleep.android_aaron.service.RecordViewModel
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.EventObserver
import ai.asleep.android_aaron.utils.convertTo12FormatString
import ai.asleep.android_aaron.utils.trackEvent

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class RingingActivity : Hilt_RingingActivity() {

    private lateinit var binding: ActivityRingingBinding

    @Inject lateinit var remoteConfigManager: RemoteConfigManager

    private val viewModel: RingingViewModel by viewModels()
    /**
     * Scoped to this activity; its interruptService flag drives the jump back to MainActivity.
     */
    private val androidViewModel: RecordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ringing)
        binding.activity = this

        Timber.d("Start Alarm!!")
        keepScreenOn()

        loadingFetch()

        // Any emitted value triggers navigation; the value itself is ignored.
        viewModel.moveToNextActivity.observe(this) {
            startNextActivity()
        }

        observeExceptionFetch()

        binding.tvRingingWakeUp.setOnClickListener {
            trackEvent(EventCategory.CLICK_WAKEUP_TRACKING, "ringing")
            // Recording stops here, and closeSession reports back through loadingLiveData,
            // moveToNextActivity and fetchState rather than a return value.
            stopService(Intent(this, RecordService::class.java))
            viewModel.closeSession()
        }

        // Uses the current clock time, not a stored alarm time. At 07:05, hour 7 and minutes 5 go
        // to convertTo12FormatString, and that string fills the remote template's placeholder. If
        // the template is null, the text view gets null.
        Calendar.getInstance().apply { this.time = Date() }.let {
            Pair(it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE))
        }.apply {
            val (hour, minutes) = this
            binding.tvAlarmTime.text =
                remoteConfigManager.alarmSettingBodyShort()?.format(
                    convertTo12FormatString(hour, minutes)
                )
        }

        binding.tvMessage.text = remoteConfigManager.ringingBody()
        binding.tvRingingWakeUp.text = remoteConfigManager.trackingButtonWakeup()

        androidViewModel.interruptService.observe(this) { isInterrupt ->
            if (isInterrupt) {
                // NEW_TASK together with CLEAR_TASK replaces the whole task, so Back cannot return
                // to the ringing screen. finish() also closes this instance.
                Intent(this, MainActivity::class.java).apply {
                    flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }.apply {
                    startActivity(this)
                }
                finish()
            }
        }
    }


    private fun observeExceptionFetch() {
        // Each fetchState value maps to one dialog whose only button does nothing beyond closing
        // it. Any state other than REQUEST_ERROR or SERVER_ERROR falls to the common dialog.
        viewModel.fetchState.observe(this, EventObserver {
            when(it) {
                FetchState.REQUEST_ERROR -> {
                    val message =
                        AlertDialog.Builder(this).apply {
                            setTitle(remoteConfigManager.requestErrorAlertTitle())
                            setMessage(remoteConfigManager.requestErrorAlertBody())
                            setPositiveButton(remoteConfigManager.requestErrorAlertOk()) { _, _ ->
                                //Nothing
                            }
                        }
                    message.show()

                }
                FetchState.SERVER_ERROR -> {
                    val message =
                        AlertDialog.Builder(this).apply {
                            setTitle(remoteConfigManager.serverErrorAlertTitle())
                            setMessage(remoteConfigManager.serverErrorAlertBody())
                            setPositiveButton(remoteConfigManager.serverErrorAlertOk()) { _, _ ->
                                //Nothing
                            }
                        }
                    message.show()
                }

                else -> {
                    val message =
                        AlertDialog.Builder(this).apply {
                            setTitle(remoteConfigManager.commonErrorAlertTitle())
                            // The common body template is formatted with the contact email
                            // address; a null template leaves the message null.
                            setMessage(
                                remoteConfigManager.commonErrorAlertBody()?.format(
                                    remoteConfigManager.emailAddress()
                                )
                            )
                            setPositiveButton(remoteConfigManager.commonErrorAlertOk()) { _, _ ->
                                //Nothing
                            }
                        }
                    message.show()
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(100)
        trackEvent("ringing")
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseScreenOn()
    }

    private fun keepScreenOn() {
        // On API 27 and above, the activity methods turn the screen on and show it over the lock
        // screen. Older versions use window flags instead, which also dismiss the keyguard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true)
            setShowWhenLocked(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        // Added on both paths and cleared only in onDestroy via releaseScreenOn.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun releaseScreenOn() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun loadingFetch() {
        viewModel.loadingLiveData.observe(this) { loading ->
            if (loading)
                // true shows the clLoading overlay; false uses GONE, so it takes no layout space.
                binding.clLoading.visibility = View.VISIBLE
            else
                binding.clLoading.visibility = View.GONE
        }
    }

    /**
     * finish() keeps the ringing screen out of the back stack once the review screen opens.
     */
    private fun startNextActivity(){
        Intent(this, SleepReviewActivity::class.java).apply {
            startActivity(this)
        }
        finish()
    }
    companion object {
        private const val EXTRA_SOURCE = "EXTRA_SOURCE"

        private val LOG
            get() = Timber.tag(RingingActivity::class.java.simpleName)

        /**
         * Builds the launch intent, storing source (possibly null) under EXTRA_SOURCE. The flags
         * start the screen in a fresh task, clearing any existing one.
         */
        fun newIntent(
            context: Context,
            source: String? = null
        ): Intent {
            return Intent(context, RingingActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(EXTRA_SOURCE, source)
            }
        }
    }
}
