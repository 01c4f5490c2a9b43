/*
 * Holds one sleep session decoded by Moshi from a JSON response, with nested types for the
 * comparison graph, description, stage ratio, stage time, image and state. Every property is
 * nullable with a null default, so a key that is absent or null leaves that property null instead
 * of failing the parse.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionData(
    @Json(name = "compare_graph") val compareGraph: CompareGraph? = null,
    @Json(name = "date") val date: String? = null,
    @Json(name = "description") val description: Description? = null,
    @Json(name = "is_valid") val isValid: Boolean? = null,
    @Json(name = "osa") val osa: Osa? = null,
    @Json(name = "session_end_time") val sessionEndTime: String? = null,
    @Json(name = "session_id") val sessionId: String? = null,
    @Json(name = "session_start_time") val sessionStartTime: String? = null,
    @Json(name = "sleep_image") var sleepImage: SleepImage? = null,
    @Json(name = "sleep_latency") val sleepLatency: Int? = null,
    @Json(name = "sleep_note") val sleepNote: String? = null,
    @Json(name = "sleep_tags") val sleepTags: List<String>? = null,
    @Json(name = "sleep_stage") val sleepStage: List<Int?>? = null,
    @Json(name = "stage_ratio") val stageRatio: StageRatio? = null,
    @Json(name = "stage_time") val stageTime: StageTime? = null,
    @Json(name = "state") val state: SessionDataState? = null,
    @Json(name = "time_in_sleep") val timeInSleep: Int? = null,
    @Json(name = "sleep_time") val sleepTime: String? = null,
    @Json(name = "wake_time") val wakeTime: String? = null
)
