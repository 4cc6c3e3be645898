/*
 * Reads and writes a TcfConfig as one flat JSON object with nineteen required keys. Each value
 * goes through a child adapter that the constructor obtains once from the Moshi instance. fromJson
 * walks the object key by key and matches each name against the options table. It parks each
 * decoded value in a nullable local, then checks that every local was filled before building the
 * TcfConfig. toJson goes the other way and writes all nineteen keys in a fixed order through the
 * same child adapters.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

class TcfConfigJsonAdapter(moshi: Moshi) : JsonAdapter<TcfConfig>() {
    /**
     * Positions here are the case numbers used in fromJson: cmpId is 0 and publisherRestrictions
     * is 18. Adding, removing or reordering a name means renumbering the matching branches, or
     * values land in the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cmpId", "cmpVersion",
                               "isServiceSpecific", "triggerDate", "consentScreen", "useNonStandardStacks",
                               "purposeOneTreatment", "publisherCountryCode", "publisherPurposes",
                               "publisherLegitimateInterests", "publisherCustomPurposes",
                               "publisherCustomLegitimateInterests", "featureIds", "mandatoryPurposeIds",
                               "purposeIds", "stackIds", "vendorIds", "specialFeatureIds",
                               "publisherRestrictions")

    /**
     * One Int adapter serves cmpId, cmpVersion and consentScreen; the trailing name only labels
     * errors raised while Moshi looks the adapter up. Int::class.java is the primitive int type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "cmpId")

    /**
     * Shared by isServiceSpecific, useNonStandardStacks and purposeOneTreatment, whatever field
     * name labels it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "isServiceSpecific")

    /**
     * Moshi has no built-in adapter for java.time.Instant, so the Moshi passed in must have one
     * registered or this constructor throws. The text form of triggerDate is whatever that adapter
     * reads and writes.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(
        Instant::class.java, emptySet(), "triggerDate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "publisherCountryCode")

    /**
     * Shared by the four publisher purpose and legitimate-interest fields, so all four must use
     * the same JSON shape.
     */
    private val publisherDataAdapter: JsonAdapter<PublisherData> = moshi.adapter(
        PublisherData::class.java, emptySet(), "publisherPurposes")

    /**
     * The element type is the boxed Integer because a parameterized type cannot carry a primitive.
     * Moshi's Set adapter fills an insertion-ordered set, so the array [3, 1, 3] decodes to {3,
     * 1}. All six id fields share this adapter.
     */
    private val intSetAdapter: JsonAdapter<Set<Int>> = moshi.adapter(
        Types.newParameterizedType(
                MutableSet::class.java,
                Int::class.javaObjectType
        ), emptySet(), "featureIds")

    /**
     * Decodes a JSON object whose values are arrays of ints; for example {"2": [5, 7]} becomes a
     * map from "2" to {5, 7}. Moshi's map adapter throws on a key repeated within the same object
     * rather than keeping either value.
     */
    private val restrictionsAdapter: JsonAdapter<Map<String, Set<Int>>> = moshi.adapter(
        Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(
                        MutableSet::class.java,
                        Int::class.javaObjectType
                )
        ), emptySet(), "publisherRestrictions")

    /**
     * Returns a fixed label naming the target type, which only shows up when the adapter itself is
     * printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(TcfConfig)"
    }

    /**
     * The locals start at null so that null means a key has not been seen yet. The loop accepts
     * keys in any order, and a repeated key overwrites the earlier value. For example, {"cmpId":
     * 12, "extra": true, "cmpId": 13, ...} ends with cmpId 13 and extra discarded.
     */
    override fun fromJson(reader: JsonReader): TcfConfig? {
        var cmpId: Int? = null
        var cmpVersion: Int? = null
        var isServiceSpecific: Boolean? = null
        var triggerDate: Instant? = null
        var consentScreen: Int? = null
        var useNonStandardStacks: Boolean? = null
        var purposeOneTreatment: Boolean? = null
        var publisherCountryCode: String? = null
        var publisherPurposes: PublisherData? = null
        var publisherLegitimateInterests: PublisherData? = null
        var publisherCustomPurposes: PublisherData? = null
        var publisherCustomLegitimateInterests: PublisherData? = null
        var featureIds: Set<Int>? = null
        var mandatoryPurposeIds: Set<Int>? = null
        var purposeIds: Set<Int>? = null
        var stackIds: Set<Int>? = null
        var vendorIds: Set<Int>? = null
        var specialFeatureIds: Set<Int>? = null
        var publisherRestrictions: Map<String, Set<Int>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
          // selectName gives the index of the matched name in options, or -1 for any name not
          // listed.
          when (reader.selectName(options)) {
            0 -> {
                // A required key holding JSON null fails here at once, with an exception naming
                // the field and the reader path, instead of surviving to the final missing-key
                // check. Every branch below repeats this rule.
                cmpId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cmpId", "cmpId", reader
                )
            }
            1 -> {
                cmpVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cmpVersion", "cmpVersion", reader
                )
            }
            2 -> {
                isServiceSpecific = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isServiceSpecific", "isServiceSpecific",
                                reader)
            }
            3 -> {
                triggerDate = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "triggerDate",
                        "triggerDate",
                reader
                )
            }
            4 -> {
                consentScreen = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "consentScreen", "consentScreen", reader
                )
            }
            5 -> {
                useNonStandardStacks = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("useNonStandardStacks", "useNonStandardStacks",
                                reader)
            }
            6 -> {
                purposeOneTreatment = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("purposeOneTreatment", "purposeOneTreatment",
                                reader)
            }
            7 -> {
                publisherCountryCode = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("publisherCountryCode",
                        "publisherCountryCode", reader)
            }
            8 -> {
                publisherPurposes = publisherDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("publisherPurposes", "publisherPurposes", reader)
            }
            9 -> {
                publisherLegitimateInterests = publisherDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("publisherLegitimateInterests",
                        "publisherLegitimateInterests", reader)
            }
            10 -> {
                publisherCustomPurposes = publisherDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("publisherCustomPurposes",
                        "publisherCustomPurposes", reader)
            }
            11 -> {
                publisherCustomLegitimateInterests = publisherDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("publisherCustomLegitimateInterests",
                        "publisherCustomLegitimateInterests", reader)
            }
            12 -> {
                featureIds = intSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "featureIds", "featureIds", reader
                )
            }
            13 -> {
                mandatoryPurposeIds = intSetAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("mandatoryPurposeIds", "mandatoryPurposeIds",
                        reader)
            }
            14 -> {
                purposeIds = intSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "purposeIds", "purposeIds", reader
                )
            }
            15 -> {
                stackIds = intSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "stackIds", "stackIds", reader
                )
            }
            16 -> {
                vendorIds = intSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "vendorIds", "vendorIds", reader
                )
            }
            17 -> {
                specialFeatureIds = intSetAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("specialFeatureIds", "specialFeatureIds", reader)
            }
            18 -> {
                publisherRestrictions = restrictionsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("publisherRestrictions", "publisherRestrictions",
                        reader)
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // skipValue discards the whole value, nested objects and arrays included, which
                // leaves the reader on the next name or the closing brace.
                reader.skipValue()
            }
          }
        }
        // The closing brace is consumed before the presence checks, so a missing key is detected
        // only after the whole object has been read.
        reader.endObject()
        // A local that is still null here means its key never appeared. Arguments are evaluated in
        // the order written, so an empty object {} reports cmpId as the missing property and
        // checks nothing after it.
        return TcfConfig(
            cmpId = cmpId ?: throw Util.missingProperty("cmpId", "cmpId", reader),
            cmpVersion = cmpVersion ?: throw Util.missingProperty("cmpVersion", "cmpVersion",
                    reader),
            isServiceSpecific = isServiceSpecific ?: throw
                    Util.missingProperty("isServiceSpecific", "isServiceSpecific", reader),
            triggerDate = triggerDate ?: throw Util.missingProperty("triggerDate",
                    "triggerDate", reader),
            consentScreen = consentScreen ?: throw Util.missingProperty("consentScreen",
                    "consentScreen", reader),
            useNonStandardStacks = useNonStandardStacks ?: throw
                    Util.missingProperty("useNonStandardStacks", "useNonStandardStacks", reader),
            purposeOneTreatment = purposeOneTreatment ?: throw
                    Util.missingProperty("purposeOneTreatment", "purposeOneTreatment", reader),
            publisherCountryCode = publisherCountryCode ?: throw
                    Util.missingProperty("publisherCountryCode", "publisherCountryCode", reader),
            publisherPurposes = publisherPurposes ?: throw Util.missingProperty(
                    "publisherPurposes",
                    "publisherPurposes", reader),
            publisherLegitimateInterests = publisherLegitimateInterests ?: throw
                    Util.missingProperty("publisherLegitimateInterests",
                    "publisherLegitimateInterests", reader),
            publisherCustomPurposes = publisherCustomPurposes ?: throw
                    Util.missingProperty("publisherCustomPurposes", "publisherCustomPurposes",
                    reader),
            publisherCustomLegitimateInterests = publisherCustomLegitimateInterests ?: throw
                    Util.missingProperty("publisherCustomLegitimateInterests",
                    "publisherCustomLegitimateInterests", reader),
            featureIds = featureIds ?: throw Util.missingProperty("featureIds", "featureIds",
                    reader),
            mandatoryPurposeIds = mandatoryPurposeIds ?: throw
                    Util.missingProperty("mandatoryPurposeIds", "mandatoryPurposeIds", reader),
            purposeIds = purposeIds ?: throw Util.missingProperty("purposeIds", "purposeIds",
                    reader),
            stackIds = stackIds ?: throw Util.missingProperty("stackIds", "stackIds", reader),
            vendorIds = vendorIds ?: throw Util.missingProperty("vendorIds", "vendorIds", reader),
            specialFeatureIds = specialFeatureIds ?: throw Util.missingProperty("specialFeatureIds",
                    "specialFeatureIds", reader),
            publisherRestrictions = publisherRestrictions ?: throw
                    Util.missingProperty("publisherRestrictions", "publisherRestrictions", reader)
        )
    }

    /**
     * A null TcfConfig throws instead of becoming JSON null; callers that may hold null must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TcfConfig?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in the options order regardless of the order they were read in, so a
        // read followed by a write can reorder the keys of the original JSON.
        writer.beginObject()
        writer.name("cmpId")
        intAdapter.toJson(writer, value_.cmpId)
        writer.name("cmpVersion")
        intAdapter.toJson(writer, value_.cmpVersion)
        writer.name("isServiceSpecific")
        booleanAdapter.toJson(writer, value_.isServiceSpecific)
        writer.name("triggerDate")
        instantAdapter.toJson(writer, value_.triggerDate)
        writer.name("consentScreen")
        intAdapter.toJson(writer, value_.consentScreen)
        writer.name("useNonStandardStacks")
        booleanAdapter.toJson(writer, value_.useNonStandardStacks)
        writer.name("purposeOneTreatment")
        booleanAdapter.toJson(writer, value_.purposeOneTreatment)
        writer.name("publisherCountryCode")
        stringAdapter.toJson(writer, value_.publisherCountryCode)
        writer.name("publisherPurposes")
        publisherDataAdapter.toJson(writer, value_.publisherPurposes)
        writer.name("publisherLegitimateInterests")
        publisherDataAdapter.toJson(writer, value_.publisherLegitimateInterests)
        writer.name("publisherCustomPurposes")
        publisherDataAdapter.toJson(writer, value_.publisherCustomPurposes)
        writer.name("publisherCustomLegitimateInterests")
        publisherDataAdapter.toJson(writer, value_.publisherCustomLegitimateInterests)
        writer.name("featureIds")
        intSetAdapter.toJson(writer, value_.featureIds)
        writer.name("mandatoryPurposeIds")
        intSetAdapter.toJson(writer, value_.mandatoryPurposeIds)
        writer.name("purposeIds")
        intSetAdapter.toJson(writer, value_.purposeIds)
        writer.name("stackIds")
        intSetAdapter.toJson(writer, value_.stackIds)
        writer.name("vendorIds")
        intSetAdapter.toJson(writer, value_.vendorIds)
        writer.name("specialFeatureIds")
        intSetAdapter.toJson(writer, value_.specialFeatureIds)
        writer.name("publisherRestrictions")
        restrictionsAdapter.toJson(writer, value_.publisherRestrictions)
        writer.endObject()
    }
}
