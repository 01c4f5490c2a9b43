/*
 * Loads a session's sleep image and posts a review for it, exposing Compose state that the UI
 * reads. getSleepImage raises isLoading, fetches through the session repository and stores the
 * image on success; isLoading is cleared on either outcome. updateReview only logs failures and
 * changes no state.
 */
package ai.asleep.android_aaron.presentation.report

import ai.asleep.android_aaron.data.entity.response.SleepImage
import ai.asleep.android_aaron.data.entity.response.SleepImageReview
import ai.asleep.android_aaron.data.repository.SessionRepository

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class SleepImageViewModel @Inject constructor(
    private val sessionRepository: SessionRepository
) : ViewModel() {

    private val _sleepImageState = mutableStateOf<SleepImage?>(null)
    /**
     * This exposes the same MutableState object, so the UI can also write it. The value stays null
     * until a fetch succeeds.
     */
    val sleepImageState: MutableState<SleepImage?> = _sleepImageState

    private val _isLoading = mutableStateOf(false)
    val isLoading: MutableState<Boolean> = _isLoading

    fun getSleepImage(sessionId: String) {
        _isLoading.value = true
        viewModelScope.launch {
            val result = sessionRepository.getSleepImage(sessionId)
            result.onSuccess {
                _sleepImageState.value = it
                _isLoading.value = false
            }
            // On failure any earlier image is kept and only the loading flag is cleared.
            result.exceptionOrNull()?.let {
                Timber.e(it)
                _isLoading.value = false
            }
        }
    }

    fun updateReview(sessionId: String, value: SleepImageReview) {
        viewModelScope.launch {
            val result = sessionRepository.postSleepImageReview(sessionId, value)
            // Success needs no handling, and the UI is not told whether the review was saved.
            result.onSuccess {
            }
            result.exceptionOrNull()?.let {
                Timber.e(it)
            }
        }
    }
}
