/*
 * Converts OfferPageContent to and from a JSON object with two required members, handing each
 * value to the adapter Moshi supplies for its type. fromJson accepts the keys in any order and
 * drops unknown ones. It fails if either member is null or absent. toJson writes both members in a
 * fixed order and refuses a null object.
 */
package fr.m6.m6replay.feature.premium.data.offer.model

import fr.m6.m6replay.feature.premium.presentation.offer.model.ShowtimeModel
import fr.m6.m6replay.feature.premium.presentation.offer.model.SidePictureModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OfferPageContentJsonAdapter(moshi: Moshi) : JsonAdapter<OfferPageContent>() {
    /**
     * The option order sets the indices selectName returns: 0 for showtime, 1 for sidePictures,
     * and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("showtime", "sidePictures")

    private val showtimeAdapter: JsonAdapter<ShowtimeModel> = moshi.adapter(
        ShowtimeModel::class.java,
        emptySet(),
        "showtime"
    )

    /**
     * The List type is built with Types because a class literal cannot carry the SidePictureModel
     * element type.
     */
    private val sidePicturesAdapter: JsonAdapter<List<SidePictureModel>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, SidePictureModel::class.java),
        emptySet(),
        "sidePictures"
    )

    override fun toString(): String = "GeneratedJsonAdapter(OfferPageContent)"

    override fun fromJson(reader: JsonReader): OfferPageContent {
        reader.beginObject()
        var showtime: ShowtimeModel? = null
        var sidePictures: List<SidePictureModel>? = null
        while (reader.hasNext()) {
            // A repeated key is read again, and the last value wins.
            val index = reader.selectName(options)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) continue
                    sidePictures = sidePicturesAdapter.fromJson(reader)
                    if (sidePictures == null) {
                        // An explicit null fails at once. An absent key is only caught after the
                        // loop, by missingProperty.
                        throw Util.unexpectedNull("sidePictures", "sidePictures", reader)
                    }
                } else {
                    showtime = showtimeAdapter.fromJson(reader)
                    if (showtime == null) {
                        throw Util.unexpectedNull("showtime", "showtime", reader)
                    }
                }
            } else {
                // The unknown value is consumed with its name, so the reader stays aligned on the
                // next member.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // These checks run after endObject, so the whole object has been consumed before a missing
        // property is reported.
        if (showtime == null) {
            throw Util.missingProperty("showtime", "showtime", reader)
        }
        if (sidePictures == null) {
            throw Util.missingProperty("sidePictures", "sidePictures", reader)
        }
        return OfferPageContent(showtime, sidePictures)
    }

    /**
     * Writes both keys even when nothing was skipped on read, so the output always has exactly
     * these two members.
     */
    override fun toJson(writer: JsonWriter, value: OfferPageContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showtime")
        showtimeAdapter.toJson(writer, value.showtime)
        writer.name("sidePictures")
        sidePicturesAdapter.toJson(writer, value.sidePictures)
        writer.endObject()
    }
}
