package ai.asleep.android_aaron.data.repository

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import java.io.IOException

import kotlinx.coroutines.flow.FlowCollector

// On a read failure emit empty preferences; any other error is rethrown
internal fun userPreferencesFlowCatchBlock(): suspend (FlowCollector<Preferences>, Throwable) -> Unit = { collector, e ->
    if (e is IOException) {
        UserPreferencesRepository.LOG.e("Error reading preferences. : $e")
        // Collectors see every key as absent instead of the flow failing.
        collector.emit(emptyPreferences())
    } else {
        // Rethrowing keeps other errors, including cancellation, from turning into empty
        // preferences.
        throw e
    }
}
