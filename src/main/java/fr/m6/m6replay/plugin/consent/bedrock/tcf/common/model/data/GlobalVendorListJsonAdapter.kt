/*
 * Converts a GlobalVendorList to and from one JSON object using Moshi. Reading fills a nullable
 * local for each property from whatever keys appear, in any order, and builds the object only
 * after the closing brace is consumed. Writing emits every property in a fixed order. Nested
 * values go through adapters fetched from the Moshi instance when this adapter is constructed.
 * Moshi throws from adapter() if it has no adapter for Instant or for one of the
 * CustomDimensionArray types, so those must already be resolvable when this class is created.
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

class GlobalVendorListJsonAdapter(moshi: Moshi) : JsonAdapter<GlobalVendorList>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order. Inserting a name before "vendors", for example, would
     * make 4 mean the new name and 5 mean vendors.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "vendorListVersion",
        "lastUpdated",
        "gvlSpecificationVersion",
        "tcfPolicyVersion",
        "vendors",
        "purposes",
        "specialPurposes",
        "features",
        "specialFeatures",
        "stacks",
    )

    /**
     * This adapter is shared by the three integer properties. The property name passed in only
     * feeds Moshi's error messages, so it does not tie the adapter to vendorListVersion.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "vendorListVersion")
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "lastUpdated")
    /**
     * Requested for CustomDimensionArray, the import alias of SparseArrayCompat, holding
     * GvlVendor. How JSON maps to its keys is decided by whichever adapter Moshi resolves for that
     * type.
     */
    private val vendorsAdapter: JsonAdapter<CustomDimensionArray<GvlVendor>> = moshi.adapter(
        Types.newParameterizedType(CustomDimensionArray::class.java, GvlVendor::class.java),
        emptySet(),
        "vendors"
    )
    /**
     * Reused for both purposes and specialPurposes, because both hold GvlPurpose entries.
     */
    private val purposesAdapter: JsonAdapter<CustomDimensionArray<GvlPurpose>> = moshi.adapter(
        Types.newParameterizedType(CustomDimensionArray::class.java, GvlPurpose::class.java),
        emptySet(),
        "purposes"
    )
    /**
     * Reused for both features and specialFeatures, because both hold GvlFeature entries.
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
     * A key that is present with a JSON null value fails at once through unexpectedNull. A key
     * that is absent fails only after the whole object is read, through missingProperty. Both
     * raise Moshi's JsonDataException naming the property and the reader path.
     */
    override fun fromJson(reader: JsonReader): GlobalVendorList {
        var vendorListVersion: Int? = null
        var lastUpdated: Instant? = null
        var gvlSpecificationVersion: Int? = null
        var tcfPolicyVersion: Int? = null
        var vendors: CustomDimensionArray<GvlVendor>? = null
        var purposes: CustomDimensionArray<GvlPurpose>? = null
        var specialPurposes: CustomDimensionArray<GvlPurpose>? = null
        var features: CustomDimensionArray<GvlFeature>? = null
        var specialFeatures: CustomDimensionArray<GvlFeature>? = null
        var stacks: CustomDimensionArray<GvlStack>? = null
        reader.beginObject()
        // A repeated key overwrites the value from its earlier occurrence, so
        // {"tcfPolicyVersion":2,"tcfPolicyVersion":4} yields 4.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> vendorListVersion = integerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vendorListVersion", "vendorListVersion", reader)

                1 -> lastUpdated = instantAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastUpdated", "lastUpdated", reader)

                2 -> gvlSpecificationVersion = integerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("gvlSpecificationVersion", "gvlSpecificationVersion", reader)

                3 -> tcfPolicyVersion = integerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tcfPolicyVersion", "tcfPolicyVersion", reader)

                4 -> vendors = vendorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vendors", "vendors", reader)

                5 -> purposes = purposesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("purposes", "purposes", reader)

                6 -> specialPurposes = purposesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("specialPurposes", "specialPurposes", reader)

                7 -> features =
                    featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features", "features", reader)

                8 -> specialFeatures =
                    featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("specialFeatures", "specialFeatures", reader)

                9 -> stacks = stacksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stacks", "stacks", reader)
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so the name must
                    // be skipped before its value. This lets unknown keys pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Kotlin evaluates these arguments left to right. When several properties are absent, the
        // exception names the first one in this list: if lastUpdated and stacks are both missing,
        // lastUpdated is reported.
        return GlobalVendorList(
            vendorListVersion ?: throw Util.missingProperty("vendorListVersion", "vendorListVersion", reader),
            lastUpdated ?: throw Util.missingProperty("lastUpdated", "lastUpdated", reader),
            gvlSpecificationVersion ?: throw Util.missingProperty(
                "gvlSpecificationVersion",
                "gvlSpecificationVersion",
                reader
            ),
            tcfPolicyVersion ?: throw Util.missingProperty("tcfPolicyVersion", "tcfPolicyVersion", reader),
            vendors ?: throw Util.missingProperty("vendors", "vendors", reader),
            purposes ?: throw Util.missingProperty("purposes", "purposes", reader),
            specialPurposes ?: throw Util.missingProperty("specialPurposes", "specialPurposes", reader),
            features ?: throw Util.missingProperty("features", "features", reader),
            specialFeatures ?: throw Util.missingProperty("specialFeatures", "specialFeatures", reader),
            stacks ?: throw Util.missingProperty("stacks", "stacks", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GlobalVendorList?) {
        // The check runs before beginObject, so a null value leaves nothing partial in the writer.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("vendorListVersion")
        // Writes the int value, then the name of the following property
        JsonWriteHelper.writeNamedValue(value.vendorListVersion, integerAdapter, writer, "lastUpdated")
        // No writer.name call comes before this value, because the key "lastUpdated" was handed to
        // the helper call above. That call and this one must stay adjacent and in this order.
        instantAdapter.toJson(writer, value.lastUpdated)
        writer.name("gvlSpecificationVersion")
        // Two helper calls chain the keys here. This one passes "tcfPolicyVersion" for the next
        // call's value, and the next passes "vendors" for the vendors value written after it.
        JsonWriteHelper.writeNamedValue(value.gvlSpecificationVersion, integerAdapter, writer, "tcfPolicyVersion")
        JsonWriteHelper.writeNamedValue(value.tcfPolicyVersion, integerAdapter, writer, "vendors")
        vendorsAdapter.toJson(writer, value.vendors)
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
     * Returns a constant label naming the adapted type; it carries no instance state.
     */
    override fun toString(): String = "GeneratedJsonAdapter(GlobalVendorList)"
}
