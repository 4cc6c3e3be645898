/*
 * Reads and writes ServiceConfig as a JSON object with a single "services" key. The list itself is
 * handled by a List<Service> adapter obtained from the given Moshi instance. fromJson keeps the
 * last services value it sees, skips every other key, and throws if the value is null or the key
 * never appears.
 */
package com.obnomex.component.deeplink.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ServiceConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceConfig>() {
    /**
     * selectName returns 0 for "services" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("services")

    private val servicesAdapter: JsonAdapter<List<Service>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Service::class.java),
            emptySet(), "services")

    override fun fromJson(reader: JsonReader): ServiceConfig {
        var services: List<Service>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once rather than leaving services unset.
                0 -> services = servicesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("services",
                        "services", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // services can still be null here only when the key was absent, which is reported as a
        // missing property.
        return ServiceConfig(
                services = services ?: throw Util.missingProperty("services", "services", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("services")
        servicesAdapter.toJson(writer, value.services)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ServiceConfig)"
}
