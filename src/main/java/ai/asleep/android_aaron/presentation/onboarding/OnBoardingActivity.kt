/*
 * Hosts the onboarding screen: it shows the terms in an agreement dialog and turns failed fetches
 * into alert dialogs. onCreate sets the Compose content, asks the view model for terms, then
 * observes three streams. Terms build the dialog fragment, showAgreement shows that fragment, and
 * fetchState maps each error to an alert whose text comes from remoteConfigManager. The start
 * button and the back handler both change showAgreement through visibleAgreement. The dialog can
 * only appear after terms have been turned into a fragment, and only the latest alert is kept for
 * dismissal in onDestroy.
 */
package ai.asleep.android_aaron.presentation.onboarding

import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.presentation.base.BaseActivity
import ai.asleep.android_aaron.presentation.base.FetchState
import ai.asleep.android_aaron.theme.AaronTheme
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.EventObserver
import ai.asleep.android_aaron.utils.trackEvent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class OnBoardingActivity : Hilt_OnBoardingActivity() {
    private val viewModel: OnBoardingViewModel by viewModels()
    private var alertDialog: AlertDialog? = null
    /**
     * Stays null until terms arrive, and each new terms value replaces it with a fresh instance.
     */
    private var dialogFragment: DialogFragment? = null

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    companion object {
        // Timber.tag applies only to the next log call, so the tagged tree is fetched on every access
        private val LOG: Timber.Tree
            get() = Timber.tag("OnboardingActivity")

        fun newIntent(context: Context, uri: Uri? = null): Intent {
            return Intent(context, OnBoardingActivity::class.java).apply {
                // Clearing the task makes onboarding the only activity left; the optional uri
                // travels as the intent's data.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                data = uri
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on first creation, so each return to the screen is
        // counted again.
        trackEvent("onboarding")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AaronTheme {
                OnBoardingScreen(
                    remoteConfigManager,
                    {
                        trackEvent(EventCategory.CLICK_START_ON_BOARDING, "onboarding")
                        viewModel.visibleAgreement(true)
                    }
                )
            }
        }
        // The observers are registered later in this same onCreate, and LiveData hands them its
        // latest value once the activity is started, so an early response is still delivered.
        requestTerms()
        exceptionFetch()
        viewModel.showAgreement.observe(this) { isVisible ->
            if (isVisible) {
                // Showing the same tag twice would attach a second copy, so a repeated true is
                // ignored while one is already added.
                val fragment = supportFragmentManager.findFragmentByTag("dialog")
                if (fragment != null && fragment.isAdded) {
                    LOG.d("dialogFragment already added")
                    return@observe
                }
                // Does nothing while dialogFragment is still null, that is, before any terms have
                // been received.
                dialogFragment?.show(supportFragmentManager, "dialog")
            }
        }

        viewModel.termsLiveData.observe(this) { terms ->
            dialogFragment = AgreementDialogFragment.newInstance(terms.terms)
        }
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While the view model reports the agreement as showing, back only asks it to
                // hide; otherwise the activity finishes.
                if (viewModel.isShowingAgreement) {
                    viewModel.visibleAgreement(false)
                } else {
                    finish()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the most recently built alert is referenced here, so it is the one dismissed.
        alertDialog?.run { if (isShowing) dismiss() }
    }

    private fun requestTerms() {
        viewModel.getTerms()
    }

    private fun exceptionFetch() {
        // Each state builds, shows and stores a new alert. Any state not listed falls back to a
        // common alert whose body, when not null, is formatted with the email address as its
        // argument.
        viewModel.fetchState.observe(this, EventObserver { state ->
            when (state) {
                FetchState.REQUEST_ERROR_GONE -> {
                    // Not cancelable, so back or an outside tap cannot close it; the only way out
                    // is the button, which calls startMarket.
                    alertDialog = AlertDialog.Builder(this)
                        .setTitle(remoteConfigManager.updateAlertTitle())
                        .setMessage(remoteConfigManager.updateAlertBody())
                        .setPositiveButton(remoteConfigManager.updateAlertYes()) { _, _ ->
                            startMarket()
                        }
                        .setCancelable(false)
                        .show()
                }

                // Unlike the update alert, this one can be cancelled; its button finishes the
                // activity.
                FetchState.REQUEST_ERROR ->
                    alertDialog = AlertDialog.Builder(this)
                        .setTitle(remoteConfigManager.requestErrorAlertTitle())
                        .setMessage(remoteConfigManager.requestErrorAlertBody())
                        .setPositiveButton(remoteConfigManager.requestErrorAlertOk()) { _, _ ->
                            finish()
                        }
                        .show()

                // Same shape as the request error, but with the server-error texts.
                FetchState.SERVER_ERROR ->
                    alertDialog = AlertDialog.Builder(this)
                        .setTitle(remoteConfigManager.serverErrorAlertTitle())
                        .setMessage(remoteConfigManager.serverErrorAlertBody())
                        .setPositiveButton(remoteConfigManager.serverErrorAlertOk()) { _, _ ->
                            finish()
                        }
                        .show()

                else ->
                    alertDialog =
                        AlertDialog.Builder(this)
                            .setTitle(remoteConfigManager.commonErrorAlertTitle())
                            .setMessage(
                                remoteConfigManager.commonErrorAlertBody()
                                    ?.run { String.format(this, remoteConfigManager.emailAddress()) }
                            )
                            .setPositiveButton(remoteConfigManager.commonErrorAlertOk()) { _, _ ->
                                finish()
                            }
                            .show()
            }
        })
    }

}
