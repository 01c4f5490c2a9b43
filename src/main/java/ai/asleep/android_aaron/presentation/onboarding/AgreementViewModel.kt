/*
 * Holds the onboarding terms-agreement state and sends it to the server, either as a guest login
 * or as a terms update. setTerms must run first, since it fills the per-term agreement LiveData
 * list and the key list by term position, plus the required flags. setAgreement and
 * agreeAllAgreement change agreement values and update isAllState. requestGuestLogin and
 * patchTerms pair each key with its current agreement value, send the pairs, record the result in
 * user preferences, and then post the response. Failures are logged through Timber and passed to
 * exceptionHandler.
 */
package ai.asleep.android_aaron.presentation.onboarding

import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.entity.UserPreferences
import ai.asleep.android_aaron.data.entity.request.GuestLoginRequest
import ai.asleep.android_aaron.data.entity.request.TermsRequest
import ai.asleep.android_aaron.data.entity.response.GuestLoginResponse
import ai.asleep.android_aaron.data.entity.response.Terms
import ai.asleep.android_aaron.data.entity.response.TermsResponse
import ai.asleep.android_aaron.data.repository.ApiRepository
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.presentation.base.BaseViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.await

import timber.log.Timber

import ai.asleep.android_aaron.data.entity.request.Terms as RequestTerms

@HiltViewModel
class AgreementViewModel @Inject constructor(
    private val apiRepository: ApiRepository,
    internal val userPreferencesRepository: UserPreferencesRepository
) : BaseViewModel() {

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    private val userPreferencesFlow: Flow<UserPreferences> =
        userPreferencesRepository.getUserPreferencesFlow()


    private val _agreementList = arrayListOf<MutableLiveData<Boolean>>()
    val agreementList: List<MutableLiveData<Boolean>> get() = _agreementList

    private val requiredList = ArrayList<Boolean>()

    private val keyList by lazy { ArrayList<String>() }

    internal val _patchTermsLiveData: MutableLiveData<TermsResponse> by lazy {
        MutableLiveData()
    }
    val patchTermsLiveData: LiveData<TermsResponse> get() = _patchTermsLiveData

    private val _guestLoginLiveData: MutableLiveData<GuestLoginResponse> by lazy {
        MutableLiveData<GuestLoginResponse>()
    }
    val guestLoginLiveData: LiveData<GuestLoginResponse> get() = _guestLoginLiveData

    private val _isAllState: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(false)
    }
    val isAllState: StateFlow<Boolean> get() = _isAllState

    /**
     * Blocks the calling thread until the preferences flow emits its first value, then returns
     * that value's customerUuid.
     */
    fun getCustomerUUID(): String {
        return runBlocking {
            userPreferencesFlow.map { userPreferences ->
                userPreferences.customerUuid
            }.first()
        }
    }

    fun getGuestId(): String {
        return runBlocking {
            userPreferencesFlow.map { userPreferences ->
                userPreferences.guestId
            }.first()
        }
    }

    /**
     * position must be a valid index into the list built by setTerms.
     */
    fun setAgreement(position: Int, isAgreement: Boolean) {
        _agreementList[position].value = isAgreement

        // terms 중 require와 agreement 모두 true인 것들은 List로 만듦
        val agreeList = arrayListOf<Boolean>()
        // Walks the required flags and reads the agreement at the same index; an unset LiveData
        // counts as not agreed.
        requiredList.forEachIndexed { index, isRequired ->
            val isAgree = (agreementList[index].value ?: false)
            if (isRequired && isAgree) {
                agreeList.add(isRequired)
            }
        }
        // With required [true, false, true] and agreements [true, true, false], one required term
        // is agreed against two required, so the result is false.
        val isAllAgree = agreeList.size == (requiredList.count { it })
        _isAllState.value = isAllAgree
    }

    fun agreeAllAgreement(isAgree: Boolean) {
        // Puts a new LiveData holding isAgree in every slot instead of setting the old ones, so
        // code holding earlier entries must read agreementList again.
        _agreementList.replaceAll { MutableLiveData<Boolean>(isAgree) }
        _isAllState.value = isAgree
    }

    /**
     * A null list returns early and keeps the previous state.
     */
    fun setTerms(terms: List<Terms>?) {
        terms ?: return
        // view model과 data 세팅
        _agreementList.clear()
        requiredList.clear()
        keyList.clear()
        _terms = terms
        terms.forEachIndexed { idx, term ->
            _agreementList.add(idx, term.agreed?.let { MutableLiveData<Boolean>(it) } ?: MutableLiveData<Boolean>())
            // A null required flag adds nothing to requiredList.
            term.required?.let { requiredList.add(it) }
            // A null key is stored as an empty string, so keyList keeps one entry per term.
            keyList.add(term.key ?: "")
        }
    }

    private var _terms: List<Terms> = emptyList()
    // guest login
    fun requestGuestLogin() {

        val terms = ArrayList<RequestTerms>()

        // Each request entry pairs a key with the agreement value at the same index, which may be
        // null.
        keyList.forEachIndexed { idx, key ->
            terms.add(RequestTerms(agreementList[idx].value, key))
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                apiRepository.requestGuestLogin(GuestLoginRequest(null, terms)).await()
                    .let {
                        // If the result is not a GuestLoginResponse, the cast throws and the catch
                        // block below handles it.
                        val guestLoginResponse = it.result as GuestLoginResponse
                        // The email and tokens are stored, and onboarding is marked as done,
                        // before the response is posted to observers.
                        userPreferencesRepository.updateUserInfo(
                            guestLoginResponse.email,
                            guestLoginResponse.tokens?.accessToken,
                            guestLoginResponse.tokens?.refreshToken
                        )
                        userPreferencesRepository.doNotShowOnBoarding(true)
                        // postValue is used because this coroutine runs on the IO dispatcher, not
                        // the main thread.
                        _guestLoginLiveData.postValue(guestLoginResponse)
                    }
            } catch (e: Throwable) {
                Timber.d(e.message)
                exceptionHandler(e)
            }
        }
    }

    fun patchTerms() {

        val terms = ArrayList<RequestTerms>()

        keyList.forEachIndexed { idx, key ->
            terms.add(RequestTerms(agreementList[idx].value, key))
        }

        // The request runs on the Rx IO scheduler, and its callbacks arrive on the main thread.
        apiRepository.patchUserTerms(TermsRequest(terms))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A viewModelScope coroutine marks onboarding as done and then publishes the
                // server result.
                viewModelScope.launch {
                    userPreferencesRepository.doNotShowOnBoarding(true)

                    _patchTermsLiveData.postValue(it.result)
                }
            }, {
                Timber.d(it.message)
                exceptionHandler(it)
            })
    }
}
