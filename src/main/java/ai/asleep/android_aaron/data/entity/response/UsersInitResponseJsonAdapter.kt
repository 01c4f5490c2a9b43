/*
 * Converts UsersInitResponse to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object's keys and matches each one by index against a fixed option table. It hands
 * each value to a delegate adapter that is built once from the Moshi instance. Values collect in
 * local variables, and the object is built only after endObject, so a missing customer_uuid fails
 * at the end while an explicit null fails at once. toJson writes the four keys in the same order
 * as the table.
 */
package ai.asleep.android_aaron.data.entity.response

import ai.asleep.android_aaron.data.entity.response.news.News
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UsersInitResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UsersInitResponse>() {
    /**
     * The index order here must match the 0 to 3 branches in fromJson; selectName returns -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customer_uuid", "news",
            "open_session", "force_closed_session")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "customerUuid")

    private val nullableListOfNullableNewsAdapter: JsonAdapter<List<News?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, News::class.java),
            emptySet(), "news")

    private val nullableSessionInfoAdapter: JsonAdapter<SessionInfo?> =
            moshi.adapter(SessionInfo::class.java, emptySet(), "openSession")

    override fun toString(): String = "GeneratedJsonAdapter(UsersInitResponse)"

    override fun fromJson(reader: JsonReader): UsersInitResponse {
        reader.beginObject()
        var customerUuid: String? = null
        var news: List<News?>? = null
        var openSession: SessionInfo? = null
        var forceClosedSession: SessionInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for customer_uuid throws here instead of leaving the
                    // field unset.
                    customerUuid = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("customerUuid", "customer_uuid", reader)
                }
                1 -> news = nullableListOfNullableNewsAdapter.fromJson(reader)
                2 -> openSession = nullableSessionInfoAdapter.fromJson(reader)
                // Reuses the open_session delegate, since both fields have the same type.
                3 -> forceClosedSession = nullableSessionInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only customer_uuid is checked for presence; the other three stay null when their keys
        // are absent.
        return UsersInitResponse(
                customerUuid = customerUuid ?: throw Util.missingProperty("customerUuid",
                        "customer_uuid", reader),
                news = news,
                openSession = openSession,
                forceClosedSession = forceClosedSession
        )
    }

    override fun toJson(writer: JsonWriter, value_: UsersInitResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customer_uuid")
        stringAdapter.toJson(writer, value_.customerUuid)

        writer.name("news")
        nullableListOfNullableNewsAdapter.toJson(writer, value_.news)

        writer.name("open_session")
        nullableSessionInfoAdapter.toJson(writer, value_.openSession)

        writer.name("force_closed_session")
        nullableSessionInfoAdapter.toJson(writer, value_.forceClosedSession)

        writer.endObject()
    }
}
