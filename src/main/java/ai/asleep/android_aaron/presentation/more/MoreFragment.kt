/*
 * Inflates the fragment_more layout through its generic base class and, once the view is ready,
 * hands itself to the binding so layout expressions can call it.
 */
package ai.asleep.android_aaron.presentation.more

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.databinding.FragmentMoreBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MoreFragment :
    Hilt_MoreFragment<FragmentMoreBinding>(R.layout.fragment_more) {

    private val viewModel: MoreAgreementViewModel by viewModels()

    override fun initView() {
        binding.fragment = this
    }
}
