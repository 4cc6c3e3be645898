/*
 * Generated Moshi adapter that reads and writes a UserAccount as a JSON object with a single
 * extraData field. Reading skips unknown names. It fails if extraData is absent or JSON null.
 */
package com.obnomex.component.account.domain.user.data.model

import com.obnomex.component.account.domain.user.data.api.UserExtraData

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class UserAccountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserAccount>() {
  /**
   * Name index 0 maps to extraData, and selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("extraData")

  /**
   * Looked up with the UserExtraData qualifier, so whichever adapter is registered for that
   * annotation handles the nested map.
   */
  private val extraDataAdapter: JsonAdapter<Map<String, Map<String, Any>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)),
          setOf(UserExtraData()), "extraData")

  override fun toString(): String = "GeneratedJsonAdapter(UserAccount)"

  override fun fromJson(reader: JsonReader): UserAccount {
    var extraData: Map<String, Map<String, Any>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate extraData key overwrites the earlier value.
        0 -> {
          extraData = extraDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extraData",
              "extraData", reader)
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no extraData key, such as {}, throws a missing-property error here.
    return UserAccount(
        extraData = extraData ?: throw Util.missingProperty("extraData", "extraData", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserAccount?) {
    // A null value is rejected; nullSafe() must be used to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("extraData")
    extraDataAdapter.toJson(writer, value.extraData)
    writer.endObject()
  }
}
