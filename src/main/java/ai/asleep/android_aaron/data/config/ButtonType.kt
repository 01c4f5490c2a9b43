/*
 * Two button kinds, each carrying its lowercase name as type.
 */
package ai.asleep.android_aaron.data.config

enum class ButtonType(val type: String) {
    LINE(type = "line"),
    LOADING(type = "loading")
}
