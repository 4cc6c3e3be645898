/*
 * Converts a GlobalVendorListLocalization to and from one JSON object using Moshi. It follows the
 * same pattern as the GlobalVendorList adapter with the vendors and two version keys left out.
 * Reading collects each property into a nullable local, skips unknown keys, and validates presence
 * only after the object closes. Writing emits all seven properties in a fixed order. Nested
 * adapters come from the Moshi instance at construction, which fails if Instant or a
 * CustomDimensionArray type cannot be resolved.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data

import androidx.collection.SparseArrayCompat as CustomDimensionArray
import java.time.Instant
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import json.JsonWriteHelper

class GlobalVendorListLocalizationJsonAdapter(moshi: Moshi) : JsonAdapter<GlobalVendorListLocalization>() {
    /**
     * The when branches in fromJson match these positions, so 2 is purposes here, unlike in the
     * GlobalVendorList adapter. Reordering or inserting a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "vendorListVersion",
        "lastUpdated",
        "purposes",
        "specialPurposes",
        "features",
        "specialFeatures",
        "stacks",
    )
    /**
     * This adapter reads and writes only vendorListVersion in this class. The name passed in
     * serves Moshi's error messages.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "vendorListVersion")
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "lastUpdated")
    /**
     * Shared by purposes and specialPurposes, which are both tables of GvlPurpose.
     */
    private val purposesAdapter: JsonAdapter<CustomDimensionArray<GvlPurpose>> = moshi.adapter(
        Types.newParameterizedType(CustomDimensionArray::class.java, GvlPurpose::class.java),
        emptySet(),
        "purposes"
    )
    /**
     * Shared by features and specialFeatures, which are both tables of GvlFeature.
     */
    private val featuresAdapter: JsonAdapter<CustomDimensionArray<GvlFeature>> = moshi.adapter(
        Types.newParameterizedType(CustomDimensionArray::class.java, GvlFeature::class.java),
        emptySet(),
        "features"
    )
    private val stacksAdapter: JsonAdapter<CustomDimensionArray<GvlStack>> = moshi.adapter(
        Types.newParameterizedType(CustomDimensionArray::class.java, GvlStack::class.java),
        emptySet(),
        "stacks"
    )

    /**
     * A present key holding JSON null throws unexpectedNull immediately, without reading further
     * keys. A key never seen throws missingProperty after endObject. If a key repeats, the last
     * occurrence wins.
     */
    override fun fromJson(reader: JsonReader): GlobalVendorListLocalization {
        var vendorListVersion: Int? = null
        var lastUpdated: Instant? = null
        var purposes: CustomDimensionArray<GvlPurpose>? = null
        var specialPurposes: CustomDimensionArray<GvlPurpose>? = null
        var features: CustomDimensionArray<GvlFeature>? = null
        var specialFeatures: CustomDimensionArray<GvlFeature>? = null
        var stacks: CustomDimensionArray<GvlStack>? = null
        reader.beginObject()
        // Key order in the input does not matter: {"stacks":…,"vendorListVersion":1,…} fills the
        // same locals as the reverse order.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> vendorListVersion = integerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vendorListVersion", "vendorListVersion", reader)

                1 -> lastUpdated = instantAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastUpdated", "lastUpdated", reader)

                2 -> purposes = purposesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("purposes", "purposes", reader)

                3 -> specialPurposes = purposesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("specialPurposes", "specialPurposes", reader)

                4 -> features =
                    featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features", "features", reader)

                5 -> specialFeatures =
                    featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("specialFeatures", "specialFeatures", reader)

                6 -> stacks = stacksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stacks", "stacks", reader)

                -1 -> {
                    // The unmatched name is still pending after selectName returns -1, so it is
                    // consumed before its value. Keys such as "vendors" or "tcfPolicyVersion" land
                    // here and are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so with purposes and stacks both absent the error names
        // purposes.
        return GlobalVendorListLocalization(
            vendorListVersion ?: throw Util.missingProperty("vendorListVersion", "vendorListVersion", reader),
            lastUpdated ?: throw Util.missingProperty("lastUpdated", "lastUpdated", reader),
            purposes ?: throw Util.missingProperty("purposes", "purposes", reader),
            specialPurposes ?: throw Util.missingProperty("specialPurposes", "specialPurposes", reader),
            features ?: throw Util.missingProperty("features", "features", reader),
            specialFeatures ?: throw Util.missingProperty("specialFeatures", "specialFeatures", reader),
            stacks ?: throw Util.missingProperty("stacks", "stacks", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GlobalVendorListLocalization?) {
        // A null value is rejected before anything is written to the writer.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("vendorListVersion")
        // Writes the int value, then the name of the following property
        JsonWriteHelper.writeNamedValue(value.vendorListVersion, integerAdapter, writer, "lastUpdated")
        // The key for this value was supplied to the helper call above rather than through
        // writer.name, so the two calls must stay together.
        instantAdapter.toJson(writer, value.lastUpdated)
        writer.name("purposes")
        purposesAdapter.toJson(writer, value.purposes)
        writer.name("specialPurposes")
        purposesAdapter.toJson(writer, value.specialPurposes)
        writer.name("features")
        featuresAdapter.toJson(writer, value.features)
        writer.name("specialFeatures")
        featuresAdapter.toJson(writer, value.specialFeatures)
        writer.name("stacks")
        stacksAdapter.toJson(writer, value.stacks)
        writer.endObject()
    }

    /**
     * Returns a constant label naming the adapted type.
     */
    override fun toString(): String = "GeneratedJsonAdapter(GlobalVendorListLocalization)"
}
