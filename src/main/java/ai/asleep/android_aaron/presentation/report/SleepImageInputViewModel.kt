/*
 * Backs the sleep image input screen. startImageAnimation publishes shuffled remote-config sample
 * image URLs through imageUrl, and requestSleepReview sends the user's comment for a session and
 * reports the outcome through a callback. The availableRequestSleepReview flag lets only one
 * review request run at a time. Both methods launch in viewModelScope, so their work stops when
 * the ViewModel is cleared.
 */
package ai.asleep.android_aaron.presentation.report

import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.repository.ApiRepository
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class SleepImageInputViewModel @Inject constructor(
    private val apiRepository: ApiRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val remoteConfigManager: RemoteConfigManager,
): ViewModel() {
    /**
     * The flag is cleared when a request starts and set again only after its result is handled, so
     * it covers the whole network call.
     */
    private var availableRequestSleepReview = true
    /**
     * Holds an empty string until the first sample URL is posted.
     */
    private val _imageUrl = MutableLiveData("")
    val imageUrl: LiveData<String> get() = _imageUrl

    fun startImageAnimation() {
        // A null list from remote config becomes empty. The list is shuffled once per call, so
        // every pass of the loop repeats that same random order.
        val sampleImages = remoteConfigManager.sleepReviewSampleImageList().orEmpty().shuffled()
        // Nothing to cycle through; looping over an empty list would never suspend
        if (sampleImages.isEmpty()) return
        // Cycles through the sample images endlessly, one every 7 seconds
        viewModelScope.launch {
            while (true) {
                for(url in sampleImages) {
                    _imageUrl.value = url
                    delay(7_000)
                }
            }
        }
    }

    fun requestSleepReview(comment: String, sessionId: String?, onSuccess: (Boolean) -> Unit) {
        // Ignores new requests while one is still in flight
        if(!availableRequestSleepReview) return
        availableRequestSleepReview = false
        viewModelScope.launch {
            val result = apiRepository.sleepReview(sessionId, comment)
            result.onSuccess {
                // The session is saved to preferences only on success, before the callback reports
                // true.
                userPreferencesRepository.updateSleepImageStandbySession(sessionId)
                onSuccess(true)
            }
            result.exceptionOrNull()?.let {
                Timber.e(it)
                onSuccess(false)
            }
            // This runs after either branch, so a failed request also allows the next one.
            availableRequestSleepReview = true
        }
    }
}
