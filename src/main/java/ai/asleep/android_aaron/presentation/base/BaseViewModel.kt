/*
 * Base view model that maps network-call failures to FetchState values wrapped in Event, and
 * exposes a loading flag. Each is published as a read-only LiveData view over a mutable one.
 * Subclasses call exceptionHandler from their error paths, and postValue lets it run off the main
 * thread.
 */
package ai.asleep.android_aaron.presentation.base

import ai.asleep.android_aaron.utils.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import retrofit2.HttpException
import java.net.SocketException
import java.net.UnknownHostException

open class BaseViewModel : ViewModel(){
    private val _fetchState = MutableLiveData<Event<FetchState>>()
    val fetchState: LiveData<Event<FetchState>>
        get() = _fetchState

    @JvmField
    protected val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean>
        get() = _loadingLiveData

    protected fun get_loadingLiveData() = _loadingLiveData

    protected fun exceptionHandler(throwable: Throwable) {
        when (throwable) {
            is HttpException -> {
                // An HTTP 410 response gets its own state; any other HTTP error code maps to
                // REQUEST_ERROR.
                if (throwable.code() == 410) {
                    _fetchState.postValue(Event(FetchState.REQUEST_ERROR_GONE))
                }else {
                    _fetchState.postValue(Event(FetchState.REQUEST_ERROR))
                }
            }
            is SocketException -> {
                _fetchState.postValue(Event(FetchState.FAIL))
            }
            is UnknownHostException -> {
                _fetchState.postValue(Event(FetchState.SERVER_ERROR))
            }
            else -> {
                _fetchState.postValue(Event(FetchState.FAIL))
            }
        }
    }
}
