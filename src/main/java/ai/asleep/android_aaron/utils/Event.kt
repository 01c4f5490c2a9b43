/*
 * Holds one value that getContentIfNotHandled returns once and then null, while peekContent always
 * returns it without marking it handled.
 */
package ai.asleep.android_aaron.utils

open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
