/*
 * Maps GuestLoginResponse to and from a JSON object with the keys email, customer_uuid and tokens
 * through Moshi. Reading walks the object's keys, matches each against options by index and hands
 * its value to one of three per-type adapters fetched from the Moshi instance at construction,
 * then builds the response once the object ends. Only customer_uuid is required and must be
 * non-null. Writing always emits the three names in a fixed order.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GuestLoginResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GuestLoginResponse>() {
    /**
     * selectName returns the position in this list (0 email, 1 customer_uuid, 2 tokens), so
     * reordering it means changing the when branches in fromJson too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "customer_uuid",
            "tokens")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "customerUuid")

    /**
     * Moshi must already be able to produce an adapter for Tokens, otherwise this lookup throws
     * while the adapter is being constructed.
     */
    private val nullableTokensAdapter: JsonAdapter<Tokens?> = moshi.adapter(Tokens::class.java,
            emptySet(), "tokens")

    /**
     * The capacity 40 fits the result exactly: 21 characters for the prefix, 18 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GuestLoginResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GuestLoginResponse {
        var email: String? = null
        var customerUuid: String? = null
        var tokens: Tokens? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options yields -1 and lands in the else branch; a repeated key is
            // simply read again, so its last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // @Json(name = "email") kotlin.String?
                    email = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // @Json(name = "customer_uuid") kotlin.String
                    customerUuid = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("customerUuid", "customer_uuid", reader)
                }
                2 -> {
                    // @Json(name = "tokens") ai.asleep.android_aaron.data.entity.response.Tokens?
                    tokens = nullableTokensAdapter.fromJson(reader)
                }
                else -> {
                    // skipName and skipValue together drop an unknown key with its whole value,
                    // nested objects included, so extra server fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If customer_uuid never appeared, for example with {"email":"a"}, the variable is still
        // null and missingProperty is thrown instead of a response being built.
        return GuestLoginResponse(
            email = email,
            customerUuid = customerUuid ?: throw Util.missingProperty("customerUuid",
                    "customer_uuid", reader),
            tokens = tokens
        )
    }

    override fun toJson(writer: JsonWriter, value_: GuestLoginResponse?) {
        // Null is rejected rather than written; callers who need JSON null must wrap this adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()
            // Null email or tokens values go to the nested adapters, so whether the name appears
            // in the output depends on the writer's serializeNulls setting.
            name("email")
            nullableStringAdapter.toJson(writer, value_.email)
            name("customer_uuid")
            stringAdapter.toJson(writer, value_.customerUuid)
            name("tokens")
            nullableTokensAdapter.toJson(writer, value_.tokens)
            endObject()
        }
    }
}
