/*
 * Failure kinds that BaseViewModel posts from exceptionHandler to fetchState observers.
 */
package ai.asleep.android_aaron.presentation.base

enum class FetchState {
    REQUEST_ERROR,
    REQUEST_ERROR_GONE,
    SERVER_ERROR,
    FAIL,
}
