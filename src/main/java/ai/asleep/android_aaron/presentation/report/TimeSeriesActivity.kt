/*
 * Hosts the time-series report screen. newIntent stores the optional date bounds as extras, and
 * onCreate reads them back and passes them to TimeSeriesScreen inside the app theme. onResume logs
 * an analytics event each time the screen returns to the foreground.
 */
package ai.asleep.android_aaron.presentation.report

import ai.asleep.android_aaron.theme.AaronTheme
import ai.asleep.android_aaron.utils.trackEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class TimeSeriesActivity : Hilt_TimeSeriesActivity() {

    companion object {
        private const val EXTRA_DATA_LTE = "EXTRA_DATA_LTE"
        private const val EXTRA_DATA_GTE = "EXTRA_DATA_GTE"

        private val LOG: Timber.Tree get() = Timber.tag("TimeSeriesActivity")

        /**
         * A null bound is stored as a null extra, so getStringExtra later returns null for it.
         */
        fun newIntent(context: Context, dateLte: String? = null, dateGte: String? = null): Intent =
            Intent(context, TimeSeriesActivity::class.java).apply {
                putExtra(EXTRA_DATA_LTE, dateLte)
                putExtra(EXTRA_DATA_GTE, dateGte)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AaronTheme {
                val dateLte = intent.getStringExtra(EXTRA_DATA_LTE)
                val dateGte = intent.getStringExtra(EXTRA_DATA_GTE)
                // Keyed on the activity so recompositions reuse the same back callback instead of
                // creating a new lambda each time.
                val onBack = remember(this@TimeSeriesActivity) { { finish() } }

                // The GTE extra becomes fromData and the LTE extra becomes toData.
                TimeSeriesScreen(fromData = dateGte, toData = dateLte, onNavigationBack = onBack)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackEvent("report_statistics")
    }
}
