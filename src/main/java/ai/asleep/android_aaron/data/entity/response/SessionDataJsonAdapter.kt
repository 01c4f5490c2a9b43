/*
 * Converts between JSON objects and SessionData with Moshi, reading and writing nineteen
 * snake_case keys. The constructor looks up one Moshi adapter per value type once, and both
 * fromJson and toJson reuse them, so the seven String fields share one adapter and the two Int
 * fields share another. fromJson reads keys in any order into local variables and builds
 * SessionData only after the object ends, while toJson writes every key in one fixed order. Key
 * positions in options and the branch numbers in fromJson must stay in step.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SessionDataJsonAdapter(moshi: Moshi) : JsonAdapter<SessionData>() {
    /**
     * selectName returns a key's position in this list, so 0 is compare_graph and 18 is wake_time;
     * inserting or reordering a name here shifts every later branch in fromJson unless the when is
     * renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "compare_graph", "date", "description", "is_valid", "osa", "session_end_time"
            , "session_id", "session_start_time", "sleep_image", "sleep_latency"
            , "sleep_note", "sleep_tags", "sleep_stage", "stage_ratio"
            , "stage_time", "state", "time_in_sleep", "sleep_time", "wake_time"
    )

    private val nullableCompareGraphAdapter: JsonAdapter<CompareGraph?>
            = moshi.adapter(CompareGraph::class.java, emptySet(), "compareGraph")

    /**
     * Shared by all seven String fields (date, the three session keys, sleep_note, sleep_time and
     * wake_time), even though the lookup passes the name "date".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "date")

    private val nullableDescriptionAdapter: JsonAdapter<Description?>
            = moshi.adapter(Description::class.java, emptySet(), "description")

    /**
     * javaObjectType asks for java.lang.Boolean rather than primitive boolean, matching the
     * nullable Boolean? field; the Int adapter below does the same with java.lang.Integer.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isValid")

    private val nullableOsaAdapter: JsonAdapter<Osa?> =
            moshi.adapter(Osa::class.java, emptySet(), "osa")

    private val nullableSleepImageAdapter: JsonAdapter<SleepImage?>
            = moshi.adapter(SleepImage::class.java, emptySet(), "sleepImage")

    /**
     * Shared by sleep_latency and time_in_sleep.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "sleepLatency")

    /**
     * MutableList::class.java is java.util.List, so this requests a List<String> adapter.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?>
            = moshi.adapter(Types.newParameterizedType(
            MutableList::class.java,
            String::class.java), emptySet(), "sleepTags")

    /**
     * The boxed element type lets sleep_stage keep null entries, so an array like [1, null, 3]
     * decodes with its null in place.
     */
    private val nullableListOfNullableIntAdapter: JsonAdapter<List<Int?>?>
            = moshi.adapter(Types.newParameterizedType(
            MutableList::class.java,
            Int::class.javaObjectType), emptySet(), "sleepStage")

    private val nullableStageRatioAdapter: JsonAdapter<StageRatio?>
            = moshi.adapter(StageRatio::class.java, emptySet(), "stageRatio")

    private val nullableStageTimeAdapter: JsonAdapter<StageTime?>
            = moshi.adapter(StageTime::class.java, emptySet(), "stageTime")

    private val nullableSessionStateAdapter: JsonAdapter<SessionDataState?>
            = moshi.adapter(SessionDataState::class.java, emptySet(), "state")

    override fun toString(): String {
        // Capacity 33 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 11 for "SessionData" and 1 for ')'.
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("SessionData")
                .append(')').toString()
    }


    override fun fromJson(reader: JsonReader): SessionData {
        // Every field starts null, so any key missing from the JSON reaches the SessionData
        // constructor as null.
        var compareGraph: CompareGraph? = null
        var date: String? = null
        var description: Description? = null
        var isValid: Boolean? = null
        var osa: Osa? = null
        var sessionEndTime: String? = null
        var sessionId: String? = null
        var sessionStartTime: String? = null
        var sleepImage: SleepImage? = null
        var sleepLatency: Int? = null
        var sleepNote: String? = null
        var sleepTags: List<String>? = null
        var sleepStage: List<Int?>? = null
        var stageRatio: StageRatio? = null
        var stageTime: StageTime? = null
        var state: SessionDataState? = null
        var timeInSleep: Int? = null
        var sleepTime: String? = null
        var wakeTime: String? = null

        reader.beginObject()
        // Keys may arrive in any order; if a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            // An unmatched name yields -1 and is not consumed by selectName, which is why the -1
            // branch must skip the name before its value.
            when (reader.selectName(options)) {
                0 -> compareGraph = nullableCompareGraphAdapter.fromJson(reader)  // compare_graph
                1 -> date = nullableStringAdapter.fromJson(reader)  // date
                2 -> description = nullableDescriptionAdapter.fromJson(reader)  // description
                3 -> isValid = nullableBooleanAdapter.fromJson(reader)  // is_valid
                4 -> osa = nullableOsaAdapter.fromJson(reader)  // osa
                5 -> sessionEndTime = nullableStringAdapter.fromJson(reader)  // session_end_time
                6 -> sessionId = nullableStringAdapter.fromJson(reader)  // session_id
                7 -> sessionStartTime = nullableStringAdapter.fromJson(reader)  // session_start_time
                8 -> sleepImage = nullableSleepImageAdapter.fromJson(reader)  // sleep_image
                9 -> sleepLatency = nullableIntAdapter.fromJson(reader)  // sleep_latency
                10 -> sleepNote = nullableStringAdapter.fromJson(reader)  // sleep_note
                11 -> sleepTags = nullableListOfStringAdapter.fromJson(reader)  // sleep_tags
                12 -> sleepStage = nullableListOfNullableIntAdapter.fromJson(reader)  // sleep_stage
                13 -> stageRatio = nullableStageRatioAdapter.fromJson(reader)  // stage_ratio
                14 -> stageTime = nullableStageTimeAdapter.fromJson(reader)  // stage_time
                15 -> state = nullableSessionStateAdapter.fromJson(reader)  // state
                16 -> timeInSleep = nullableIntAdapter.fromJson(reader)  // time_in_sleep
                17 -> sleepTime = nullableStringAdapter.fromJson(reader)  // sleep_time
                18 -> wakeTime = nullableStringAdapter.fromJson(reader)  // wake_time
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value keeps the reader at the next name, even when the
                    // unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        // Must follow the loop so the reader leaves this object and the caller can go on reading
        // the surrounding JSON.
        reader.endObject()
        // Named arguments tie each local to its property regardless of the constructor's parameter
        // order.
        return SessionData(compareGraph = compareGraph,
                date = date,
                description = description,
                isValid = isValid,
                osa = osa,
                sessionEndTime = sessionEndTime,
                sessionId = sessionId,
                sessionStartTime = sessionStartTime,
                sleepImage = sleepImage,
                sleepLatency = sleepLatency,
                sleepNote = sleepNote,
                sleepTags = sleepTags,
                sleepStage = sleepStage,
                stageRatio = stageRatio,
                stageTime = stageTime,
                state = state,
                timeInSleep = timeInSleep,
                sleepTime = sleepTime,
                wakeTime = wakeTime)
    }


    override fun toJson(writer: JsonWriter, value_: SessionData?) {
        // A null SessionData is refused here; callers that may hold null must use this adapter
        // through nullSafe(), which handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written even when its value is null; whether a null pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("compare_graph")
        nullableCompareGraphAdapter.toJson(writer, value_.compareGraph)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.name("description")
        nullableDescriptionAdapter.toJson(writer, value_.description)
        writer.name("is_valid")
        nullableBooleanAdapter.toJson(writer, value_.isValid)
        writer.name("osa")
        nullableOsaAdapter.toJson(writer, value_.osa)
        writer.name("session_end_time")
        nullableStringAdapter.toJson(writer, value_.sessionEndTime)
        writer.name("session_id")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("session_start_time")
        nullableStringAdapter.toJson(writer, value_.sessionStartTime)
        writer.name("sleep_image")
        nullableSleepImageAdapter.toJson(writer, value_.sleepImage)
        writer.name("sleep_latency")
        nullableIntAdapter.toJson(writer, value_.sleepLatency)
        writer.name("sleep_note")
        nullableStringAdapter.toJson(writer, value_.sleepNote)
        writer.name("sleep_tags")
        nullableListOfStringAdapter.toJson(writer, value_.sleepTags)
        writer.name("sleep_stage")
        nullableListOfNullableIntAdapter.toJson(writer, value_.sleepStage)
        writer.name("stage_ratio")
        nullableStageRatioAdapter.toJson(writer, value_.stageRatio)
        writer.name("stage_time")
        nullableStageTimeAdapter.toJson(writer, value_.stageTime)
        writer.name("state")
        nullableSessionStateAdapter.toJson(writer, value_.state)
        writer.name("time_in_sleep")
        nullableIntAdapter.toJson(writer, value_.timeInSleep)
        writer.name("sleep_time")
        nullableStringAdapter.toJson(writer, value_.sleepTime)
        writer.name("wake_time")
        nullableStringAdapter.toJson(writer, value_.wakeTime)

        // Each name above is followed by exactly one value, which JsonWriter requires before the
        // object can be closed.
        writer.endObject()
    }

}
