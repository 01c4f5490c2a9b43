/*
 * Base fragment that inflates its layout through data binding and gives subclasses a binding with
 * this fragment as lifecycle owner. onCreateView must run before binding is read, and
 * onViewCreated then calls initView, where subclasses set up their views. startMarket opens this
 * app's store page but, unlike the activity version, finishes nothing.
 */
package ai.asleep.android_aaron.presentation.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import timber.log.Timber

abstract class BaseFragment<T : ViewDataBinding>(
    @LayoutRes val layoutRes: Int,
) : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var binding: T

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        return binding.root
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before initView so LiveData bound in the layout updates with this fragment.
        binding.lifecycleOwner = this
        initView()
        super.onViewCreated(view, savedInstanceState)
    }

    fun startMarket() {
        val intent = Intent(Intent.ACTION_VIEW)
        Timber.d("PackageName ${requireContext().packageName}")
        // Open this app's store page
        intent.data = Uri.parse("market://details?id=${requireContext().packageName}")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "No app can open the store page")
        }
    }

    @CallSuper
    abstract fun initView()

}
