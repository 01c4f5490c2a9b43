/*
 * A bottom-sheet dialog that lists terms for the user to accept during onboarding, drawing them
 * with Compose inside a data-binding layout. newInstance stores the terms in the fragment
 * arguments; onCreateView reads them back, hands them to AgreementViewModel and renders
 * AgreementSheet. Confirming either patches terms or requests a guest login, depending on whether
 * the view model already holds a guest id. The view model's LiveData results then open
 * MainActivity, and a guest login also sends the user's identity and each term's choice to
 * Airbridge, trackAttribute and trackEvent.
 */
package ai.asleep.android_aaron.presentation.onboarding

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.entity.response.GuestLoginResponse
import ai.asleep.android_aaron.data.entity.response.Terms
import ai.asleep.android_aaron.data.entity.response.TermsResponse
import ai.asleep.android_aaron.databinding.DialogComposeBinding
import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.presentation.base.WebViewActivity
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.orEmpty
import ai.asleep.android_aaron.utils.trackAttribute
import ai.asleep.android_aaron.utils.trackEvent
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.event.StandardEventCategory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AgreementDialogFragment : Hilt_AgreementDialogFragment() {

    private lateinit var binding: DialogComposeBinding

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    private var termsList: List<Terms>? = null
    private val viewModel: AgreementViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When shown, the sheet opens fully expanded; skipCollapsed means a drag-down hides it
        // without stopping at the half-height state.
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener { dialog ->
                val bottomSheetDialog = dialog as? BottomSheetDialog
                bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
                    BottomSheetBehavior.from(it).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        skipCollapsed = true
                        isHideable = true
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // From TIRAMISU onward the typed getParcelableArrayList overload is used, and older
        // versions use the untyped one. With no arguments, such as when newInstance was not used,
        // termsList stays null.
        termsList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(BUNDLE_TERMS_LIST, Terms::class.java)
        } else {
            arguments?.getParcelableArrayList(BUNDLE_TERMS_LIST)
        }
        // Each time the view is created, the view model receives the terms and agreeAllAgreement
        // is called with false, before the observers are attached.
        viewModel.setTerms(termsList)
        viewModel.agreeAllAgreement(false)

        observeLiveData()

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_compose,
            container,
            false,
        )

        binding.viewCompose.setContent {
            AgreementSheet(
                remoteConfigManager = remoteConfigManager,
                list = termsList,
                model = viewModel,
                onConfirmed = {
                    requestGuestLogin()
                    trackEvent(
                        category = EventCategory.CLICK_AGREE_ON_BOARDING,
                        screenName = "onboarding",
                    )
                },
                onMoreClicked = { url ->
                    context?.let {
                        // The clicked term's url goes to WebViewActivity under the "URL" extra. If
                        // the fragment has no context, the click does nothing.
                        val intent = Intent(it, WebViewActivity::class.java)
                        intent.putExtra("URL", url)
                        it.startActivity(intent)
                    }
                }
            )
        }
        return binding.root
    }

    private fun observeLiveData() {
        // Read once, when the observers are registered. The flag passed to MainActivity reflects
        // this value, while uri is read again each time a result arrives.
        val deeplinkUri: Uri? = activity?.intent?.data
        viewModel.guestLoginLiveData.observe(this) {
            context?.let { context ->
                val uri = activity?.intent?.data
                startActivity(MainActivity.newIntent(context, uri, deeplinkUri != null))
            }

            Airbridge.getCurrentUser().email = it.email
            Airbridge.getCurrentUser().id = it.customerUuid
            // Pairs each term key with the agreement at the same index, using false for a missing
            // index or a null value. For example, keys [a, b] with values [true, null] give [(a,
            // true), (b, false)].
            val attributes = termsList
                .orEmpty()
                .mapIndexed { index, terms ->
                    (terms.key.orEmpty() to (viewModel.agreementList.getOrNull(index)?.value
                        ?: false))
                }
            trackAttribute(attributes)
            Airbridge.trackEvent(StandardEventCategory.SIGN_UP)

            val map = mutableMapOf<String, Any>(
                "userId" to it.customerUuid,
            ).apply {
                // Indexes agreementList directly, so it must have at least as many entries as
                // termsList. A repeated key keeps the last term's value.
                termsList?.forEachIndexed { index, terms ->
                    set(terms.key.orEmpty(), viewModel.agreementList[index].value ?: false)
                }
            }
            trackEvent(
                EventCategory.COMPLETE_SIGN_UP,
                map,
            )
        }
        // A terms patch only navigates and sends no tracking events.
        viewModel.patchTermsLiveData.observe(this) {
            context?.let { context ->
                val uri = activity?.intent?.data
                startActivity(MainActivity.newIntent(context, uri, deeplinkUri != null))
            }
        }
    }

    internal fun requestGuestLogin() {
        // A non-empty guest id leads to patchTerms, whose observer only navigates. An empty id
        // requests a guest login, whose observer also records the sign-up.
        if (viewModel.getGuestId().isNotEmpty()) {
            viewModel.patchTerms()
        } else {
            viewModel.requestGuestLogin()
        }
    }

    companion object {
        private const val BUNDLE_TERMS_LIST = "BUNDLE_TERMS_LIST"

        fun newInstance(termsList: List<Terms>) = AgreementDialogFragment().apply {
            arguments = Bundle().apply {
                // The list is copied into an ArrayList because putParcelableArrayList accepts only
                // ArrayList.
                putParcelableArrayList(BUNDLE_TERMS_LIST, ArrayList(termsList))
            }
        }
    }
}
