/*
 * Converts NavigationEntry to and from JSON with Moshi, mapping the JSON key "picto" to the icon
 * property. fromJson walks the object once and dispatches each key, by its position in options, to
 * the matching delegate adapter. It then checks that id, target and groups were seen before
 * building the entry. toJson writes all seven keys in a fixed order. The groups adapter goes
 * through NavigationGroup, whose entries come back here, so nested JSON is handled recursively.
 */
package com.obnomex.component.layout.model.navigation

import com.obnomex.component.layout.model.Bag
import com.obnomex.component.layout.model.Icon
import com.obnomex.component.layout.model.Image
import com.obnomex.component.layout.model.Target
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NavigationEntryJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationEntry>() {
    /**
     * The index of each name here is the case number in fromJson's when, so this order must stay
     * in step with those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "picto", "image", "target", "analytics", "groups")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val labelAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
    private val iconAdapter: JsonAdapter<Icon> = moshi.adapter(Icon::class.java, emptySet(), "icon")
    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "image")
    private val targetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java, emptySet(), "target")
    private val analyticsAdapter: JsonAdapter<Bag> = moshi.adapter(Bag::class.java, emptySet(), "analytics")
    private val groupsAdapter: JsonAdapter<List<NavigationGroup>> = moshi.adapter(Types.newParameterizedType(List::class.java, NavigationGroup::class.java), emptySet(), "groups")

    /**
     * A key that appears twice keeps its last value, since each case simply overwrites its local
     * variable.
     */
    override fun fromJson(reader: JsonReader): NavigationEntry {
        var id: String? = null
        var label: String? = null
        var icon: Icon? = null
        var image: Image? = null
        var target: Target? = null
        var analytics: Bag? = null
        var groups: List<NavigationGroup>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // A required key given as JSON null fails here, while a key that is absent
                    // fails after the loop with a missing-property error instead.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    // label, icon, image and analytics are optional, so a null or absent value
                    // leaves them null in the result.
                    label = labelAdapter.fromJson(reader)
                }
                2 -> {
                    icon = iconAdapter.fromJson(reader)
                }
                3 -> {
                    image = imageAdapter.fromJson(reader)
                }
                4 -> {
                    target = targetAdapter.fromJson(reader)
                    if (target == null) {
                        throw Util.unexpectedNull("target", "target", reader)
                    }
                }
                5 -> {
                    analytics = analyticsAdapter.fromJson(reader)
                }
                6 -> {
                    groups = groupsAdapter.fromJson(reader)
                    if (groups == null) {
                        throw Util.unexpectedNull("groups", "groups", reader)
                    }
                }
            }
        }
        reader.endObject()

        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        // For example, {"id":"a","groups":[]} ends the loop with target still null and throws
        // here.
        if (target == null) {
            throw Util.missingProperty("target", "target", reader)
        }
        if (groups == null) {
            throw Util.missingProperty("groups", "groups", reader)
        }

        return NavigationEntry(id, label, icon, image, target, analytics, groups)
    }

    override fun toJson(writer: JsonWriter, value: NavigationEntry?) {
        // Only a null top-level value is rejected here; the nullable properties below are passed
        // on to their delegate adapters.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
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

    override fun toString(): String = "GeneratedJsonAdapter(NavigationEntry)"
}
