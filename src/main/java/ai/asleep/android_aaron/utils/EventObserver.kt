/*
 * LiveData observer that hands each Event's content to the callback only the first time it is
 * delivered.
 */
package ai.asleep.android_aaron.utils

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
