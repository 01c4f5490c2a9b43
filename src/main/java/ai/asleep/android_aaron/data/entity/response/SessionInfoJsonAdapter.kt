/*
 * Converts between JSON objects and SessionInfo with Moshi, using three string keys: session_id,
 * session_start_time and session_end_time. One String adapter, looked up once in the constructor,
 * serves all three fields in both directions. fromJson accepts keys in any order, skips unknown
 * ones and leaves missing ones null, while toJson writes all three keys in a fixed order and
 * refuses a null SessionInfo.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SessionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SessionInfo>() {
    /**
     * Positions 0 to 2 here are the branch numbers in fromJson, so the list and the when must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("session_id", "session_start_time", "session_end_time")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sessionId")

    override fun toString(): String {
        // 33 is the exact result length: 21 characters for the prefix, 11 for "SessionInfo" and 1
        // for ')'.
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("SessionInfo").append(')').toString()
    }


    override fun fromJson(reader: JsonReader): SessionInfo {
        var sessionId: String? = null
        var sessionStartTime: String? = null
        var sessionEndTime: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sessionId = nullableStringAdapter.fromJson(reader)  // session_id
                1 -> sessionStartTime = nullableStringAdapter.fromJson(reader)  // session_start_time
                2 -> sessionEndTime = nullableStringAdapter.fromJson(reader)  // session_end_time
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SessionInfo(sessionId, sessionStartTime, sessionEndTime)
    }


    override fun toJson(writer: JsonWriter, value_: SessionInfo?) {
        // Null input must go through this adapter's nullSafe() wrapper instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_id")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("session_start_time")
        nullableStringAdapter.toJson(writer, value_.sessionStartTime)
        writer.name("session_end_time")
        nullableStringAdapter.toJson(writer, value_.sessionEndTime)

        writer.endObject()
    }

}
