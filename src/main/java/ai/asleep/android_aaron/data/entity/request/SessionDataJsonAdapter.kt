/*
 * Converts SessionData to and from JSON, enforcing that session_id, service, session_start_time
 * and state are present and non-null while session_end_time may be null or absent. fromJson
 * gathers each key into a nullable local as it appears, in any order, and validates presence only
 * after the whole object is read. toJson writes the five keys in a fixed order.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SessionDataJsonAdapter(moshi: Moshi) : JsonAdapter<SessionData>() {

    /**
     * The order of these names fixes the indices 0 to 4 used by fromJson's when branches, so
     * reordering them requires renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("session_id", "service", "session_start_time", "session_end_time", "state")

    /**
     * Both adapters come from the same String lookup, so this one can still return null for a JSON
     * null; fromJson turns that null into an error for the required fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sleepEndTime")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SessionData").append(')')
    }

    override fun fromJson(reader: JsonReader): SessionData {
        // Each local starts null so that, after the loop, null means the key never appeared; an
        // explicit JSON null for a required key is rejected earlier inside the loop.
        var sessionId: String? = null
        var service: String? = null
        var sleepStartTime: String? = null
        var sleepEndTime: String? = null
        var state: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Util.unexpectedNull reports both the Kotlin property name and the JSON key, for
                // example "sessionId" and "session_id".
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "session_id", reader)
                1 -> service = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service", "service", reader)
                2 -> sleepStartTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sleepStartTime", "session_start_time", reader)
                // No check here, because a null or missing end time is valid.
                3 -> sleepEndTime = nullableStringAdapter.fromJson(reader)
                4 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with session_id, service, session_start_time and state but no
        // session_end_time builds SessionData with sleepEndTime null; dropping "state" instead
        // throws Util.missingProperty("state").
        return SessionData(
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
            service = service ?: throw Util.missingProperty("service", "service", reader),
            sleepStartTime = sleepStartTime ?: throw Util.missingProperty("sleepStartTime", "session_start_time", reader),
            sleepEndTime = sleepEndTime,
            state = state ?: throw Util.missingProperty("state", "state", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SessionData?) {
        // Null input is refused, so nullable callers must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_id")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("service")
        stringAdapter.toJson(writer, value_.service)
        writer.name("session_start_time")
        stringAdapter.toJson(writer, value_.sleepStartTime)
        // The end-time name is always written, and its possibly null value goes through the
        // nullable adapter.
        writer.name("session_end_time")
        nullableStringAdapter.toJson(writer, value_.sleepEndTime)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
