/*
 * Backs a settings screen that loads and updates the user's term agreements, toggles the quote
 * preference, holds a notification flag and deletes the account. Preference values come from one
 * repository flow and are exposed as LiveData, while term lists come from the API and land in a
 * StateFlow. Each network call is an Rx result awaited inside viewModelScope, and any throwable
 * goes to exceptionHandler. Account deletion removes the server record first, then local
 * preferences, then publishes the result.
 */
package ai.asleep.android_aaron.presentation.more

import ai.asleep.android_aaron.data.entity.request.TermsRequest
import ai.asleep.android_aaron.data.entity.response.Terms
import ai.asleep.android_aaron.data.entity.response.TermsResponse
import ai.asleep.android_aaron.data.repository.ApiRepository
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.presentation.base.BaseViewModel
import ai.asleep.android_aaron.utils.Event
import ai.asleep.android_aaron.utils.trackAttribute
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx3.await

@HiltViewModel
class MoreAgreementViewModel @Inject constructor(
    private val apiRepository: ApiRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : BaseViewModel() {

    /**
     * Holds an empty list until requestTermsList or patchTerms succeeds.
     */
    private val _termsStateFlow: MutableStateFlow<List<Terms>> by lazy {
        MutableStateFlow(emptyList())
    }

    private val userPreferencesFlow = userPreferencesRepository.userPreferencesFlow
    /**
     * Each LiveData maps one field of the shared preferences flow, and distinctUntilChanged keeps
     * observers from firing when other fields change.
     */
    val customerUUIDLiveData: LiveData<String> = userPreferencesFlow.map { it.customerUuid }.distinctUntilChanged().asLiveData()
    val sleepReminderTime = userPreferencesFlow.map { it.sleepReminderTime }.distinctUntilChanged().asLiveData()
    val enableQuote = userPreferencesFlow.map { it.enableQuote }.distinctUntilChanged().asLiveData()
    val enableSleepReminder = userPreferencesFlow.map { it.enableSleepReminder }.distinctUntilChanged().asLiveData()

    private val _isNotificationEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val isNotificationEnabled: LiveData<Boolean> = _isNotificationEnabled

    /**
     * Only requestTermsList assigns this list, so after patchTerms it can differ from
     * termsStateFlow.
     */
    var terms: List<Terms> = mutableListOf()
    private val _isDeleteLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData(
        Event(
            false
        )
    )
    private val _toast: MutableLiveData<String?> = MutableLiveData()
    val toast: LiveData<String?>
        get() = _toast

    val termsStateFlow: StateFlow<List<Terms>>
        get() = _termsStateFlow

    /**
     * runBlocking holds the calling thread until the preferences flow emits its first value.
     */
    val customerUUID: String
        get() = runBlocking {
            return@runBlocking userPreferencesFlow.map { it.customerUuid }.first()
        }

    val isDeleteLiveData: LiveData<Event<Boolean>>
        get() = _isDeleteLiveData

    fun showToast(msg: String?) {
        // A null message is ignored, so the previous toast value stays.
        msg?.let { _toast.value = it }
    }

    fun requestTermsList() {
        viewModelScope.launch {
            try {
                val response =
                    apiRepository.getUserTerms()
                        .await()
                // The cast throws if the result is not a TermsResponse, and the catch below then
                // handles it.
                _termsStateFlow.value = (response.result as TermsResponse).terms
                terms = (response.result as TermsResponse).terms
            } catch (e: Throwable) {
                exceptionHandler(e)
            }
        }
    }

    fun enableQuote(enable: Boolean) {
        viewModelScope.launch {
            userPreferencesRepository.enableQuote(enable)
            // The attribute is tracked only after the preference write returns.
            trackAttribute("status_more_quote" to enable)
        }
    }

    fun patchTerms(key: String, agreed: Boolean) {
        viewModelScope.launch {
            try {
                // The request carries just the one changed key, and the full list in the response
                // replaces the state flow.
                val response = apiRepository.patchUserTerms(
                    TermsRequest(
                        listOf(
                            ai.asleep.android_aaron.data.entity.request.Terms(
                                agreed,
                                key
                            )
                        )
                    )
                ).await()
                _termsStateFlow.value =
                    (response.result as TermsResponse).terms
            } catch (e: Throwable) {
                exceptionHandler(e)
            }
        }
    }

    fun deleteUser() {
        // Set before launching so the loading state shows at once.
        _loadingLiveData.value = true
        viewModelScope.launch {
            try {
                val customerUUID = userPreferencesFlow.map { it.customerUuid}.first()
                apiRepository
                    .deleteUser(customerUUID)
                    .await()
                // Local preferences are cleared only after the server deletion succeeds; if the
                // API call throws, they stay intact.
                userPreferencesRepository.deleteUser()
                // The initial value is Event(false), so only this line publishes true.
                _isDeleteLiveData.value = Event(true)
                _loadingLiveData.value = false
            } catch (e: Throwable) {
                exceptionHandler(e)
            }
        }
    }

    fun setNotificationEnabled(enabled: Boolean) {
        // Assigning value directly means callers must be on the main thread.
        _isNotificationEnabled.value = enabled
    }
}
