/*
 * Converts NavigationEntry objects to and from JSON with Moshi. The constructor resolves one
 * adapter per property from the shared Moshi instance. fromJson walks the object's keys once,
 * dispatching on each key's index in options, and builds the entry only after the closing brace,
 * when it can tell which required keys never appeared. toJson writes the same seven keys back in a
 * fixed order. Groups are NavigationGroup objects whose entries are NavigationEntry again, so a
 * nested menu is read and written by recursing through this adapter and
 * NavigationGroupJsonAdapter.
 */
package com.obnomex.component.layout.data.core.model.navigation

import com.obnomex.component.layout.data.core.model.Icon
import com.obnomex.component.layout.data.core.model.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.model.Bag as Analytics
import com.obnomex.component.layout.domain.core.model.Target as Target2
import com.squareup.moshi.Types

public class NavigationEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationEntry>() {
    /**
     * The order of these names is the contract with fromJson: selectName returns the position, so
     * 0 is id and 6 is groups. Inserting or reordering a name means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "label", "picto", "image", "target", "analytics", "groups")

    private val entryIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val labelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "label")

    /**
     * This adapter reads the JSON key "picto" into the icon property, so the key name and the
     * property name differ here.
     */
    private val iconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java, emptySet(),
            "icon")

    private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(),
            "image")

    private val targetAdapter: JsonAdapter<Target2> = moshi.adapter(Target2::class.java,
            emptySet(), "target")

    private val analyticsAdapter: JsonAdapter<Analytics?> = moshi.adapter(Analytics::class.java,
            emptySet(), "analytics")

    /**
     * Built from the parameterized List<NavigationGroup> type so that each element is decoded by
     * NavigationGroup's own adapter rather than as an untyped value.
     */
    private val groupsAdapter: JsonAdapter<List<NavigationGroup>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NavigationGroup::class.java),
            emptySet(), "groups")

    /**
     * Each local starts null, so after the loop null means the key never appeared or, for an
     * optional key, appeared as JSON null.
     */
    override fun fromJson(reader: JsonReader): NavigationEntry {
        var id: String? = null
        var label: String? = null
        var icon: Icon? = null
        var image: Image? = null
        var target: Target2? = null
        var analytics: Analytics? = null
        var groups: List<NavigationGroup>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null id fails right here with the reader's current path, without
                // waiting for the missing-property check below. A repeated key simply overwrites
                // the earlier value.
                0 -> id = entryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                // Optional keys accept JSON null, so a missing key and an explicit null both leave
                // the property null.
                1 -> label = labelAdapter.fromJson(reader)
                2 -> icon = iconAdapter.fromJson(reader)
                3 -> image = imageAdapter.fromJson(reader)
                4 -> target = targetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target",
                        reader)
                5 -> analytics = analyticsAdapter.fromJson(reader)
                6 -> groups = groupsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groups",
                        "groups", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader on the next name.
                    // Keys outside options are therefore ignored rather than failing the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties are checked only here, after endObject. For example,
        // {"id":"a","groups":[]} with no target reaches this point and throws a missing-property
        // error for target.
        return NavigationEntry(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                label = label,
                icon = icon,
                image = image,
                target = target ?: throw Util.missingProperty("target", "target", reader),
                analytics = analytics,
                groups = groups ?: throw Util.missingProperty("groups", "groups", reader)
        )
    }

    /**
     * Every property is written, including null optional ones, and the writer's null handling
     * decides whether a null pair shows up in the output. A null root value throws unless the
     * adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: NavigationEntry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        entryIdAdapter.toJson(writer, value.id)
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("picto")
        iconAdapter.toJson(writer, value.icon)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("target")
        targetAdapter.toJson(writer, value.target)
        writer.name("analytics")
        analyticsAdapter.toJson(writer, value.analytics)
        writer.name("groups")
        groupsAdapter.toJson(writer, value.groups)
        writer.endObject()
    }

    /**
     * The capacity 37 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 15 for "NavigationEntry" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("NavigationEntry").append(')') }
}
