/*
 * Shows a bottom sheet for changing the alarm window around a given alarm time. newInstance stores
 * the AlarmTime in the fragment's arguments, and onCreateView reads it back and hosts the Compose
 * EditAlarmRangeSheet, filled with texts and window options from RemoteConfigManager.
 * onCreateDialog makes the sheet open fully expanded. The sheet's callback closes the dialog.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.databinding.DialogComposeBinding
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AlarmRangeChangBottomSheetDialogFragment : Hilt_AlarmRangeChangBottomSheetDialogFragment() {
    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    private var alarmTime: AlarmTime? = null
    private lateinit var binding: DialogComposeBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        // Runs once the dialog is shown and looks up the Material bottom sheet container by its
        // library id; if the cast or the lookup gives null, the sheet keeps its default behaviour.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as? BottomSheetDialog
            val parentLayout: FrameLayout? =
                bottomSheetDialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            parentLayout?.let {
                val behaviour = BottomSheetBehavior.from(it)
                // Opening expanded and skipping the collapsed state means a downward drag goes
                // straight to hidden, which isHideable permits, so the user can swipe the sheet
                // away.
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                behaviour.skipCollapsed = true
                behaviour.isHideable = true
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reads the value stored by newInstance: from API 33 with the typed getParcelable, before
        // that with the untyped call plus a safe cast, so a missing or wrong-typed entry leaves
        // alarmTime null.
        alarmTime = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(BUNDLE_ALARM_TIME, AlarmTime::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<android.os.Parcelable>(BUNDLE_ALARM_TIME) as? AlarmTime
            }
        }

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_compose,
            container,
            false
        )
        binding.viewCompose.apply {
            setContent {
                // If alarmTime is null, nothing is composed and the sheet stays empty.
                alarmTime?.let {
                    // A null window list from remote config becomes an empty list; the trailing
                    // lambda closes this fragment.
                    EditAlarmRangeSheet(
                        description = remoteConfigManager.sleepAlarmWindowBody(),
                        remoteConfigManager.sleepTimeBodyMins(),
                        remoteConfigManager.sleepTimeBodyHr(),
                        it,
                        remoteConfigManager.sleepAlarmWindowTextUnder24hNoWindow(),
                        remoteConfigManager.sleepAlarmWindowTextUnder24h(),
                        remoteConfigManager.sleepAlarmWindowList() ?: listOf(),
                        confirmText = remoteConfigManager.alarmWindowChangeButtonConfirm(),
                    ) {
                        dismiss()
                    }
                }
            }
        }
        return binding.root
    }

    companion object {
        private const val BUNDLE_ALARM_TIME = "BUNDLE_ALARM_TIME"

        /**
         * Build the fragment through this factory; one created directly has no arguments and shows
         * an empty sheet.
         */
        fun newInstance(alarmTime: AlarmTime) = AlarmRangeChangBottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(BUNDLE_ALARM_TIME, alarmTime)
            }
        }
    }
}
