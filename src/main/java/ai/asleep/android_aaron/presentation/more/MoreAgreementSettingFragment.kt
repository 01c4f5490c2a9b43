/*
 * Shows the agreement settings screen and handles user data deletion from it. The Compose content
 * is hosted inside a data-bound layout and reports user actions back through callbacks: back
 * navigation, opening a term's URL in WebViewActivity, and confirming deletion through
 * MoreAgreementViewModel. The view model answers through LiveData: a deletion result that restarts
 * the app at onboarding, toast messages, a loading flag, and fetch states that become error
 * dialogs. All dialog text comes from RemoteConfigManager, and only the error dialogs are kept in
 * alertDialog so they can be dismissed with the view.
 */
package ai.asleep.android_aaron.presentation.more

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.databinding.FragmentAgreementSettingBinding
import ai.asleep.android_aaron.presentation.base.FetchState
import ai.asleep.android_aaron.presentation.base.WebViewActivity
import ai.asleep.android_aaron.presentation.onboarding.OnBoardingActivity
import ai.asleep.android_aaron.theme.AaronTheme
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.EventObserver
import ai.asleep.android_aaron.utils.trackEvent

import android.app.AlertDialog
import android.content.Intent
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class MoreAgreementSettingFragment :
    Hilt_MoreAgreementSettingFragment<FragmentAgreementSettingBinding>(
        R.layout.fragment_agreement_setting,
    ) {
    /**
     * Holds the most recent error dialog from exceptionFetch; the delete confirm and delete
     * complete dialogs are never stored here.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Supplies every dialog title, body and button label on this screen, and is also passed into
     * AgreementScreen.
     */
    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    private val navArgs: MoreAgreementSettingFragmentArgs by navArgs()
    private val viewModel: MoreAgreementViewModel by viewModels()

    override fun initView() {
        // Exposes the fragment to the layout's data binding variable.
        binding.fragment = this

        binding.composeView.setContent {
            AaronTheme {
                // A null termsList stays null; otherwise the array is turned into a List before
                // AgreementScreen gets it.
                AgreementScreen(
                    list = if (navArgs.termsList != null) navArgs.termsList?.toList() else null,
                    remoteConfigManager = remoteConfigManager,
                    onNavigationBack = { findNavController().popBackStack() },
                    onDetail = { url ->
                        context?.let { ctx ->
                            val intent = Intent(ctx, WebViewActivity::class.java)
                            // The URL goes under the extra key "URL"; if context is null because
                            // the fragment is detached, nothing is launched.
                            intent.putExtra("URL", url)
                            ctx.startActivity(intent)
                        }
                    },
                    onDeleteData = {
                        trackEvent(
                            EventCategory.CLICK_CLEAR_DATA_AGREEMENT_SETTING,
                            "agreementsetting",
                        )
                        AlertDialog
                            .Builder(context)
                            .setTitle(remoteConfigManager.clearAllDataConfirmAlertTitle())
                            .setMessage(remoteConfigManager.clearAllDataConfirmAlertBody())
                            .setPositiveButton(remoteConfigManager.clearDataConfirmAlertOk()) { _, _ ->
                                viewModel.deleteUser()
                            }.setNegativeButton(remoteConfigManager.clearDataConfirmAlertBack()) { _, _ -> }
                            .show()
                    },
                )
            }
        }

        // Observers are attached after the content is set; they use viewLifecycleOwner, so they
        // stop when the view is destroyed.
        exceptionFetch()
        observeLiveData()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning from WebViewActivity logs the screen again.
        trackEvent("agreementsetting")
    }

    private fun observeLiveData() {
        // The view model reports the deletion result here; a false value does nothing, and no
        // dialog or navigation follows.
        viewModel.isDeleteLiveData.observe(
            viewLifecycleOwner,
            EventObserver { isDelete ->
                if (isDelete) {
                    trackEvent(
                        EventCategory.COMPLETE_CLEAR_DATA_AGREEMENT_SETTING,
                        "agreementsetting",
                    )
                    // Cannot be cancelled, so after the data is gone the user can only leave
                    // through OK, which goes to onboarding.
                    AlertDialog
                        .Builder(context)
                        .setCancelable(false)
                        .setTitle(remoteConfigManager.clearAllDataCompleteAlertTitle())
                        .setMessage(remoteConfigManager.clearAllDataCompleteAlertBody())
                        .setPositiveButton(remoteConfigManager.clearDataCompleteAlertOk()) { _, _ ->
                            activity?.let {
                                val intent = Intent(it, OnBoardingActivity::class.java)
                                // NEW_TASK together with CLEAR_TASK clears the current task, so
                                // Back cannot return to screens that showed the deleted data.
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                                it.startActivity(intent)
                            }
                        }.show()
                }
            },
        )
        // Each message from the view model is shown as a short toast, using the fragment's current
        // context.
        viewModel.toast.observe(viewLifecycleOwner) { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        // Shows or hides the clLoading overlay while the view model reports work in progress.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->

            binding.clLoading.isVisible = isLoading
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses a still-visible error dialog so it is not left showing after the view is gone.
        alertDialog?.let { if (it.isShowing) it.dismiss() }
    }

    private fun exceptionFetch() {
        viewModel.fetchState.observe(
            viewLifecycleOwner,
            EventObserver {
                // REQUEST_ERROR_GONE gets a dialog that cannot be cancelled and whose only button
                // calls startMarket. REQUEST_ERROR and SERVER_ERROR pop back to the previous
                // screen. Every other state falls to the common error dialog.
                when (it) {
                    FetchState.REQUEST_ERROR_GONE -> {
                        alertDialog =
                            AlertDialog
                                .Builder(requireContext())
                                .setTitle(remoteConfigManager.updateAlertTitle())
                                .setMessage(remoteConfigManager.updateAlertBody())
                                .setPositiveButton(remoteConfigManager.updateAlertYes()) { _, _ ->
                                    startMarket()
                                }.setCancelable(false)
                                .show()
                    }

                    FetchState.REQUEST_ERROR -> {
                        alertDialog =
                            AlertDialog
                                .Builder(requireContext())
                                .setTitle(remoteConfigManager.requestErrorAlertTitle())
                                .setMessage(remoteConfigManager.requestErrorAlertBody())
                                .setPositiveButton(remoteConfigManager.requestErrorAlertOk()) { _, _ ->
                                    findNavController().popBackStack()
                                }.show()
                    }

                    FetchState.SERVER_ERROR -> {
                        alertDialog =
                            AlertDialog
                                .Builder(requireContext())
                                .setTitle(remoteConfigManager.serverErrorAlertTitle())
                                .setMessage(remoteConfigManager.serverErrorAlertBody())
                                .setPositiveButton(remoteConfigManager.serverErrorAlertOk()) { _, _ ->
                                    findNavController().popBackStack()
                                }.show()
                    }

                    else -> {
                        // The common error body is a format string filled with emailAddress(). If
                        // commonErrorAlertBody() returns null, the format call is skipped and the
                        // dialog shows no message.
                        alertDialog =
                            AlertDialog
                                .Builder(requireContext())
                                .setTitle(remoteConfigManager.commonErrorAlertTitle())
                                .setMessage(
                                    remoteConfigManager
                                        .commonErrorAlertBody()
                                        ?.format(remoteConfigManager.emailAddress()),
                                ).setPositiveButton(remoteConfigManager.commonErrorAlertOk()) { _, _ ->
                                    findNavController().popBackStack()
                                }.show()
                    }
                }
            },
        )
    }
}
