/*
 * Screen states for the report view, where Error carries the throwable that caused it.
 */
package ai.asleep.android_aaron.presentation.report

sealed class ReportUiState {
    object Default : ReportUiState()
    object Loading : ReportUiState()
    data class Error(val throwable: Throwable) : ReportUiState()
    object Dummy: ReportUiState()
}
