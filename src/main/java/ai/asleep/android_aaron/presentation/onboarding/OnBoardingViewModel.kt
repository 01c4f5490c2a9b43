/*
 * Holds onboarding screen state: whether the agreement is shown, and the terms fetched from
 * ApiRepository. getTerms requests on the io scheduler, delivers on the main thread and publishes
 * to termsLiveData, while failures go to the inherited exceptionHandler. Requests stay in
 * termsDisposables until onCleared disposes them.
 */
package ai.asleep.android_aaron.presentation.onboarding

import ai.asleep.android_aaron.data.entity.response.TermsResponse
import ai.asleep.android_aaron.data.repository.ApiRepository
import ai.asleep.android_aaron.presentation.base.BaseViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class OnBoardingViewModel @Inject constructor(
    private val apiRepository: ApiRepository,
) : BaseViewModel() {

    private val termsDisposables = CompositeDisposable()

    private val _showAgreement = MutableLiveData<Boolean>()
    val showAgreement: LiveData<Boolean> = _showAgreement

    private val _termsLiveData by lazy { MutableLiveData<TermsResponse>() }
    val termsLiveData: LiveData<TermsResponse>
        get() = _termsLiveData

    fun visibleAgreement(showing: Boolean) {
        _showAgreement.value = showing
    }

    /**
     * Reads false until visibleAgreement has been called at least once.
     */
    val isShowingAgreement get() = _showAgreement.value ?: false

    /**
     * Each call starts a fresh request, so repeated calls can overlap.
     */
    fun getTerms() {
        termsDisposables.add(apiRepository.getTerms()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                _termsLiveData.postValue(response.result)
            }, {
                Timber.d(it.message)
                exceptionHandler(it)
            }))
    }

    override fun onCleared() {
        // Disposing pending requests keeps callbacks from writing into LiveData after the
        // ViewModel is gone.
        termsDisposables.clear()
        super.onCleared()
    }
}
