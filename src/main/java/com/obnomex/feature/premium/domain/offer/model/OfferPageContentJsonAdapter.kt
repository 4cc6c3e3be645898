/*
 * Reads and writes OfferPageContent as a JSON object with the keys showtime, sidePictures and
 * panorama. Each value is delegated to the adapter the Moshi instance supplies for its model type.
 * showtime and panorama may be null or absent, but sidePictures must be present and non-null or
 * reading throws. Unknown keys are skipped, and writing emits all three keys in options order.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class OfferPageContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OfferPageContent>() {
  /**
   * A name's position here is the index selectName returns, and the when in fromJson matches on
   * that index.
   */
  private val options: Options = Options.of("showtime", "sidePictures", "panorama")

  private val showtimeAdapter: JsonAdapter<ShowtimeModel?> =
      moshi.adapter(ShowtimeModel::class.java, emptySet(), "showtime")

  private val sidePicturesAdapter: JsonAdapter<List<SidePictureModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SidePictureModel::class.java),
      emptySet(), "sidePictures")

  private val panoramaAdapter: JsonAdapter<PanoramaModel?> = moshi.adapter(PanoramaModel::class.java, emptySet(), "panorama")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("OfferPageContent").append(')')
  }

  override fun fromJson(reader: JsonReader): OfferPageContent {
    var showtime: ShowtimeModel? = null
    var sidePictures: List<SidePictureModel>? = null
    var panorama: PanoramaModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> showtime = showtimeAdapter.fromJson(reader)
        // A JSON null for sidePictures throws immediately. A missing key is caught after endObject
        // by missingProperty.
        1 -> sidePictures = sidePicturesAdapter.fromJson(reader) ?: throw
            unexpectedNull("sidePictures", "sidePictures", reader)
        2 -> panorama = panoramaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No constructor defaults are involved, so the primary constructor is used on every successful
    // read.
    return OfferPageContent(
      showtime = showtime,
      sidePictures = sidePictures ?: throw missingProperty("sidePictures", "sidePictures", reader),
      panorama = panorama
    )
  }

  override fun toJson(writer: JsonWriter, value: OfferPageContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("showtime")
    showtimeAdapter.toJson(writer, value.showtime)
    writer.name("sidePictures")
    sidePicturesAdapter.toJson(writer, value.sidePictures)
    writer.name("panorama")
    panoramaAdapter.toJson(writer, value.panorama)
    writer.endObject()
  }
}
