/*
 * Converts BundleStrings to and from JSON with Moshi, mapping each property to its JSON key. Moshi
 * picks this class for BundleStrings because of the class's @JsonClass annotation, and the
 * constructor takes one delegate adapter per property type from the given Moshi. fromJson reads
 * the keys in any order into local variables, then checks the required ones and builds the object.
 * toJson writes the three keys in a fixed order.
 */
package com.obnomex.component.bundle.domain.usecase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("SENSELESS_COMPARISON")
public class BundleStringsJsonAdapter : JsonAdapter<BundleStrings> {
  /**
   * selectName returns the position of the key in this list: 0 for the title, 1 for the subtitle,
   * 2 for the feature list, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payWall_claim_title",
        "payWall_claim_subtitle", "offers_commonFeatures_list")
  private val stringAdapter: JsonAdapter<String>
  private val nullableStringAdapter: JsonAdapter<String?>
  private val listOfStringAdapter: JsonAdapter<List<String>>

  public constructor(moshi: Moshi) {
    val types = emptySet<Annotation>()
    // The title and subtitle both use String adapters, but only the title's result is checked for
    // JSON null below; the names passed here label these adapters in error messages.
    this.stringAdapter = moshi.adapter(String::class.java, types, "payWallClaimTitle")
    this.nullableStringAdapter = moshi.adapter(String::class.java, types, "payWallClaimSubtitle")
    this.listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), types, "offersCommonFeatures")
  }

  public override fun fromJson(reader: JsonReader): BundleStrings {
    var payWallClaimTitle: String? = null
    var payWallClaimSubtitle: String? = null
    var offersCommonFeatures: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for the title fails at once; if the key appears twice, the later value
          // replaces the earlier one.
          payWallClaimTitle = this.stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("payWallClaimTitle", "payWall_claim_title", reader)
        }
        1 -> {
          payWallClaimSubtitle = this.nullableStringAdapter.fromJson(reader)
          // This value is nullable, explicitly no null check
        }
        2 -> {
          offersCommonFeatures = this.listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("offersCommonFeatures", "offers_commonFeatures_list", reader)
        }
      }
    }
    reader.endObject()
    // A required key that never appeared fails here, while an absent subtitle just stays null; for
    // example {"payWall_claim_title":"A","offers_commonFeatures_list":[]} gives title "A",
    // subtitle null and an empty list.
    return BundleStrings(payWallClaimTitle ?: throw Util.missingProperty("payWallClaimTitle", "payWall_claim_title", reader), payWallClaimSubtitle, offersCommonFeatures ?: throw Util.missingProperty("offersCommonFeatures", "offers_commonFeatures_list", reader))
  }

  public override fun toJson(writer: JsonWriter, instance: BundleStrings?) {
    // A null instance is rejected; callers that need null output must wrap this adapter with
    // nullSafe().
    if (instance == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payWall_claim_title")
    this.stringAdapter.toJson(writer, instance!!.payWallClaimTitle)
    writer.name("payWall_claim_subtitle")
    this.nullableStringAdapter.toJson(writer, instance!!.payWallClaimSubtitle)
    writer.name("offers_commonFeatures_list")
    this.listOfStringAdapter.toJson(writer, instance!!.offersCommonFeatures)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(BundleStrings)")
    }
}
