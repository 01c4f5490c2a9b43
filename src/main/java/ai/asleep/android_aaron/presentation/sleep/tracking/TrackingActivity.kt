/*
 * Shows the sleep-tracking screen while RecordService records, and routes the user onward when the
 * session ends, the alarm rings or the service is interrupted. On each resume, if the service is
 * not running, the activity asks TrackingViewModel to create a session and, on success, starts the
 * service in the foreground. The activity reacts to LiveData from TrackingViewModel and
 * RecordViewModel by opening SleepReviewActivity, RingingActivity or MainActivity. Wake-up, back
 * press and fetch errors open AlertDialogs whose texts come from RemoteConfigManager. The last
 * error dialog is kept in alertDialog so onDestroy can dismiss it.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.entity.response.QuoteResponse
import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.presentation.base.FetchState
import ai.asleep.android_aaron.presentation.ringing.RingingActivity
import ai.asleep.android_aaron.presentation.sleep.quote.QuoteActivity
import ai.asleep.android_aaron.presentation.sleep.sleepreview.SleepReviewActivity
import ai.asleep.android_aaron.service.RecordService
import ai.asleep.android_aaron.service.RecordViewModel
import ai.asleep.android_aaron.theme.AaronTheme
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.EventObserver
import ai.asleep.android_aaron.utils.convertToHHMMFormatString
import ai.asleep.android_aaron.utils.getMinutesMessage
import ai.asleep.android_aaron.utils.getNowUTCTime
import ai.asleep.android_aaron.utils.trackEvent

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat

import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.disposables.CompositeDisposable

import timber.log.Timber

import javax.inject.Inject

@AndroidEntryPoint
class TrackingActivity : Hilt_TrackingActivity() {
    /**
     * Holds the most recent error dialog from observeExceptionFetch or onResume so onDestroy can
     * dismiss it if it is still showing; each new error dialog replaces the reference, and wake-up
     * dialogs are not stored here.
     */
    private var alertDialog: AlertDialog? = null

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager
    private val viewModel: TrackingViewModel by viewModels()
    /**
     * Created on first access; the only use here is clear() in onDestroy.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Supplies interruptService, which is observed in onCreate.
     */
    private val androidViewModel: RecordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each emission opens the sleep review screen and finishes this activity; the emitted
        // value is ignored.
        viewModel.moveToNextActivity.observe(this) {
            startNextActivity()
        }
        observeExceptionFetch()

        // On true, MainActivity is started with NEW_TASK and CLEAR_TASK, which drops this task's
        // back stack, and this activity is also finished; false is ignored.
        androidViewModel.interruptService.observe(this) {
            if (it) {
                Intent(this, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(this)
                }
                finish()
            }
        }
        // On true the ringing screen is launched, and its CLEAR_TASK flag removes this activity
        // from the task.
        viewModel.hasRang().observe(this) {
            LOG.d("hasRang : $it")
            if (it) {
                startAlarm()
            }
        }

        // The time-change callback logs the session id and the current alarm time as HH:MM (null
        // if no alarm time is set) before opening the picker sheet.
        setContent {
            AaronTheme {
                TrackingScreen(
                    onTimeChangedClicked = {
                        trackEvent(
                            EventCategory.CLICK_ALARM_TIME_TRACKING,
                            "tracking",
                            mutableMapOf(
                                "session_id" to viewModel.getSessionId(),
                                "alarmtime_before" to viewModel.alarmTimeFlow.value?.let { (hour, minute) ->
                                    convertToHHMMFormatString(
                                        hour,
                                        minute
                                    )
                                }
                            )
                        )
                        EditTimePickerBottomSheetDialog().show(supportFragmentManager, "")
                    },
                    onWakeUpClicked = {
                        showPopupWakeUp(false)
                    }
                )
            }
        }
    }

    /**
     * isBack is true only from onBackPressed. For a valid session, the wake-up button ends
     * tracking at once, while back asks for confirmation first. For a session that is not valid,
     * both paths show the same warning before ending. Cancel buttons do nothing.
     */
    internal fun showPopupWakeUp(isBack: Boolean) {
        if (viewModel.getValidSession()) {
            if (isBack) {
                AlertDialog
                    .Builder(this)
                    .setTitle(remoteConfigManager.trackingEndAlertTitle())
                    .setMessage(remoteConfigManager.trackingEndAlertBody())
                    .setPositiveButton(remoteConfigManager.trackingEndAlertOk())
                    { _, _ ->
                        stopService(Intent(this, RecordService::class.java))
                        viewModel.closeSession()
                    }
                    .setNegativeButton(remoteConfigManager.trackingEndAlertBack())
                    { _, _ -> }
                    .show()
            } else {
                // The service is stopped before closeSession, so recording has ended by the time
                // the session is closed.
                stopService(Intent(this, RecordService::class.java))
                viewModel.closeSession()
            }
        } else {
            // The body is a format string filled with a minutes message built from
            // sleepTimeMinimumMins. If the body is null, the dialog has no message.
            AlertDialog
                .Builder(this)
                .setTitle(remoteConfigManager.alertUnder30Title())
                .setMessage(
                    remoteConfigManager.alertUnder30Body()
                        ?.format(getMinutesMessage(remoteConfigManager, remoteConfigManager.sleepTimeMinimumMins()))
                )
                .setPositiveButton(remoteConfigManager.noReportAlertOk())
                { _, _ ->
                    stopService(Intent(this, RecordService::class.java))
                    viewModel.closeSession()
                }
                .setNegativeButton(remoteConfigManager.noReportAlertCancel())
                { _, _ -> }
                .show()
        }
    }

    /**
     * Deletes every existing notification channel, logging any SecurityException per channel, then
     * starts RecordService as a foreground service. Inside apply, this is the Intent, so
     * startForegroundService receives the RecordService intent.
     */
    private fun checkServiceStatus() {
        Intent(this, RecordService::class.java).apply {
            val notificationManager = NotificationManagerCompat.from(applicationContext)
            notificationManager.notificationChannels.forEach {
                try {
                    NotificationManagerCompat
                        .from(applicationContext)
                        .deleteNotificationChannel(it.id)
                } catch (securityException: SecurityException) {
                    LOG.e("Security Exception occur when deleteNotification.")
                }
            }

            startForegroundService(this)
        }
    }

    private fun startNextActivity(quoteResponse: QuoteResponse?) {
        if (quoteResponse != null) {
            val request = ImageRequest.Builder(this@TrackingActivity)
                .data(quoteResponse.backgroundImageUrl)
                .listener(object : ImageRequest.Listener {
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        super.onSuccess(request, result)
                        startActivity(QuoteActivity.newIntent(this@TrackingActivity, quoteResponse))
                        finish()
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                    }
                })
                .build()
            Coil.imageLoader(this@TrackingActivity).enqueue(request)
        } else {
            startActivity(MainActivity.newIntent(this, moveTab = true, tabName = "report"))
            finish()
        }
    }

    /**
     * Target of moveToNextActivity; finish removes the tracking screen from the back stack.
     */
    private fun startNextActivity() {
        startActivity(Intent(this, SleepReviewActivity::class.java))
        finish()
    }

    /**
     * Maps each fetch error to a one-button dialog. REQUEST_ERROR and SERVER_ERROR have their own
     * texts; every other state shows the common error, whose body is formatted with the configured
     * email address.
     */
    private fun observeExceptionFetch() {
        viewModel.fetchState.observe(
            this,
            EventObserver {
                when (it) {
                    FetchState.REQUEST_ERROR -> {
                        alertDialog = AlertDialog.Builder(this)
                            .setTitle(remoteConfigManager.requestErrorAlertTitle())
                            .setMessage(remoteConfigManager.requestErrorAlertBody())
                            .setPositiveButton(remoteConfigManager.requestErrorAlertOk())
                            { _, _ -> }
                            .show()
                    }

                    FetchState.SERVER_ERROR -> {
                        alertDialog = AlertDialog.Builder(this)
                            .setTitle(remoteConfigManager.serverErrorAlertTitle())
                            .setMessage(remoteConfigManager.serverErrorAlertBody())
                            .setPositiveButton(remoteConfigManager.serverErrorAlertOk())
                            { _, _ -> }
                            .show()
                    }

                    else -> {
                        alertDialog = AlertDialog.Builder(this)
                            .setTitle(remoteConfigManager.commonErrorAlertTitle())
                            .setMessage(
                                remoteConfigManager.commonErrorAlertBody()?.format(
                                    remoteConfigManager.emailAddress()
                                )
                            )
                            .setPositiveButton(remoteConfigManager.commonErrorAlertOk())
                            { _, _ -> }
                            .show()
                    }
                }
            }
        )
    }

    /**
     * Runs on every resume, not only the first. A new session is created only while RecordService
     * is not running, so returning to a screen whose service is already recording does not open a
     * second session.
     */
    override fun onResume() {
        super.onResume()
        trackEvent("tracking")
        if (!RecordService.isRecordServiceRunning(this)) {
            // The start time is the current UTC time, and the session is requested as force-open
            // with MELSPECTROGRAM uploads.
            viewModel.createSession(
                startTime = getNowUTCTime(),
                isForceOpen = true,
                uploadDataType = "MELSPECTROGRAM"
            ) { isSuccess ->
                if (isSuccess) {
                    checkServiceStatus()
                } else {
                    // The dialog cannot be cancelled, so OK is the only way out; it opens
                    // MainActivity on the sleep tab without finishing this activity.
                    alertDialog = AlertDialog.Builder(this)
                        .setTitle(remoteConfigManager.serverErrorAlertTitle())
                        .setMessage(remoteConfigManager.serverErrorAlertBody())
                        .setPositiveButton(remoteConfigManager.serverErrorAlertOk())
                        { _, _ ->
                            startActivity(MainActivity.newIntent(this, tabName = "sleep"))
                        }
                        .setCancelable(false)
                        .show()
                }
            }
        }
    }

    private fun startAlarm() {
        startActivity(ringingIntent())
    }

    private fun ringingIntent() = Intent(this, RingingActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }

    /**
     * super is never called, so the system back action never runs here. With an open session, back
     * shows the end-tracking confirmation; otherwise, back does nothing.
     */
    @Suppress("MissingSuperCall")
    override fun onBackPressed() {
        if (viewModel.isOpenSession()) {
            showPopupWakeUp(true)
        }
    }

    /**
     * Dismissing a dialog that is still showing prevents it from outliving this activity's window.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
        alertDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    companion object {
        // Timber tags apply to the next log call only, so the tag is set on every access
        private val LOG: Timber.Tree
            get() = Timber.tag("TrackingActivity")
    }
}
