/*
 * Converts Permission objects to and from JSON objects holding the string fields "title" and
 * "body", using Moshi's streaming reader and writer. Reading matches each key against a fixed
 * option table and passes every value to one shared String adapter. The Permission is built only
 * after the object closes, and writing emits both fields in a fixed order.
 */
package ai.asleep.android_aaron.presentation.sleep.permission

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName", "RedundantVisibilityModifier")
internal class PermissionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Permission>() {
  /**
   * The index order here matches the branches in fromJson, where 0 is title and 1 is body.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "body")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public override fun toString(): String = "GeneratedJsonAdapter(Permission)"

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  public override fun fromJson(reader: JsonReader): Permission {
    var title: String? = null
    var body: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a field fails at once instead of being treated as an absent
          // key.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        1 -> {
          body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value are skipped so the reader stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its local null, which throws here, and a repeated key
    // keeps its last value.
    return Permission(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        body = body ?: throw Util.missingProperty("body", "body", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Permission?) {
    // A null Permission is rejected, so callers that need nullable output wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.endObject()
  }
}
