/*
 * Runs the sleep-review step, where both the ReviewScreen submit callback and the back button log
 * an analytics event and then call ratingSleepReview on the view model. Navigation is driven only
 * by moveToNextActivity. A non-null QuoteResponse starts a Coil request for its background image,
 * and QuoteActivity opens only when that request succeeds. A null response or a failed load opens
 * MainActivity on the report tab instead. Every path ends by finishing this activity.
 */
package ai.asleep.android_aaron.presentation.sleep.sleepreview

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.entity.response.QuoteResponse
import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.presentation.sleep.quote.QuoteActivity
import ai.asleep.android_aaron.theme.AaronTheme
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.trackEvent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SleepReviewActivity : Hilt_SleepReviewActivity() {

    private val viewModel: SleepReviewViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered before content is set and is bound to this activity's
        // lifecycle, so it receives navigation results only while the activity is active.
        viewModel.moveToNextActivity.observe(this) {
            startNextActivity(it)
        }
        setContent {
            AaronTheme {
                ReviewScreen(viewModel) {
                    trackEvent(
                        EventCategory.CLICK_ANSWER_SLEEP_REVIEW, "sleepreview",
                        mutableMapOf<String, Any?>().apply {
                            put("sessionId", viewModel.getSessionId())
                            put("answer_sleepreview", "${viewModel.rating}")
                        })
                    viewModel.ratingSleepReview()
                }
            }
        }
        // Back does not close the screen directly. It is logged as a skip but still submits the
        // current rating, and leaving depends on moveToNextActivity emitting afterwards.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                trackEvent(
                    EventCategory.CLICK_SKIP_SLEEP_REVIEW, "sleepreview",
                    mutableMapOf<String, Any?>().apply {
                        put("sessionId", viewModel.getSessionId())
                        put("answer_sleepreview", "${viewModel.rating}")
                    })
                viewModel.ratingSleepReview()
            }
        })
    }

    private fun startNextActivity(response: QuoteResponse?) {
        response?.let { res ->
            // Load the quote background first; the quote screen opens once it is ready
            Coil.imageLoader(this).enqueue(
                ImageRequest.Builder(this)
                    .data(res.backgroundImageUrl)
                    .listener(object : ImageRequest.Listener {
                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            super.onSuccess(request, result)
                            // Navigation lives inside the listener, so nothing opens until the
                            // image request completes successfully.
                            startActivity(QuoteActivity.newIntent(this@SleepReviewActivity, res))
                            finish()
                            // Called right after startActivity and finish so the fade animations
                            // replace the default transition.
                            overridePendingTransition(
                                R.anim.fadein,
                                R.anim.fadeout
                            )
                        }

                        // If the background cannot be loaded, fall back to the report page.
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            super.onError(request, result)
                            // Retrying with null takes the run branch below, so a failed image
                            // load ends on the report tab rather than looping.
                            startNextActivity(null)
                        }
                    }).build()
            )
        } ?: run {
            // Reached when the response is null, either directly or through onError.
            startActivity(
                MainActivity.newIntent(
                    this,
                    moveTab = true,
                    tabName = "report"
                )
            )
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the session event is logged again each time the screen returns
        // to the foreground. This overload takes no EventCategory.
        trackEvent(
            "sleepreview",
            mutableMapOf<String, Any>().apply {
                put("sessionId", viewModel.getSessionId())
            })
    }
}
