/*
 * Converts UploadAudioResponse to and from a JSON object with "audio_url" and "imu_url". Both
 * fields are required strings. fromJson throws as soon as either one holds JSON null, and throws
 * after the object closes if either key never appeared. Unknown keys are skipped. One string
 * adapter serves both fields, and toJson writes them in fixed order.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadAudioResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UploadAudioResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("audio_url", "imu_url")

  /**
   * This non-null adapter is shared by audioUrl and imuUrl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "audioUrl")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UploadAudioResponse").append(')') }

  override fun fromJson(reader: JsonReader): UploadAudioResponse {
    // The locals start as null, so a key that never arrives can be detected after the loop.
    var audioUrl: String? = null
    var imuUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> audioUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("audioUrl", "audio_url", reader)
        1 -> imuUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("imuUrl", "imu_url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Given {"audio_url":"a"}, audioUrl passes its check and the imuUrl check throws
    // missingProperty.
    return UploadAudioResponse(
        audioUrl = audioUrl ?: throw Util.missingProperty("audioUrl", "audio_url", reader),
        imuUrl = imuUrl ?: throw Util.missingProperty("imuUrl", "imu_url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UploadAudioResponse?) {
    // A null value is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("audio_url")
    stringAdapter.toJson(writer, value_.audioUrl)
    writer.name("imu_url")
    stringAdapter.toJson(writer, value_.imuUrl)
    writer.endObject()
  }
}
