package ai.asleep.android_aaron.more

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.presentation.more.MoreMenuFragment
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppRunner::class)
class MoreTabTest {
    @Test
    fun moreTab() {
        val user = GuestUser.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Harness.app, MainActivity::class.java)).setup().get()
        main.findViewById<View>(R.id.item_nav_more).performClick()
        var menu: Fragment? = null
        Harness.waitUntil {
            menu = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }.firstOrNull { it is MoreMenuFragment }
            menu != null
        }
        val root = menu!!.requireView()
        Harness.waitUntil { Harness.texts(root).isNotEmpty() }
        println("MENU: " + Harness.texts(root))
    }
}
