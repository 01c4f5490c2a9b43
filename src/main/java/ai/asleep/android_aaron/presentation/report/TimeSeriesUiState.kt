/*
 * Screen states for the time-series report; Error carries a message that may be null.
 */
package ai.asleep.android_aaron.presentation.report

sealed class TimeSeriesUiState {
    object Default : TimeSeriesUiState()
    object Loading : TimeSeriesUiState()
    data class Error(val message: String?) : TimeSeriesUiState()
}
