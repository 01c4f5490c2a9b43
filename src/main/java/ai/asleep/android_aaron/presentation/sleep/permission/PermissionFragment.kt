/*
 * Hilt-injected fragment that shows a Compose permission screen built from view-model LiveData and
 * moves the flow on to the environment screen. When the screen's action fires, it either opens the
 * app permission settings and finishes the activity, or checks the battery-optimization exemption.
 * If this package is already exempt, navigation to the environment fragment is passed to the view
 * model's checkPermissions as a callback. Otherwise the system exemption request is launched, and
 * the exemption is checked again in onActivityResult. A screen event is logged on each resume.
 */
package ai.asleep.android_aaron.presentation.sleep.permission

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.databinding.FragmentPermissionBinding
import ai.asleep.android_aaron.utils.openAppPermissionSettings
import ai.asleep.android_aaron.utils.trackEvent
import ai.asleep.android_aaron.utils.PermissionHelper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class PermissionFragment :
    Hilt_PermissionFragment<FragmentPermissionBinding>(R.layout.fragment_permission) {
    /**
     * Injected by Hilt and read only when the toast LiveData emits true, to get the toast text.
     */
    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager
    private val viewModel: PermissionViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including when the user comes back from the system settings or
        // the exemption dialog.
        trackEvent("micpermission")
    }


    companion object {
        /**
         * Request code that matches the exemption request launched in checkBatteryOptimizations
         * with its result in onActivityResult.
         */
        private const val REQUEST_IGNORE_BATTERY_OPTIMIZATIONS = 5469
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PermissionHelper.requestPermissions(this)

    }


    /**
     * Gate before leaving this screen: the navigation callback goes to checkPermissions only when
     * the OS already exempts this package from battery optimizations. Otherwise the user is sent
     * to the system dialog that asks for the exemption.
     */
    private fun checkBatteryOptimizations() {
        val powerManager = context?.getSystemService(Activity.POWER_SERVICE) as PowerManager
        val packageName = context?.packageName
        if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
            viewModel.checkPermissions(this) {
                findNavController().navigate(PermissionFragmentDirections.actionPermissionFragmentToEnvironmentFragment())
            }
        } else {
            val intent = Intent()
            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            // The exemption request needs the target app as a package: URI, here this app's own
            // package name.
            intent.data = Uri.parse("package:$packageName")
            startActivityForResult(intent, REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val powerManager = context?.getSystemService(Activity.POWER_SERVICE) as PowerManager
        val packageName = context?.packageName
        // Checks the exemption again rather than trusting resultCode, so the flow continues only
        // if the exemption is now in place. A denied request leaves the user on this screen.
        if (requestCode == REQUEST_IGNORE_BATTERY_OPTIMIZATIONS && powerManager.isIgnoringBatteryOptimizations(
                packageName
            )
        ) {
            viewModel.checkPermissions(this) {
                findNavController().navigate(PermissionFragmentDirections.actionPermissionFragmentToEnvironmentFragment())
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun initView() {
        binding.ivBack.setOnClickListener { findNavController().popBackStack() }
        // The title is read only once, so later changes to it are not shown, unlike body,
        // permissions and button text, which are observed as Compose state.
        binding.tvTitle.setText(viewModel.title.value)

        binding.composeView.setContent {
            PermissionScreen(
                viewModel.body.observeAsState().value,
                viewModel.permissions.observeAsState().value,
                viewModel.buttonText.observeAsState().value
            ) {
                // This is the screen's action lambda: when isAllChecked is true, the app
                // permission settings are opened and the activity finishes instead of navigating.
                if (viewModel.isAllChecked) {
                    activity?.openAppPermissionSettings()
                    activity?.finish()
                } else {
                    checkBatteryOptimizations()
                }
            }
        }
        // Shows a short toast only for true emissions and ignores false. Observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.permissionToast.observe(viewLifecycleOwner) {
            if (it) {
                Toast.makeText(
                    context,
                    remoteConfigManager.permissionToast(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }


    }

}
