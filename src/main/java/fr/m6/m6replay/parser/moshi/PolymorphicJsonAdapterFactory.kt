/*
 * Moshi factory that reads and writes a class hierarchy as JSON objects tagged by a label field.
 * The Builder collects label-to-subtype pairs. create() prepares one adapter per subtype, and the
 * inner adapter peeks ahead for the label before handing the whole object to that subtype's
 * adapter.
 */
package fr.m6.m6replay.parser.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Picks the subtype of [baseType] from the string under [labelKey] in each JSON object. A label
 * with no subtype falls back to the default subtype, or fails when there is none. A subtype equal
 * to [baseType] is read by the next factory registered for it, so factories for the same base type
 * can be chained in the order they were added.
 */
class PolymorphicJsonAdapterFactory private constructor(
    private val baseType: Class<*>,
    private val labelKey: String,
    private val subTypes: Map<String, Class<*>>,
    private val defaultSubType: Class<*>?
) : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Only an exact, unannotated match on the base type is handled; returning null lets Moshi
        // try its other factories.
        if (type != baseType || annotations.isNotEmpty()) return null
        val adapters = LinkedHashMap<Class<*>, JsonAdapter<Any>>()
        (subTypes.values + listOfNotNull(defaultSubType)).forEach { subType ->
            adapters[subType] = if (subType == baseType) {
                // nextAdapter skips this factory, so the base type's own adapter is found without
                // looping back here.
                moshi.nextAdapter<Any>(this, subType, annotations)
            } else {
                moshi.adapter<Any>(subType)
            }
        }
        // nullSafe reads a JSON null as null and writes a null value as null, before any label
        // lookup.
        return PolymorphicJsonAdapter(labelKey, subTypes, defaultSubType, adapters).nullSafe()
    }

    private class PolymorphicJsonAdapter(
        private val labelKey: String,
        private val subTypes: Map<String, Class<*>>,
        private val defaultSubType: Class<*>?,
        private val adapters: Map<Class<*>, JsonAdapter<Any>>
    ) : JsonAdapter<Any>() {
        private val labelKeyOptions = JsonReader.Options.of(labelKey)

        override fun fromJson(reader: JsonReader): Any? {
            // peekJson reads ahead on a copy, so the real reader stays at the object's start for
            // the subtype adapter.
            val label = reader.peekJson().use { peeker ->
                peeker.setFailOnUnknown(false)
                peeker.beginObject()
                var found: String? = null
                while (peeker.hasNext()) {
                    // Keys other than the label are skipped with their values; the loop stops at
                    // the first label key.
                    if (peeker.selectName(labelKeyOptions) == -1) {
                        peeker.skipName()
                        peeker.skipValue()
                    } else {
                        found = peeker.nextString()
                        break
                    }
                }
                found
            }
            // With subtypes {"a" to A} and default D, label "b" or a missing key (label null)
            // picks D. Without a default, both cases throw.
            val subType = subTypes[label] ?: defaultSubType
                ?: throw JsonDataException("Unknown label '$label' for key '$labelKey' at ${reader.path}")
            // create() built an adapter for every mapped subtype and for the default, so getValue
            // finds one.
            return adapters.getValue(subType).fromJson(reader)
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            // Lookup uses the exact runtime class, so an unregistered subclass of a registered
            // subtype throws.
            val subType = value!!.javaClass
            val adapter = adapters[subType]
                ?: throw IllegalArgumentException("No subtype registered for ${subType.name}")
            // The first label mapped to the class is written. A class registered only as the
            // default gets no label.
            val label = subTypes.entries.firstOrNull { it.value == subType }?.key
            writer.beginObject()
            if (label != null) {
                writer.name(labelKey).value(label)
            }
            // Flattening merges the subtype adapter's object into the one opened here, so its
            // fields sit beside the label.
            val flattenToken = writer.beginFlatten()
            adapter.toJson(writer, value)
            writer.endFlatten(flattenToken)
            writer.endObject()
        }
    }

    class Builder(private val baseType: Class<*>, private val labelKey: String) {
        private val subTypes = LinkedHashMap<String, Class<*>>()
        private var defaultSubType: Class<*>? = null

        fun addSubType(subType: Class<*>, label: String): Builder = apply {
            // Reusing a label replaces its earlier subtype.
            subTypes[label] = subType
        }

        fun defaultSubType(subType: Class<*>): Builder = apply {
            defaultSubType = subType
        }

        /**
         * toMap copies the map, so later Builder calls do not change an already built factory.
         */
        fun build(): JsonAdapter.Factory =
            PolymorphicJsonAdapterFactory(baseType, labelKey, subTypes.toMap(), defaultSubType)
    }
}
