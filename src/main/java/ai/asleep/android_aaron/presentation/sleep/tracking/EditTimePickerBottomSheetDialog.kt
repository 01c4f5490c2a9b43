/*
 * Shows a time-picker bottom sheet whose content is a Compose screen, backed by a fragment-scoped
 * TimePickerViewModel. The dialog opens fully expanded and cannot be dragged. The view model's
 * success signal closes it, and each alarm change reported by the sheet sends a tracking event
 * with the session id and the alarm time before and after.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.databinding.DialogComposeBinding
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.convertToHHMMFormatString
import ai.asleep.android_aaron.utils.trackEvent
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EditTimePickerBottomSheetDialog : Hilt_EditTimePickerBottomSheetDialog() {

    private lateinit var binding: DialogComposeBinding

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    /**
     * Scoped to this dialog fragment, so the Compose sheet and the success observer share one
     * instance.
     */
    internal val viewModel: TimePickerViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // Open fully expanded and keep the sheet from being dragged
            setOnShowListener {
                // The cast and lookup are null-safe; if the sheet view is not found, the behavior
                // keeps its defaults.
                val dialog = it as? BottomSheetDialog
                val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                bottomSheet?.let { sheet ->
                    val behavior = BottomSheetBehavior.from(sheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // Together with isHideable, this lets the sheet go from expanded straight to
                    // hidden rather than resting in the collapsed state.
                    behavior.skipCollapsed = true
                    behavior.isHideable = true
                    behavior.isDraggable = false
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_compose, container, false)

        // Only a true value dismisses; false leaves the sheet open.
        viewModel.timeChangeSucceed.observe(this) {
            if (it) {
                dismiss()
            }
        }

        // The Compose sheet reports changes through onTimeChanged; this callback only logs the
        // before and after alarm times, each formatted from its hour and minute fields.
        binding.viewCompose.setContent {
            EditTimePickerSheet(
                model = viewModel,
                onTimeChanged = { before, after ->
                    trackEvent(
                        EventCategory.CLICK_ALARM_CHANGE_TRACKING,
                        "tracking",
                        mutableMapOf(
                            "session_id" to viewModel.getSessionId(),
                            "alarmtime_before" to convertToHHMMFormatString(before.alarmTimeHH, before.alarmTimeMM),
                            "alarmtime_after" to convertToHHMMFormatString(after.alarmTimeHH, after.alarmTimeMM),
                        ),
                    )
                },
            )
        }

        return binding.root
    }
}
