/*
 * Converts ClassicItem to and from JSON with Moshi, reading and writing each property under its
 * JSON key. The property adapters are looked up from the Moshi instance once, at construction, and
 * reused on every call. Several properties share one adapter: the String? adapter serves all
 * nullable text, and the Image adapter serves image, secondaryImage and logo. fromJson accepts the
 * object's keys in any order and collects values into locals, then builds the item, failing if a
 * required property never appeared. toJson writes every property in one fixed order.
 */
package com.obnomex.component.layout.model

import com.obnomex.utils.json.adapters.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ClassicItemJsonAdapter(moshi: Moshi) : JsonAdapter<ClassicItem>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so inserting or
     * reordering a name means renumbering those branches to match. "pictos" at index 7 feeds the
     * icons property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "secondaryActions",
            "analytics", "id", "actionLinks", "bookmark", "description", "pictos", "image",
            "secondaryImage", "progressBar", "title", "extraTitle", "color", "details", "extraDetails",
            "highlight", "extraHighlight", "incentive", "logo", "contentAdvisory")

    /**
     * Resolved once from the Moshi passed to the constructor and reused for every read and write.
     */
    private val actionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java, emptySet(), "action")

    /**
     * secondaryActions and actionLinks both resolve an adapter for List<Action>; the difference in
     * element nullability exists only in the declared Kotlin types.
     */
    private val secondaryActionsAdapter: JsonAdapter<List<Action?>> = moshi.adapter(Types.newParameterizedType(List::class.java, Action::class.java), emptySet(), "secondaryActions")

    private val analyticsAdapter: JsonAdapter<Bag?> = moshi.adapter(Bag::class.java, emptySet(), "analytics")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val actionLinksAdapter: JsonAdapter<List<Action>> = moshi.adapter(Types.newParameterizedType(List::class.java, Action::class.java), emptySet(), "actionLinks")

    private val bookmarkAdapter: JsonAdapter<Bookmark?> = moshi.adapter(Bookmark::class.java, emptySet(), "bookmark")

    private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    private val iconsAdapter: JsonAdapter<List<Icon?>> = moshi.adapter(Types.newParameterizedType(List::class.java, Icon::class.java), emptySet(), "icons")

    private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(), "image")

    private val progressBarAdapter: JsonAdapter<ProgressBar?> = moshi.adapter(ProgressBar::class.java, emptySet(), "progressBar")

    /**
     * The HexColor qualifier makes Moshi pick the adapter registered for that annotation on Int,
     * so the JSON form of the color is decided by that adapter rather than here.
     */
    private val colorAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(HexColor()), "color")

    private val contentAdvisoryAdapter: JsonAdapter<ContentAdvisory?> = moshi.adapter(ContentAdvisory::class.java, emptySet(), "contentAdvisory")

    override fun toString(): String = "GeneratedJsonAdapter(ClassicItem)"

    /**
     * An absent nullable key leaves its local null. A key that appears twice keeps the last value
     * read, because each branch simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader): ClassicItem {
        reader.beginObject()
        var action: Action? = null
        var secondaryActions: List<Action?>? = null
        var analytics: Bag? = null
        var id: String? = null
        var actionLinks: List<Action>? = null
        var bookmark: Bookmark? = null
        var description: String? = null
        var icons: List<Icon?>? = null
        var image: Image? = null
        var secondaryImage: Image? = null
        var progressBar: ProgressBar? = null
        var title: String? = null
        var extraTitle: String? = null
        var color: Int? = null
        var details: String? = null
        var extraDetails: String? = null
        var highlight: String? = null
        var extraHighlight: String? = null
        var incentive: String? = null
        var logo: Image? = null
        var contentAdvisory: ContentAdvisory? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                0 -> action = actionAdapter.fromJson(reader)
                // Required properties reject an explicit JSON null immediately, at the reader's
                // current path, instead of waiting for the missing-key check after the object
                // ends.
                1 -> {
                    secondaryActions = secondaryActionsAdapter.fromJson(reader)
                    if (secondaryActions == null) {
                        throw Util.unexpectedNull("secondaryActions", "secondaryActions", reader)
                    }
                }
                2 -> analytics = analyticsAdapter.fromJson(reader)
                3 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                4 -> {
                    actionLinks = actionLinksAdapter.fromJson(reader)
                    if (actionLinks == null) {
                        throw Util.unexpectedNull("actionLinks", "actionLinks", reader)
                    }
                }
                5 -> bookmark = bookmarkAdapter.fromJson(reader)
                6 -> description = descriptionAdapter.fromJson(reader)
                // The error names both the Kotlin property and the JSON key, because icons arrives
                // as "pictos".
                7 -> {
                    icons = iconsAdapter.fromJson(reader)
                    if (icons == null) {
                        throw Util.unexpectedNull("icons", "pictos", reader)
                    }
                }
                8 -> image = imageAdapter.fromJson(reader)
                // secondaryImage and logo reuse the image adapter because they share the Image
                // type.
                9 -> secondaryImage = imageAdapter.fromJson(reader)
                10 -> progressBar = progressBarAdapter.fromJson(reader)
                // Every nullable text property goes through the String? adapter built for
                // description.
                11 -> title = descriptionAdapter.fromJson(reader)
                12 -> extraTitle = descriptionAdapter.fromJson(reader)
                13 -> color = colorAdapter.fromJson(reader)
                14 -> details = descriptionAdapter.fromJson(reader)
                15 -> extraDetails = descriptionAdapter.fromJson(reader)
                16 -> highlight = descriptionAdapter.fromJson(reader)
                17 -> extraHighlight = descriptionAdapter.fromJson(reader)
                18 -> incentive = descriptionAdapter.fromJson(reader)
                19 -> logo = imageAdapter.fromJson(reader)
                20 -> contentAdvisory = contentAdvisoryAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the next hasNext call sees the following key.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the item is built, so a missing required key is reported
        // only after all present keys were read. For example, {"id":"a"} fails on
        // secondaryActions, the first required argument evaluated below.
        reader.endObject()
        val result = ClassicItem(
                action = action,
                secondaryActions = secondaryActions ?: throw Util.missingProperty("secondaryActions", "secondaryActions", reader),
                analytics = analytics,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                actionLinks = actionLinks ?: throw Util.missingProperty("actionLinks", "actionLinks", reader),
                bookmark = bookmark,
                description = description,
                icons = icons ?: throw Util.missingProperty("icons", "pictos", reader),
                image = image,
                secondaryImage = secondaryImage,
                progressBar = progressBar,
                title = title,
                extraTitle = extraTitle,
                color = color,
                details = details,
                extraDetails = extraDetails,
                highlight = highlight,
                extraHighlight = extraHighlight,
                incentive = incentive,
                logo = logo,
                contentAdvisory = contentAdvisory
        )
        return result
    }

    /**
     * Handles only a present item; a caller holding a possibly-null ClassicItem needs the
     * nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: ClassicItem?) {
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, each followed by the value from its
        // matching adapter. icons goes out under "pictos", so fromJson can read this output back.
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("secondaryActions")
        secondaryActionsAdapter.toJson(writer, value_.secondaryActions)
        writer.name("analytics")
        analyticsAdapter.toJson(writer, value_.analytics)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("actionLinks")
        actionLinksAdapter.toJson(writer, value_.actionLinks)
        writer.name("bookmark")
        bookmarkAdapter.toJson(writer, value_.bookmark)
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        writer.name("pictos")
        iconsAdapter.toJson(writer, value_.icons)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("secondaryImage")
        imageAdapter.toJson(writer, value_.secondaryImage)
        writer.name("progressBar")
        progressBarAdapter.toJson(writer, value_.progressBar)
        writer.name("title")
        descriptionAdapter.toJson(writer, value_.title)
        writer.name("extraTitle")
        descriptionAdapter.toJson(writer, value_.extraTitle)
        writer.name("color")
        colorAdapter.toJson(writer, value_.color)
        writer.name("details")
        descriptionAdapter.toJson(writer, value_.details)
        writer.name("extraDetails")
        descriptionAdapter.toJson(writer, value_.extraDetails)
        writer.name("highlight")
        descriptionAdapter.toJson(writer, value_.highlight)
        writer.name("extraHighlight")
        descriptionAdapter.toJson(writer, value_.extraHighlight)
        writer.name("incentive")
        descriptionAdapter.toJson(writer, value_.incentive)
        writer.name("logo")
        imageAdapter.toJson(writer, value_.logo)
        writer.name("contentAdvisory")
        contentAdvisoryAdapter.toJson(writer, value_.contentAdvisory)
        writer.endObject()
    }
}
