/*
 * Builds the indeterminate progress spinner that BaseActivity shows as its loading dialog's
 * content, tinted with an app color.
 */
package ai.asleep.android_aaron.presentation.base

import ai.asleep.android_aaron.R
import android.app.ActionBar
import android.content.Context
import android.view.Gravity
import android.widget.ProgressBar
import androidx.core.content.ContextCompat

fun loadingView(context: Context): ProgressBar {
    val view = ProgressBar(context)
    // 33 dp converted to pixels and rounded; at density 2.0, 33*2+0.5=66.5 becomes 66.
    val progressBarSizePixel = (33 * view.resources.displayMetrics.density + 0.5f).toInt()
    view.layoutParams = ActionBar.LayoutParams(
        progressBarSizePixel,
        progressBarSizePixel,
        Gravity.CENTER
    )
    view.isIndeterminate = true
    view.indeterminateDrawable.setTint(ContextCompat.getColor(context, R.color.cyan_be))
    return view
}
