package ai.asleep.android_aaron.start

import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.presentation.MainViewModel
import ai.asleep.android_aaron.presentation.onboarding.OnBoardingViewModel
import ai.asleep.android_aaron.presentation.splash.SplashActivity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The first launch's path as the system and a user take it: launcher start, onboarding, agreement sheet, guest login. */
object StartFlow {
    /** Starts the launcher activity as the system does and returns the activity it asks for next. */
    fun launcherStart(): Intent {
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        return Harness.nextStarted()
    }

    /** From a fresh install: onboarding, "start" once the terms came, and the agreement sheet's root view. */
    fun agreementSheet(): View {
        val onboarding = Harness.launch<FragmentActivity>(launcherStart()).get()
        val terms = ViewModelProvider(onboarding)[OnBoardingViewModel::class.java].termsLiveData
        Harness.waitUntil { terms.value != null }
        Harness.click(onboarding.window.decorView, "onboarding_start")
        var sheet: View? = null
        Harness.waitUntil {
            sheet = (onboarding.supportFragmentManager.findFragmentByTag("dialog") as? DialogFragment)?.dialog?.window?.decorView
            sheet?.let { Harness.texts(it).isNotEmpty() } == true
        }
        return sheet!!
    }

    /** The first launch whole: tick the required terms, agree, and start the main screen the app asks for. */
    fun firstLaunch(): ActivityController<MainActivity> {
        Harness.server
        Harness.freshInstall()
        val sheet = agreementSheet()
        Harness.click(sheet, "(Required) Terms of service")
        Harness.click(sheet, "(Required) Privacy policy")
        Harness.click(sheet, "btn_agreement")
        return Harness.launch(Harness.nextStarted())
    }

    /** Waits until the main screen's init chain ended (success or error). */
    fun awaitInit(main: MainActivity) {
        val vm = ViewModelProvider(main)[MainViewModel::class.java]
        Harness.waitUntil { vm.initLiveData.value == true || vm.fetchState.value != null }
    }

    /** The newest alert dialog still showing, if any. */
    fun shownDialog(): AlertDialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it is AlertDialog } as AlertDialog?

    fun title(dialog: Dialog?): String? =
        dialog?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()
}
