/*
 * Hosts the environment checklist screen, drawn in Compose inside a view-binding layout, and sends
 * all three of its exits to the precondition destination. The toolbar back arrow and the system
 * back button both navigate there with no extra arguments. Confirming the checklist first logs a
 * click event carrying the never-see-again choice, then navigates with start-track set. A screen
 * event is logged on each resume.
 */
package ai.asleep.android_aaron.presentation.sleep.environment

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.databinding.FragmentEnvironmentBinding
import ai.asleep.android_aaron.theme.AaronTheme
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.trackEvent
import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import java.util.LinkedHashMap
import javax.inject.Inject

@AndroidEntryPoint
class EnvironmentFragment :
    Hilt_EnvironmentFragment<FragmentEnvironmentBinding>(R.layout.fragment_environment) {

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    val viewModel: EnvironmentViewModel by viewModels()

    override fun initView() {
        binding.ivBack.setOnClickListener {
            findNavController().navigate(EnvironmentFragmentDirections.actionEnvironmentFragmentToPreconditionFragment())
        }

        binding.composeView.setContent {
            AaronTheme {
                EnvCheckScreen(remoteConfigManager = remoteConfigManager) { neverSeeAgain ->
                    trackEvent(
                        EventCategory.CLICK_START_ENV_CHECK_LIST,
                        LinkedHashMap<String, Any>().apply {
                            put("status_envchecklist_neversee", neverSeeAgain)
                        }
                    )

                    findNavController().navigate(
                        EnvironmentFragmentDirections
                            .actionEnvironmentFragmentToPreconditionFragment()
                            .apply {
                                // Only this confirm path sets start-track; the two back paths
                                // leave it unset.
                                setStartTrack(true)
                            }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the background, not only on first display.
        trackEvent("envchecklist")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing true enables the callback as soon as it is created, so it replaces the default
        // back behaviour.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigate(EnvironmentFragmentDirections.actionEnvironmentFragmentToPreconditionFragment())
            }
        }
        // Using this fragment as lifecycle owner means the callback only handles back presses
        // while the fragment is started, and it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }
}
