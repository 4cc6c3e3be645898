/*
 * Converts NavigationEntry to and from a JSON object, handing each field to a Moshi adapter looked
 * up once at construction. Reading walks the object's keys, matches each one against a fixed name
 * table by index and stores the decoded value in a local. The entry is built only after the object
 * closes, so required fields are checked once every key has been seen. Writing emits all seven
 * keys in a fixed order.
 */
package com.obnomex.component.layout.domain.core.model.navigation

import com.obnomex.component.layout.model.Bag
import com.obnomex.component.layout.domain.core.model.Icon
import com.obnomex.component.layout.domain.core.model.Image
import com.obnomex.component.layout.domain.core.model.Target
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class NavigationEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NavigationEntry>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order; "picto" is the JSON name for the icon property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "label", "picto", "image", "target", "analytics", "groups")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val labelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    private val iconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java, emptySet(), "icon")

    private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(), "image")

    private val targetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java, emptySet(), "target")

    private val analyticsAdapter: JsonAdapter<Bag?> = moshi.adapter(Bag::class.java, emptySet(), "analytics")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi resolves an adapter for
     * NavigationGroup items rather than for a raw List.
     */
    private val groupsAdapter: JsonAdapter<List<NavigationGroup>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NavigationGroup::class.java),
            emptySet(),
            "groups",
        )

    /**
     * The capacity 37 equals the length of "GeneratedJsonAdapter(NavigationEntry)", which is 21 +
     * 15 + 1 characters.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("NavigationEntry").append(')')
        }

    override fun fromJson(reader: JsonReader): NavigationEntry {
        // Each field starts null, so a required field that is still null after the loop means its
        // key never appeared.
        var id: String? = null
        var label: String? = null
        var icon: Icon? = null
        var image: Image? = null
        var target: Target? = null
        var analytics: Bag? = null
        var groups: List<NavigationGroup>? = null

        reader.beginObject()
        nameLoop@
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue@nameLoop
                }
                // An id that is present but null fails at once with unexpectedNull, while a
                // missing id fails later with missingProperty; target and groups follow the same
                // rule.
                0 -> id =
                    idAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                // Optional fields accept null, and a repeated key overwrites the earlier value.
                1 -> label = labelAdapter.fromJson(reader)
                2 -> icon = iconAdapter.fromJson(reader)
                3 -> image = imageAdapter.fromJson(reader)
                4 -> target =
                    targetAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "target",
                        "target",
                        reader,
                    )
                5 -> analytics = analyticsAdapter.fromJson(reader)
                6 -> groups = groupsAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "groups",
                    "groups",
                    reader,
                )
            }
        }
        reader.endObject()

        // For example, {"id":"a","target":{...}} with no "groups" key reaches this point with
        // groups null and throws missingProperty for groups.
        return NavigationEntry(
            id = id ?: throw missingProperty("id", "id", reader),
            label = label,
            icon = icon,
            image = image,
            target = target ?: throw missingProperty("target", "target", reader),
            analytics = analytics,
            groups = groups ?: throw missingProperty("groups", "groups", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NavigationEntry?,
    ) {
        val targetValue = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written even when its value is null, which leaves null handling to the
        // field adapters and the writer.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, targetValue.id)
        writer.name("label")
        labelAdapter.toJson(writer, targetValue.label)
        writer.name("picto")
        iconAdapter.toJson(writer, targetValue.icon)
        writer.name("image")
        imageAdapter.toJson(writer, targetValue.image)
        writer.name("target")
        targetAdapter.toJson(writer, targetValue.target)
        writer.name("analytics")
        analyticsAdapter.toJson(writer, targetValue.analytics)
        writer.name("groups")
        groupsAdapter.toJson(writer, targetValue.groups)
        writer.endObject()
    }
}
