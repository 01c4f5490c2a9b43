/*
 * Hosts the "more" menu: a Compose MoreMenuScreen inside a data-bound layout, with each menu
 * callback routed to navigation, a web view, app settings, an email chooser, the clipboard or the
 * open-source license screen. Menu item clicks are dispatched on item.key, and keys matching no
 * branch do nothing. The view model supplies the terms list and customer UUID and receives
 * notification state, which the fragment pushes on every resume and after each permission request.
 * The sleep reminder dialog is gated behind the notification permission, requested through an
 * RxPermissions instance created in onCreate whose subscription is disposed in onDestroy.
 */
package ai.asleep.android_aaron.presentation.more

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.databinding.FragmentMoreMenuBinding
import ai.asleep.android_aaron.presentation.base.BaseFragment
import ai.asleep.android_aaron.presentation.base.WebViewActivity
import ai.asleep.android_aaron.theme.AaronTheme
import ai.asleep.android_aaron.utils.SchemeManager
import ai.asleep.android_aaron.utils.getTimeZone
import ai.asleep.android_aaron.utils.hasPermission
import ai.asleep.android_aaron.utils.openAppPermissionSettings

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.tbruyelle.rxpermissions3.RxPermissions

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

@AndroidEntryPoint
class MoreMenuFragment : Hilt_MoreMenuFragment<FragmentMoreMenuBinding>(R.layout.fragment_more_menu) {

    private val viewModel: MoreAgreementViewModel by viewModels()
    /**
     * Null until onCreate runs; if it were still null, the ?. chain in withNotificationPermission
     * would skip the request and neither grant nor denial handling would run.
     */
    private var rxPermissions: RxPermissions? = null
    /**
     * Holds only the latest permission request so it can be disposed before a new one starts or
     * when the fragment is destroyed.
     */
    private var permissionDisposable: Disposable? = null

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    override fun initView() {
        binding.setFragment(this)
        // Fetches the terms list that the "agreement" item later passes on; until it arrives,
        // terms is empty and a null array is passed, so the agreement page fetches them itself.
        viewModel.requestTermsList()

        binding.composeView.setContent {
            AaronTheme {
                MoreMenuScreen(
                    model = viewModel,
                    remoteConfigManager = remoteConfigManager,
                    moreMenuClicked = { item ->
                        when (item.key) {
                            "scheme"     -> context?.let { SchemeManager.process(item.url?.toUri(), it) }
                            "webmodal"   -> activity?.let {
                                it.startActivity(WebViewActivity.newIntent(it, item.url))
                            }
                            "permission" -> activity?.openAppPermissionSettings()
                            "email"      -> emailIntent()
                            "agreement"  -> Navigation.findNavController(binding.root)
                                .navigate(
                                    MoreMenuFragmentDirections
                                        .actionMoreMenuFragmentToMoreAgreementSettingFragment(
                                            viewModel.terms.ifEmpty { null }?.toTypedArray()
                                        )
                                )
                        }
                    },
                    onSleepReminderClick = {
                        withNotificationPermission {
                            // If the fragment is no longer attached, activity is null and the
                            // dialog is silently not shown.
                            activity?.let {
                                EditSleepReminderBottomSheetDialog()
                                    .show(it.supportFragmentManager, "")
                            }
                        }
                    },
                    onUuidClicked = { uuid ->
                        context?.let { ctx ->
                            copyUUIDToClipboard(ctx, uuid) {
                                // Reached only when copyUUIDToClipboard actually obtained a
                                // ClipboardManager and set the clip.
                                android.widget.Toast.makeText(ctx, "UUID 복사 완료", android.widget.Toast.LENGTH_SHORT).show()
                            }
                        }
                    },
                    onGoMarket = ::startMarket,
                    onOpenSourceClicked = {
                        val title = remoteConfigManager.openSourceLicense() ?: ""
                        OssLicensesMenuActivity.setActivityTitle(title)
                        startActivity(Intent(context, OssLicensesMenuActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than in initView so the instance exists before any click can trigger
        // a request.
        rxPermissions = RxPermissions(this)
    }

    override fun onResume() {
        super.onResume()
        // Re-read on each resume so the screen reflects changes the user made outside the app,
        // e.g. after the "permission" item opened app settings.
        viewModel.setNotificationEnabled(isNotificationEnabled())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending permission callback from calling block() or touching the view model
        // after the fragment is gone.
        permissionDisposable?.dispose()
    }

    private fun isNotificationEnabled(): Boolean =
        NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()

    private fun withNotificationPermission(block: () -> Unit) {
        // POST_NOTIFICATIONS is only a runtime permission from API 33, so older devices run
        // block() directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)) {
                block()
            } else {
                // Repeated taps while a request is pending would otherwise leave several
                // subscriptions, each able to run block() and open more than one dialog.
                permissionDisposable?.dispose()
                permissionDisposable = rxPermissions?.request(Manifest.permission.POST_NOTIFICATIONS)
                    ?.subscribe { granted ->
                        viewModel.setNotificationEnabled(granted)
                        if (granted) {
                            block()
                        } else {
                            Toast.makeText(context, remoteConfigManager.permissionToast(), Toast.LENGTH_SHORT).show()
                        }
                    }
            }
        } else {
            block()
        }
    }

    private fun copyUUIDToClipboard(context: Context, text: String, onSuccess: () -> Unit) {
        // The safe cast yields null instead of throwing, in which case nothing is copied and
        // onSuccess is not called.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.let {
            val clip = ClipData.newPlainText("uuid", text)
            it.setPrimaryClip(clip)
            onSuccess()
        }
    }

    private fun emailIntent() {
        Intent(Intent.ACTION_SENDTO).run {
            val receiver = Uri.encode(remoteConfigManager.emailAddress())
            val title = Uri.encode(remoteConfigManager.emailTitle())
            // Produces the configured body after three blank lines, then a dashed separator and a
            // block of device, OS, app, timezone and UUID details; %d receives SDK_INT as an Int,
            // while the hard-coded build number goes through %s.
            val content = String.format(
                "\n\n\n%s" +
                        "\n------------------------------\n" +
                        "Device: %s\nOS version: %d(android %s)\n" +
                        "App Version: %s\nApp build: %s\n" +
                        "Timezone: %s\nUUID: %s\n",
                remoteConfigManager.emailBody(), Build.MODEL, Build.VERSION.SDK_INT, Build.VERSION.RELEASE,
                "2.2.1", 20208,
                getTimeZone(), viewModel.customerUUID
            )
            type = "message/rfc822"
            // Recipient, subject and body are each Uri.encode'd, so characters like & or ? inside
            // them cannot split the mailto query into extra parameters.
            data = Uri.parse("mailto:$receiver?subject=$title&body=${Uri.encode(content)}")
            // Wrapped in a chooser titled from remote config, so the user picks the mail app
            // instead of a default being used silently.
            startActivity(Intent.createChooser(this, remoteConfigManager.emailButton()))
        }
    }
}
