/*
 * Converts ClassicItem to and from JSON with Moshi by streaming over the object's keys and handing
 * each value to a per-type adapter obtained from the Moshi instance at construction. fromJson
 * collects values into local variables as keys arrive in any order, then checks the required ones
 * once the object closes. toJson writes every property back under its JSON key in a fixed order.
 * The options table and the index cases in fromJson must stay in the same order, since selectName
 * returns a position in that table.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.obnomex.utils.json.adapters.HexColor
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.model.Bag as Analytics

class ClassicItemJsonAdapter(moshi: Moshi) : JsonAdapter<ClassicItem>() {

    /**
     * Key order here defines the indices 0 to 20 matched in fromJson; for example "pictos" sits at
     * index 6 and lands in icons. Inserting a key shifts every later index.
     */
    private val options = JsonReader.Options.of(
        "action",
        "secondaryActions",
        "analytics",
        "id",
        "actionLinks",
        "description",
        "pictos",
        "image",
        "secondaryImage",
        "progressBar",
        "title",
        "extraTitle",
        "color",
        "details",
        "extraDetails",
        "highlight",
        "extraHighlight",
        "incentive",
        "logo",
        "contentAdvisory",
        "androidTvWatchNext"
    )

    /**
     * The third argument to each lookup is only a property name Moshi uses when it reports a
     * failed lookup; it does not change the JSON key read or written.
     */
    private val actionAdapter: JsonAdapter<Action?> =
        moshi.adapter(Action::class.java, emptySet(), "action")
    private val secondaryActionsAdapter: JsonAdapter<List<Action>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Action::class.java),
            emptySet(),
            "secondaryActions"
        )

    private val analyticsAdapter: JsonAdapter<Analytics?> =
        moshi.adapter(Analytics::class.java, emptySet(), "analytics")

    /**
     * Declared non-null, yet fromJson still guards the result, because the adapter returns null
     * when it reads a JSON null.
     */
    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val actionLinksAdapter: JsonAdapter<List<Action>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Action::class.java),
            emptySet(),
            "actionLinks"
        )

    /**
     * Shared by every nullable String property (description, title, extraTitle, details,
     * extraDetails, highlight, extraHighlight, incentive), despite the description name passed to
     * the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val iconsAdapter: JsonAdapter<List<Icon>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Icon::class.java),
            emptySet(),
            "icons"
        )

    /**
     * Shared by image, secondaryImage and logo, which all hold Image?.
     */
    private val nullableImageAdapter: JsonAdapter<Image?> =
        moshi.adapter(Image::class.java, emptySet(), "image")

    private val progressBarAdapter: JsonAdapter<ProgressBar?> =
        moshi.adapter(ProgressBar::class.java, emptySet(), "progressBar")

    /**
     * Int::class.javaObjectType requests boxed Integer so that a null color can be represented,
     * and the HexColor qualifier selects the adapter Moshi holds for that annotation.
     */
    private val colorAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, setOf(HexColor()), "color")

    private val contentAdvisoryAdapter: JsonAdapter<ContentAdvisory?> =
        moshi.adapter(ContentAdvisory::class.java, emptySet(), "contentAdvisory")

    private val tvWatchNextAdapter: JsonAdapter<TvWatchNext?> =
        moshi.adapter(TvWatchNext::class.java, emptySet(), "tvWatchNext")

    /**
     * A JSON null or non-object value fails at beginObject, so callers that need nullable results
     * must wrap this adapter with nullSafe().
     */
    override fun fromJson(reader: JsonReader): ClassicItem {
        reader.beginObject()
        // Every slot starts null so that, after the loop, null means the key was absent or
        // explicitly null; a repeated key overwrites the earlier value.
        var action: Action? = null
        var secondaryActions: List<Action>? = null
        var analytics: Analytics? = null
        var id: String? = null
        var actionLinks: List<Action>? = null
        var description: String? = null
        var icons: List<Icon>? = null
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
        var tvWatchNext: TvWatchNext? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> action = actionAdapter.fromJson(reader)

                // A required list rejects an explicit JSON null at once through unexpectedNull,
                // which names both the Kotlin property and the JSON key.
                1 -> secondaryActions = secondaryActionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "secondaryActions", "secondaryActions", reader
                    )

                2 -> analytics = analyticsAdapter.fromJson(reader)

                3 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                4 -> actionLinks = actionLinksAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("actionLinks", "actionLinks", reader)

                5 -> description = nullableStringAdapter.fromJson(reader)

                // Here the error names the property icons and the JSON key pictos, which differ.
                6 -> icons = iconsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("icons", "pictos", reader)

                7 -> image = nullableImageAdapter.fromJson(reader)

                8 -> secondaryImage = nullableImageAdapter.fromJson(reader)

                9 -> progressBar = progressBarAdapter.fromJson(reader)

                10 -> title = nullableStringAdapter.fromJson(reader)

                11 -> extraTitle = nullableStringAdapter.fromJson(reader)

                12 -> color = colorAdapter.fromJson(reader)

                13 -> details = nullableStringAdapter.fromJson(reader)

                14 -> extraDetails = nullableStringAdapter.fromJson(reader)

                15 -> highlight = nullableStringAdapter.fromJson(reader)

                16 -> extraHighlight = nullableStringAdapter.fromJson(reader)

                17 -> incentive = nullableStringAdapter.fromJson(reader)

                18 -> logo = nullableImageAdapter.fromJson(reader)

                19 -> contentAdvisory = contentAdvisoryAdapter.fromJson(reader)

                20 -> tvWatchNext = tvWatchNextAdapter.fromJson(reader)

                -1 -> {
                    // An unknown key yields -1, and both its name and its whole value must be
                    // skipped, or the next selectName would read that value as a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required checks, so a missing-property error is raised only
        // after the whole object has been consumed.
        reader.endObject()
        // Required properties absent from the JSON fail here through missingProperty; for example
        // {"id":"a","secondaryActions":[],"actionLinks":[]} throws for icons (key pictos).
        return ClassicItem(
            action = action,
            secondaryActions = secondaryActions
                ?: throw Util.missingProperty("secondaryActions", "secondaryActions", reader),
            analytics = analytics,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            actionLinks = actionLinks
                ?: throw Util.missingProperty("actionLinks", "actionLinks", reader),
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
            contentAdvisory = contentAdvisory,
            tvWatchNext = tvWatchNext
        )
    }

    /**
     * Rejects a null value rather than writing it, matching the non-null result of fromJson.
     */
    override fun toJson(writer: JsonWriter, value: ClassicItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null, and whether a null appears in the
        // output depends on the writer's serializeNulls setting; icons goes out as pictos and
        // tvWatchNext as androidTvWatchNext.
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("secondaryActions")
        secondaryActionsAdapter.toJson(writer, value.secondaryActions)
        writer.name("analytics")
        analyticsAdapter.toJson(writer, value.analytics)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("actionLinks")
        actionLinksAdapter.toJson(writer, value.actionLinks)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("pictos")
        iconsAdapter.toJson(writer, value.icons)
        writer.name("image")
        nullableImageAdapter.toJson(writer, value.image)
        writer.name("secondaryImage")
        nullableImageAdapter.toJson(writer, value.secondaryImage)
        writer.name("progressBar")
        progressBarAdapter.toJson(writer, value.progressBar)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("extraTitle")
        nullableStringAdapter.toJson(writer, value.extraTitle)
        writer.name("color")
        colorAdapter.toJson(writer, value.color)
        writer.name("details")
        nullableStringAdapter.toJson(writer, value.details)
        writer.name("extraDetails")
        nullableStringAdapter.toJson(writer, value.extraDetails)
        writer.name("highlight")
        nullableStringAdapter.toJson(writer, value.highlight)
        writer.name("extraHighlight")
        nullableStringAdapter.toJson(writer, value.extraHighlight)
        writer.name("incentive")
        nullableStringAdapter.toJson(writer, value.incentive)
        writer.name("logo")
        nullableImageAdapter.toJson(writer, value.logo)
        writer.name("contentAdvisory")
        contentAdvisoryAdapter.toJson(writer, value.contentAdvisory)
        writer.name("androidTvWatchNext")
        tvWatchNextAdapter.toJson(writer, value.tvWatchNext)
        writer.endObject()
    }

    /**
     * The initial capacity 33 matches the appended text: 20 characters before the parenthesis,
     * plus 1 + 11 + 1 for "(ClassicItem)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(ClassicItem)")
    }
}
