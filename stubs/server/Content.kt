// A stand-in for the app's server, for local runs and tests: the content the real server manages
// (terms, news, quotes, web pages) as plain data, in one place. Links point at this server.
package server

object Content {
    class Term(
        val key: String, val title: String, val description: String,
        val required: Boolean, val needAlert: Boolean, val version: String, val updatedAt: String,
    )

    /** Terms keys double as remote-config keys (the app reads each term's texts from there). */
    val terms = listOf(
        Term("terms_service", "Terms of service", "The rules for using the app.", true, false, "1.0", "2024-01-01T00:00:00Z"),
        Term("terms_privacy", "Privacy policy", "How recordings, reports and the device id are handled.", true, false, "1.0", "2024-01-01T00:00:00Z"),
        Term("terms_marketing", "Marketing messages", "News and offers by push message.", false, true, "1.0", "2024-01-01T00:00:00Z"),
    )

    class Quote(val quoteId: String, val text: String, val feedbackId: String, val feedback: String)

    val quotes = listOf(
        Quote("quote_1", "A calm evening makes an easy night.", "feedback_1", "Tonight, try dimming the lights an hour before bed."),
        Quote("quote_2", "Sleep is the quiet work that makes tomorrow lighter.", "feedback_2", "Keep the same wake-up time, even at weekends."),
        Quote("quote_3", "Rest is not idleness; it is how the day is mended.", "feedback_3", "A short walk in daylight helps you sleep tonight."),
        Quote("quote_4", "Let the day end before you lie down.", "feedback_4", "Write tomorrow's to-do list now, then put it away."),
        Quote("quote_5", "Good mornings begin the night before.", "feedback_5", "Keep the bedroom cool, dark and quiet."),
    )

    /** users/init `news`: one launch sheet with a wide display window; `base` is this server's URL. */
    fun news(base: String): List<Map<String, Any?>> = listOf(
        mapOf(
            "id" to 1,
            "news_type" to "LAUNCH:WRAP:SHEET",
            "start_time" to "2024-01-01T00:00:00Z",
            "end_time" to "2099-12-31T23:59:59Z",
            "background_image_url" to base + "images/news-1.png",
            "items" to listOf(
                mapOf("item_type" to "EMOJI", "contents" to "\uD83C\uDF19"),
                mapOf("item_type" to "TITLE", "contents" to "Turn last night's dream into a picture"),
                mapOf("item_type" to "DESCRIPTION", "contents" to "Describe your dream on the report page and get a sleep image."),
            ),
            "buttons" to listOf(
                mapOf("style" to "HIGHLIGHTED", "text" to "Got it", "role" to "CLOSE"),
                mapOf("style" to "GHOST", "text" to "Don't show again", "role" to "DISABLE"),
            ),
        )
    )

    fun page(title: String, body: String): String =
        "<!doctype html><html><head><meta charset=\"utf-8\"><title>$title</title></head>" +
            "<body><h1>$title</h1><p>$body</p></body></html>"
}
