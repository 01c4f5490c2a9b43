/*
 * Sends analytics events and user attributes through the Airbridge SDK. Every trackEvent overload
 * ends in the first, which sends the category key as the event name; the screen-name overloads
 * first build a map under the "screenname" key.
 */
package ai.asleep.android_aaron.utils

import co.ab180.airbridge.Airbridge

fun trackEvent(
    category: EventCategory,
    attributes: Map<String, Any?>? = null
) {
    Airbridge.trackEvent(
        category.key,
        customAttributes = attributes
    )
}

/**
 * Screen name is put first, so a "screenname" entry in attributes overwrites it; a null screenName
 * is still sent as a null value.
 */
fun trackEvent(
    category: EventCategory,
    screenName: String? = null,
    attributes: Map<String, Any?>? = null
) {
    trackEvent(
        category = category,
        attributes = mutableMapOf<String, Any?>(
            EventCategory.SCREEN_NAME.key to screenName
        ).apply { attributes?.let { putAll(it) } }
    )
}

fun trackEvent(
    screenName: String,
    attributes: Map<String, Any?>? = null,
) {
    trackEvent(
        EventCategory.VIEW_SCREEN,
        mutableMapOf<String, Any?>(
            EventCategory.SCREEN_NAME.key to screenName
        ).apply { attributes?.let { putAll(it) } }
    )
}

/**
 * JvmName avoids a JVM signature clash with trackEvent(EventCategory, Map); the String extension
 * below needs it for the same reason.
 */
@JvmName("trackEventOf")
fun EventCategory.trackEvent(attributes: Map<String, Any?>? = null) = trackEvent(this, attributes)

@JvmName("trackScreenEventOf")
fun String.trackEvent(attributes: Map<String, Any?>? = null) = trackEvent(this, attributes)

/**
 * Blank keys are skipped, null removes the attribute, and other types such as Double are ignored.
 */
fun trackAttribute(vararg attributes: Pair<String, Any?>) {
    val user = Airbridge.getCurrentUser()
    attributes.forEach { (key, value) ->
        if (key.isNotBlank()) {
            when (value) {
                is Int -> user.setAttribute(key, value)
                is Long -> user.setAttribute(key, value)
                is Float -> user.setAttribute(key, value)
                is Boolean -> user.setAttribute(key, value)
                is String -> user.setAttribute(key, value)
                null -> user.removeAttribute(key)
                else -> Unit // Not supported
            }
        }
    }
}

fun trackAttribute(attributes: Map<String, Any?>) {
    trackAttribute(attributes.toList())
}

fun trackAttribute(attributes: List<Pair<String, Any?>>) {
    trackAttribute(*attributes.toTypedArray())
}
