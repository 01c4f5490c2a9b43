package ai.asleep.android_aaron.presentation.more

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.databinding.DialogComposeBinding
import android.app.Dialog
import android.content.DialogInterface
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

/**
 * Bottom sheet of the sleep-reminder row in the More menu: the reminder switch and time picker of
 * EditSleepReminderTimePickerSheet. The sheet has no confirm button, so closing it confirms: the
 * chosen time is then stored and the reminder pushes are scheduled again (or cancelled when the
 * reminder is off).
 */
@AndroidEntryPoint
class EditSleepReminderBottomSheetDialog : Hilt_EditSleepReminderBottomSheetDialog() {

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    private lateinit var binding: DialogComposeBinding

    internal val viewModel: EditSleepReminderViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        // Open at full height; a swipe down hides the sheet instead of stopping half way.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as? BottomSheetDialog
            val parentLayout: FrameLayout? =
                bottomSheetDialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            parentLayout?.let {
                val behaviour = BottomSheetBehavior.from(it)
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
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_compose,
            container,
            false
        )
        // The sheet shares this fragment's view model, so the time picked there is the one saved
        // on dismiss.
        binding.viewCompose.setContent {
            EditSleepReminderTimePickerSheet(model = viewModel)
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        viewModel.updateSleepReminderTime(context?.applicationContext)
        super.onDismiss(dialog)
    }
}
