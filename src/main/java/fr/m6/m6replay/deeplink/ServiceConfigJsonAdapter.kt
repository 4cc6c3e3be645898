/*
 * Reads and writes ServiceConfig as a JSON object whose only known key is services, and hands the
 * list to an adapter that Moshi supplies for List<Service>. Unknown keys are skipped. A null
 * services value fails at once, and an absent one fails after the object closes.
 */
package fr.m6.m6replay.deeplink

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ServiceConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceConfig>() {

    val options: JsonReader.Options =
        JsonReader.Options.of("services")

    val servicesSAdapter: JsonAdapter<List<Service>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Service::class.java),
        emptySet(),
        "services"
    )

    override fun fromJson(reader: JsonReader): ServiceConfig {
        var services: List<Service>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // -1 means a name outside options that is left unconsumed, which is why skipName comes
            // before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> services = servicesSAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "services",
                        "services",
                        reader
                    )

            }
        }

        reader.endObject()

        // services can be null here only if the key never appeared, because an explicit null
        // already threw inside the loop.
        return ServiceConfig(
            services = services ?: throw Util.missingProperty(
                "services",
                "services",
                reader
            )
        )
    }

    /**
     * A null ServiceConfig is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ServiceConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        with(writer) {
            beginObject()
            name("services")
            servicesSAdapter.toJson(
                writer,
                value_.services
            )
            endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ServiceConfig)"
    }
}
