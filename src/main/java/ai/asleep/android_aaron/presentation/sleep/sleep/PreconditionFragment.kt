/*
 * Decides where the flow goes next: the permission step, the environment step, or straight into
 * tracking. initView requires both the demanded permissions and a battery-optimization exemption.
 * When both hold and the environment screen was opted out of, it starts tracking; otherwise it
 * navigates to the matching step. startTrack copies the launching intent's alarm extras into the
 * view model, then opens TrackingActivity in a fresh task and finishes this activity.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.databinding.FragmentPreconditionBinding
import ai.asleep.android_aaron.presentation.sleep.tracking.TrackingActivity
import ai.asleep.android_aaron.utils.PermissionHelper
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PreconditionFragment : Hilt_PreconditionFragment<FragmentPreconditionBinding>(R.layout.fragment_precondition) {
    private val viewModel: PreconditionViewModel by viewModels()
    private val navArgs: PreconditionFragmentArgs by navArgs()

    override fun initView() {
        val powerManager = context?.getSystemService(Context.POWER_SERVICE) as PowerManager
        val packageName = context?.packageName

        // Missing either check sends the user to the permission screen.
        if (PermissionHelper.checkDemandPermissions(requireContext())
            && powerManager.isIgnoringBatteryOptimizations(packageName)

        ) {
            if (viewModel.environmentDoNotShowAgain) {
                startTrack()
            } else {
                findNavController().navigate(
                    PreconditionFragmentDirections.actionPreconditionFragmentToEnvironmentFragment()

                )
            }
        } else {
            findNavController().navigate(
                PreconditionFragmentDirections.actionPreconditionFragmentToPermissionFragment()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The startTrack navigation argument decides whether resuming goes on to tracking or
        // closes the activity.
        if (navArgs.startTrack) {
            startTrack()
        } else {
            activity?.finish()
        }
    }

    private fun startTrack() {
        activity?.run {
            // If the launching intent has no extras, nothing is saved and tracking is not started.
            intent?.extras?.apply {
                val isAlarmOn = getBoolean("EXTRA_IS_ALARM_ON")
                // The flag maps to a state code: on gives 2 and off gives 1. A missing flag reads
                // as false, so it gives 1.
                if (isAlarmOn) {
                    viewModel.setAlarmState(2)
                } else {
                    viewModel.setAlarmState(1)
                }
                // Missing extras read as 0, so an intent without a time stores (0, 0).
                val hour = getInt("EXTRA_HOUR")
                val minute = getInt("EXTRA_MINUTE")
                viewModel.setPrefAiAlarmTime(Pair(hour, minute))

                this@PreconditionFragment.startActivity(
                    Intent(
                        requireContext(),
                        TrackingActivity::class.java
                    ).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                )
                activity?.finish()
            }
        }
    }
}
