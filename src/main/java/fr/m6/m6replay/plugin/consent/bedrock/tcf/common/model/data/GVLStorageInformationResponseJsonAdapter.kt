/*
 * Maps a JSON object with one required key, disclosures, to GVLStorageInformationResponse and
 * back. Each list element goes through the adapter that Moshi returns for GVLStorageInformation.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GVLStorageInformationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GVLStorageInformationResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("disclosures")

    /**
     * Moshi decodes each array element with the GVLStorageInformation adapter, so one malformed
     * entry fails the whole response.
     */
    private val disclosuresAdapter: JsonAdapter<MutableList<GVLStorageInformation>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, GVLStorageInformation::class.java), setOf(), "disclosures")

    override fun toString(): String{
        return  "GeneratedJsonAdapter(GVLStorageInformationResponse)"
    }

    override fun fromJson(reader: JsonReader): GVLStorageInformationResponse? {
        var disclosures: MutableList<GVLStorageInformation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    disclosures = disclosuresAdapter.fromJson(reader)
                    // A null array throws here and an absent key throws after endObject. Extra
                    // keys are skipped, so {"disclosures": [], "other": 1} yields an empty list.
                    disclosures = if (disclosures == null) throw Util.unexpectedNull("disclosures", "disclosures", reader) else disclosures
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return GVLStorageInformationResponse(disclosures ?: throw Util.missingProperty("disclosures", "disclosures", reader))
    }

    override fun toJson(writer: JsonWriter, value: GVLStorageInformationResponse?) {
        if (value == null) {
            // A null response throws; wrap this adapter with nullSafe() to write nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("disclosures")
        disclosuresAdapter.toJson(writer, value.disclosures)
        writer.endObject()
    }
}
