/*
 * Once the user rates their sleep, posts that rating for the current session, then optionally
 * fetches a quote and publishes it, or null, through LiveData so the screen can move on. Stored
 * preferences are read synchronously with runBlocking. The rating is posted on an IO coroutine,
 * and the result reaches observers via postValue.
 */
package ai.asleep.android_aaron.presentation.sleep.sleepreview

import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.entity.response.QuoteResponse
import ai.asleep.android_aaron.data.repository.ApiRepository
import ai.asleep.android_aaron.data.repository.SessionRepository
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.await
import timber.log.Timber

@HiltViewModel
class SleepReviewViewModel @Inject constructor(
    private val apiRepository: ApiRepository,
    private val sessionRepository: SessionRepository,
    val remoteConfigManager: RemoteConfigManager,
    val userPreferencesRepository: UserPreferencesRepository
) : ViewModel() {

    private val userPreferencesFlow = userPreferencesRepository.userPreferencesFlow
    // 읽기 전용 변수로 한 번만 설정
    private val enableQuote: Boolean = runBlocking {
        userPreferencesFlow.map { it.enableQuote }.first()
    }

    private val _moveToNextActivity = MutableLiveData<QuoteResponse?>()
    val moveToNextActivity: LiveData<QuoteResponse?> get() = _moveToNextActivity

    var rating: Int = 50
        private set

    fun updateRating(ratingRatio: Float) {
        // Truncates the ratio to an integer percentage: 0.734 becomes 73, while exactly 0 maps to
        // 1.
        rating = if(ratingRatio==0f) 1 else (ratingRatio * 100).toInt()
    }

    /**
     * Blocks the calling thread until preferences emit; inside ratingSleepReview this runs on an
     * IO thread.
     */
    fun getSessionId() = runBlocking {
        userPreferencesFlow.map { it.sessionId }.first()
    }

    fun ratingSleepReview() {
        CoroutineScope(Dispatchers.IO).launch {

            sessionRepository.postRating(getSessionId(), rating)
                .onSuccess {
                    val response = if (enableQuote) {
                        try {
                            // The stored count is sent with the request and incremented only after
                            // the quote arrives, so a failed fetch reuses the same count next
                            // time.
                            val quoteCount = userPreferencesFlow.map { it.quoteCount }.first()
                            val quoteResponse =
                                apiRepository.getQuote(quoteCount).await()
                            userPreferencesRepository.updateQuoteCount(quoteCount + 1)
                            quoteResponse.result
                        } catch (e: Exception) {
                            Timber.e(e)
                            null
                        }
                    } else {
                        null
                    }
                    // postValue is used because this runs off the main thread. Null means no quote
                    // is shown.
                    _moveToNextActivity.postValue(response)
                }
                .onFailure {
                    Timber.e(it)
                    // A failed rating post also emits null, so observers still move on, just
                    // without a quote.
                    _moveToNextActivity.postValue(null)
                }
        }
    }
}
