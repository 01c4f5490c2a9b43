/*
 * A fragment that shows the Compose SleepScreen and routes its callbacks to a note screen, an
 * alarm-range bottom sheet, ringtone editing, and a guarded start-sleep path. Starting sleep first
 * compares free internal storage with a configured byte threshold. When the alarm state is 2, it
 * then compares the minutes until the alarm with configured limits to decide whether a
 * confirmation dialog appears. Every path that goes ahead ends in startNextActivity. All
 * thresholds and dialog texts come from remoteConfigManager, so nothing may read them before Hilt
 * has injected it.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep

import ai.asleep.android_aaron.constants.Constant
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.presentation.sleep.note.SleepNoteDetailActivity
import ai.asleep.android_aaron.theme.AaronTheme
import ai.asleep.android_aaron.utils.getDistanceToNow
import ai.asleep.android_aaron.utils.getHhmm
import ai.asleep.android_aaron.utils.getTimesMessage
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SleepFragment : Hilt_SleepFragment() {

    /**
     * Hilt injects this during onAttach, before onCreateView, so the lazy thresholds and the
     * dialog builders can use it from the first composition.
     */
    @Inject lateinit var remoteConfigManager: RemoteConfigManager
    /**
     * Scoped to this fragment, so SleepScreen and the start path share one view model instance for
     * the fragment's life.
     */
    private val viewModel: SleepViewModel by viewModels()

    /**
     * Each lazy value reads the remote config once, on first use after injection, and keeps it for
     * this fragment's life. A missing value falls back to its default in Constant.
     */
    private val minSleepTime: Int by lazy { remoteConfigManager.sleepTimeMinimumMins() ?: Constant.MINIMUM_MINS }
    private val hourConfirmSleepTime: Int by lazy { remoteConfigManager.sleepTimeConfirmHours() ?: Constant.CONFIRM_HOURS }
    /**
     * Measured in bytes. It is compared with getAvailableInternalMemorySize and divided by 1048576
     * to show megabytes.
     */
    private val diskCapacity: Long by lazy { remoteConfigManager.minimumDiskCapacity() ?: Constant.MIN_FREE_VOLUME }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AaronTheme {
                // SleepScreen gets the view model plus four callbacks, in order: open a note, open
                // the alarm range sheet, edit the ringtone, and the trailing start-sleep handler.
                SleepScreen(
                    viewModel,
                    { note: String?, tags: Set<String>? ->
                        val intent = SleepNoteDetailActivity.newIntent(
                            context,
                            null,
                            note,
                            tags?.let { ArrayList(it) }
                        )
                        startActivity(intent)
                    },
                    { alarmTime: AlarmTime ->
                        activity?.let {
                            // Shown only while an activity is attached; if activity is null, the
                            // tap does nothing.
                            AlarmRangeChangBottomSheetDialogFragment
                                .newInstance(alarmTime)
                                .show(it.supportFragmentManager, "")
                        }
                    },
                    {
                        startActivity(EditRingtoneActivity.newIntent(context))
                    }
                ) { startEndableAlarm: Boolean, alarmTime: AlarmTime ->
                    // 空き容量のチェック
                    if (viewModel.getAvailableInternalMemorySize() < diskCapacity) {
                        // When storage is too low, only this alert appears and sleep never starts.
                        // The OK button just closes the dialog.
                        AlertDialog.Builder(context)
                            .setTitle(remoteConfigManager.lackStorageAlertTitle())
                            .setMessage(
                                remoteConfigManager.lackStorageAlertBody()?.let {
                                    // Integer division truncates, so a threshold of 104857600
                                    // bytes is shown as "100MB". If the body text is null, the
                                    // dialog shows no message.
                                    String.format(it, "${diskCapacity / 1048576}MB")
                                }
                            )
                            .setPositiveButton(remoteConfigManager.lackStorageAlertOk()) { _, _ -> }
                            .setOnDismissListener {}
                            .show()
                    } else {
                        // アラーム状態が2のときは、アラーム時間までの残り時間に応じて確認ダイアログを出す
                        when {
                            // Only state 2 gets the time checks. Any other value, including null,
                            // starts at once.
                            viewModel.alarmStateLiveData.value == 2 -> {
                                // The result is handled as minutes, since it is compared with
                                // hours times 60 and with minSleepTime.
                                val alarmTimeToNow = getDistanceToNow(
                                    alarmTime.alarmTimeHH,
                                    alarmTime.alarmTimeMM
                                )
                                when {
                                    // The comparison is strict. With 10 confirm hours the
                                    // threshold is 600, so 610 minutes asks for confirmation and
                                    // exactly 600 falls through to the next checks.
                                    alarmTimeToNow > hourConfirmSleepTime * 60 -> {
                                        // The minutes are split into a pair whose parts are
                                        // formatted by getTimesMessage into the dialog body.
                                        val hhMm = getHhmm(alarmTimeToNow)
                                        AlertDialog.Builder(context)
                                            .setTitle(remoteConfigManager.oversleepAlertTitle())
                                            .setMessage(
                                                remoteConfigManager.oversleepAlertBody()?.let {
                                                    String.format(
                                                        it,
                                                        getTimesMessage(
                                                            remoteConfigManager,
                                                            hhMm.first,
                                                            hhMm.second
                                                        )
                                                    )
                                                }
                                            )
                                            .setPositiveButton(remoteConfigManager.oversleepAlertYes()) { _, _ ->
                                                startNextActivity(startEndableAlarm, alarmTime.alarmTimeHH, alarmTime.alarmTimeMM)
                                            }
                                            .setNegativeButton(remoteConfigManager.oversleepAlertNo()) { _, _ -> }
                                            .setOnDismissListener {}
                                            .show()
                                    }
                                    // The long-distance case is checked first. This case is
                                    // inclusive, so exactly minSleepTime minutes also asks for confirmation.
                                    alarmTimeToNow <= minSleepTime -> {
                                        // 起床時間までminSleepTime分以内ならリモート設定のメッセージでダイアログ表示
                                        AlertDialog.Builder(context)
                                            .setTitle(remoteConfigManager.under30minAlertTitle())
                                            .setMessage(remoteConfigManager.under30minAlertBody())
                                            .setPositiveButton(remoteConfigManager.under30minAlertYes()) { _, _ ->
                                                startNextActivity(startEndableAlarm, alarmTime.alarmTimeHH, alarmTime.alarmTimeMM)
                                            }
                                            .setNegativeButton(remoteConfigManager.under30minAlertNo()) { _, _ -> }
                                            .setOnDismissListener {}
                                            .show()
                                    }
                                    else -> {
                                        // Between the two limits, for example 300 minutes with
                                        // limits of 30 and 600, sleep starts without a dialog.
                                        startNextActivity(startEndableAlarm, alarmTime.alarmTimeHH, alarmTime.alarmTimeMM)
                                    }
                                }
                            }
                            else -> {
                                // Reached for every alarm state other than 2, once the storage
                                // check has passed.
                                startNextActivity(startEndableAlarm, alarmTime.alarmTimeHH, alarmTime.alarmTimeMM)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This is the only way the screen moves on. It is shared by both dialogs' positive buttons and
     * both direct paths.
     */
    private fun startNextActivity(startEndableAlarm: Boolean, alarmTimeHH: Int, alarmTimeMM: Int) {
        // Called before the launch, so the view model's state is updated even if the next activity
        // takes over right away.
        viewModel.clearRang()
        val intent = PreconditionActivity.newIntent(
            requireContext(),
            startEndableAlarm,
            alarmTimeHH,
            alarmTimeMM
        )
        startActivity(intent)
    }
}
