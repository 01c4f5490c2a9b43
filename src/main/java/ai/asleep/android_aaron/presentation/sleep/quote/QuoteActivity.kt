/*
 * Shows a quote screen built from a QuoteResponse passed in the launching intent. newIntent stores
 * the response as an extra, and onCreate reads it back before setting the Compose content.
 * QuoteScreen gets three callbacks: one that only logs an event, and skip and report callbacks
 * that log and then call goReport. The back button also calls goReport, which opens the main
 * activity's report tab and closes this one.
 */
package ai.asleep.android_aaron.presentation.sleep.quote

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.entity.response.QuoteResponse
import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.trackEvent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class QuoteActivity : Hilt_QuoteActivity() {
    companion object {
        /**
         * A getter rather than a stored value, because Timber.tag sets the tag only for the next
         * log call.
         */
        private val LOG: Timber.Tree get() = Timber.tag("QuoteActivity")
        private const val EXTRA_QUOTE = "EXTRA_QUOTE"

        /**
         * Launch through this so the extra uses the same key that onCreate reads.
         */
        fun newIntent(context: Context, quoteResponse: QuoteResponse) =
            Intent(context, QuoteActivity::class.java).apply {
                putExtra(EXTRA_QUOTE, quoteResponse)
            }
    }

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    /**
     * Stays null if the extra is missing or is not a QuoteResponse, and then setContent draws
     * nothing.
     */
    private var quoteResponse: QuoteResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The typed getParcelableExtra overload exists only from API 33. Older versions use the
        // untyped one, where the safe cast turns a mismatched type into null.
        quoteResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_QUOTE, QuoteResponse::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(EXTRA_QUOTE) as? QuoteResponse
        }

        setContent {
            quoteResponse?.let { response ->
                QuoteScreen(
                    response,
                    remoteConfigManager,
                    remember(response) {
                        {
                            // Logs only and does not navigate, so leaving the screen is up to
                            // QuoteScreen.
                            trackEvent(
                                EventCategory.CLICK_OK_QUOTE,
                                "quote",
                                mapOf(
                                    "backgroud_image_id" to response.backgroundImageId,
                                    "quote_text_id" to response.quoteTextId,
                                    "quote_text" to response.quoteText,
                                )
                            )
                        }
                    },
                    {
                        trackEvent(
                            EventCategory.CLICK_SKIP_QUOTE,
                            "quote",
                            mapOf(
                                "backgroud_image_id" to response.backgroundImageId,
                                "quote_text_id" to response.quoteTextId,
                                "quote_text" to response.quoteText,
                            )
                        )
                        goReport()
                    },
                    {
                        // Sends the feedback id and text, not the quote id and text sent by the
                        // other two events.
                        trackEvent(
                            EventCategory.CLICK_REPORT_QUOTE,
                            "quote",
                            mapOf(
                                "backgroud_image_id" to response.backgroundImageId,
                                "feedback_text_id" to response.feedbackTextId,
                                "feedback_text" to response.feedbackText,
                            )
                        )
                        goReport()
                    }
                )
            }
        }

        // Enabled from the start, so system back never pops normally and always goes to the report
        // tab.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goReport()
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from the background logs the screen again.
        trackEvent("quote")
    }

    /**
     * Finishes this activity after starting MainActivity so the quote is not left on the back
     * stack, then replaces the default transition with a fade.
     */
    private fun goReport() {
        val intent = MainActivity.newIntent(
            this,
            moveTab = true,
            tabName = "report"
        )
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }
}
