/*
 * Backs the ringing screen: reads the stored session id and validity flag from user preferences,
 * clears the rang flag, and closes the session through SessionRepository. closeSession raises the
 * loading flag, closes the session on an IO coroutine with the current UTC time, then clears
 * loading and either signals moveToNextActivity or hands the error to exceptionHandler.
 */
package ai.asleep.android_aaron.presentation.ringing

import ai.asleep.android_aaron.data.repository.ApiRepository
import ai.asleep.android_aaron.data.repository.SessionRepository
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.presentation.base.BaseViewModel
import ai.asleep.android_aaron.utils.getNowUTCTime
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
class RingingViewModel @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val sessionRepository: SessionRepository,
    private val apiRepository: ApiRepository
) : BaseViewModel() {
    private val userPreferencesFlow = userPreferencesRepository.getUserPreferencesFlow()
    private val _moveToNextActivity = MutableLiveData<Unit>()
    val moveToNextActivity: LiveData<Unit> = _moveToNextActivity

    /**
     * Blocks the calling thread until the preferences flow emits, and takes only that first value.
     */
    fun getSessionId(): String = runBlocking {
        userPreferencesFlow.map { it.sessionId }.first()
    }

    fun clearRang() {
        viewModelScope.launch {
            userPreferencesRepository.updateHasRang(false)
        }
    }

    fun closeSession() {
        _loadingLiveData.value = true
        // This scope is not tied to viewModelScope, so the close request keeps running after the
        // view model is cleared; results use postValue because this runs off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val sessionId = getSessionId()
            val nowUTCTime = getNowUTCTime()
            val result = sessionRepository.closeSession(sessionId, nowUTCTime, false)
            result.onSuccess { response ->
                _loadingLiveData.postValue(false)
                _moveToNextActivity.postValue(Unit)
            }
            result.onFailure {
                _loadingLiveData.postValue(false)
                exceptionHandler(it)
            }
        }
    }

    @Throws(InterruptedException::class)
    fun getValidSession(): Boolean = runBlocking {
        userPreferencesFlow.map { it.validSession }.first()
    }
}
