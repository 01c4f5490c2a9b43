/*
 * Loads sleep time-series entries for a date range from ReportsRepository and exposes them to
 * Compose. getTimeSeries runs the request in viewModelScope. On success it appends the entries to
 * the observable list and moves uiState from Loading to Default. On failure it sets Error with the
 * exception's localized message.
 */
package ai.asleep.android_aaron.presentation.report

import ai.asleep.android_aaron.data.entity.response.TimeInSleep
import ai.asleep.android_aaron.data.repository.ReportsRepository
import ai.asleep.android_aaron.presentation.base.BaseViewModel
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TimeSeriesViewModel @Inject constructor(
    private val repository: ReportsRepository,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow<TimeSeriesUiState>(TimeSeriesUiState.Loading)
    val uiState: StateFlow<TimeSeriesUiState> = _uiState.asStateFlow()

    private val _timeInSleepList = mutableStateListOf<TimeInSleep>()
    /**
     * Typed as a read-only List but backed by the snapshot state list, so Compose readers
     * recompose when entries are added.
     */
    val timeInSleepList: List<TimeInSleep> = _timeInSleepList

    fun getTimeSeries(dateGte: String, dateLte: String) {
        viewModelScope.launch {
            repository.reportsTimeSeries(dateGte, dateLte)
                .onSuccess { result ->
                    result.timeInSleep?.let {
                        // Entries are appended rather than replaced; a null timeInSleep adds
                        // nothing but the state still moves to Default below.
                        _timeInSleepList.addAll(it)
                    }
                    _uiState.value = TimeSeriesUiState.Default
                }
                .onFailure { _uiState.value = TimeSeriesUiState.Error(it.localizedMessage) }
        }
    }
}
