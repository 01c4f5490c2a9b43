/*
 * Base activity with two helpers for subclasses: opening this app's store page, and showing or
 * hiding a single non-cancelable loading dialog built by loadingView. One field holds the current
 * dialog, so showProgress dismisses any earlier one before replacing it.
 */
package ai.asleep.android_aaron.presentation.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import timber.log.Timber

open class BaseActivity : AppCompatActivity(){
    protected fun startMarket() {
        val intent = Intent(Intent.ACTION_VIEW)
        Timber.d("PackageName $packageName")
        // Open this app's store page
        intent.data = Uri.parse("market://details?id=$packageName")
        try {
            startActivity(intent)
            // Reached only if the store activity started; without a handler the catch below logs
            // and this activity stays open.
            finish()
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "No app can open the store page")
        }
    }

    private var progressDialog: AppCompatDialog? = null

    protected fun showProgress() {
        if (isFinishing) return
        progressDialog?.dismiss()

        progressDialog = AppCompatDialog(this).apply {
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.Transparent.toArgb()))
            setContentView(loadingView(context))
            show()
        }
    }

    protected fun hideProgress() {
        progressDialog?.dismiss()
    }

}
