/*
 * Converts ClassicItem to and from JSON with Moshi by handing each field to a nested adapter, and
 * every nested adapter is looked up once in the constructor. fromJson matches keys against one
 * options table, and the index order of that table drives the when branches. It gathers the values
 * in locals, then builds the item only after the object has closed. toJson writes the same keys in
 * the same order. Fields of the same type share one nested adapter, and the four non-null fields
 * fail both on an explicit null and when the key is absent.
 */
package com.obnomex.component.layout.domain.core.model

import com.obnomex.component.layout.model.Bag
import com.obnomex.utils.json.adapters.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Every nested adapter is resolved eagerly from the given Moshi instance, so a missing
 * registration, such as no adapter for the HexColor qualifier, makes construction throw rather
 * than parsing.
 */
class ClassicItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClassicItem?>() {

    /**
     * selectName returns the position of the matched key, so 0 is action, 6 is pictos and 20 is
     * androidTvWatchNext. Inserting or reordering a key here shifts every branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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

    private val actionAdapter: JsonAdapter<Action?> = moshi.adapter(
        Action::class.java, emptySet(), "action"
    )
    /**
     * The last argument only labels the field in Moshi's lookup error messages.
     */
    private val secondaryActionsAdapter: JsonAdapter<List<Action?>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Action::class.java
        ), emptySet(), "secondaryActions"
    )
    private val analyticsAdapter: JsonAdapter<Bag?> = moshi.adapter(
        Bag::class.java, emptySet(), "analytics"
    )
    private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "id"
    )
    private val actionLinksAdapter: JsonAdapter<List<Action>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Action::class.java
        ), emptySet(), "actionLinks"
    )
    /**
     * This one adapter is shared by every String? field: description, title, extraTitle, details,
     * extraDetails, highlight, extraHighlight and incentive.
     */
    private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "description"
    )
    /**
     * The JSON key is pictos, but this label and the property use icons.
     */
    private val iconsAdapter: JsonAdapter<List<Icon?>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Icon::class.java
        ), emptySet(), "icons"
    )
    /**
     * This adapter is also reused for secondaryImage and logo.
     */
    private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(
        Image::class.java, emptySet(), "image"
    )
    private val progressBarAdapter: JsonAdapter<ProgressBar?> = moshi.adapter(
        ProgressBar::class.java, emptySet(), "progressBar"
    )
    /**
     * javaObjectType requests the boxed Integer so that null can be held. The HexColor qualifier
     * in the set makes Moshi choose the adapter registered for that annotation instead of the
     * plain number adapter.
     */
    private val colorAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, setOf(HexColor()), "color"
    )
    private val contentAdvisoryAdapter: JsonAdapter<ContentAdvisory?> = moshi.adapter(
        ContentAdvisory::class.java, emptySet(), "contentAdvisory"
    )
    /**
     * The label is tvWatchNext, but the key read and written is androidTvWatchNext.
     */
    private val tvWatchNextAdapter: JsonAdapter<TvWatchNext?> = moshi.adapter(
        TvWatchNext::class.java, emptySet(), "tvWatchNext"
    )

    /**
     * The capacity 33 is the exact length of the result: 21 characters for GeneratedJsonAdapter(
     * plus 11 for ClassicItem plus 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(33).apply {
            append("GeneratedJsonAdapter(").append("ClassicItem").append(')')
        }.toString()
    }

    /**
     * This never returns null even though the adapter type is nullable, because a JSON null fails
     * inside beginObject. Callers who want null must wrap the adapter with nullSafe.
     */
    override fun fromJson(reader: JsonReader): ClassicItem {

        reader.beginObject()
        // Every local starts null, so after the loop null means the key was absent or given as
        // JSON null. A repeated key overwrites the earlier value.
        var action: Action? = null
        var secondaryActions: List<Action?>? = null
        var analytics: Bag? = null
        var id: String? = null
        var actionLinks: List<Action>? = null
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
        var tvWatchNext: TvWatchNext? = null
        while (reader.hasNext()) {
            // A result of -1 means the name is not in options. Both the name and its whole value,
            // nested content included, are skipped, so unknown keys are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    action = actionAdapter.fromJson(reader)
                }
                // This list is required. An explicit JSON null throws here at once, while an
                // absent key is only caught after the loop.
                1 -> {
                    secondaryActions = secondaryActionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "secondaryActions", "secondaryActions", reader
                        )
                }
                2 -> {
                    analytics = analyticsAdapter.fromJson(reader)
                }
                3 -> {
                    // An explicit null id fails here with the reader's current path, while a
                    // missing id fails later in missingProperty.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                4 -> {
                    actionLinks = actionLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "actionLinks", "actionLinks", reader
                        )
                }
                5 -> {
                    description = descriptionAdapter.fromJson(reader)
                }
                6 -> {
                    // The error names both the property icons and the JSON key pictos.
                    icons = iconsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icons", "pictos", reader)
                }
                7 -> {
                    image = imageAdapter.fromJson(reader)
                }
                8 -> {
                    secondaryImage = imageAdapter.fromJson(reader)
                }
                9 -> {
                    progressBar = progressBarAdapter.fromJson(reader)
                }
                10 -> {
                    title = descriptionAdapter.fromJson(reader)
                }
                11 -> {
                    extraTitle = descriptionAdapter.fromJson(reader)
                }
                12 -> {
                    color = colorAdapter.fromJson(reader)
                }
                13 -> {
                    details = descriptionAdapter.fromJson(reader)
                }
                14 -> {
                    extraDetails = descriptionAdapter.fromJson(reader)
                }
                15 -> {
                    highlight = descriptionAdapter.fromJson(reader)
                }
                16 -> {
                    extraHighlight = descriptionAdapter.fromJson(reader)
                }
                17 -> {
                    incentive = descriptionAdapter.fromJson(reader)
                }
                18 -> {
                    logo = imageAdapter.fromJson(reader)
                }
                19 -> {
                    contentAdvisory = contentAdvisoryAdapter.fromJson(reader)
                }
                20 -> {
                    tvWatchNext = tvWatchNextAdapter.fromJson(reader)
                }
            }
        }
        // The closing brace must be consumed before building, so that the reader sits past this
        // object for the caller.
        reader.endObject()

        // Named arguments are evaluated in the order written, so the required checks run as
        // secondaryActions, id, actionLinks, then icons. For example,
        // {"id":"a","secondaryActions":[],"actionLinks":[]} passes the first three checks and
        // throws for icons/pictos, while the optional fields simply stay null.
        return ClassicItem(
            action = action,
            secondaryActions = secondaryActions ?: throw Util.missingProperty(
                "secondaryActions", "secondaryActions", reader
            ),
            analytics = analytics,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            actionLinks = actionLinks ?: throw Util.missingProperty(
                "actionLinks", "actionLinks", reader
            ),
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
            tvWatchNext = tvWatchNext,
        )

    }

    /**
     * A null item is rejected rather than written as JSON null. Null fields still pass through
     * their field adapters, so the writer's serializeNulls setting decides whether they appear.
     */
    override fun toJson(writer: JsonWriter, value_: ClassicItem?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("secondaryActions")
        secondaryActionsAdapter.toJson(
            writer, value_.secondaryActions
        )
        writer.name("analytics")
        analyticsAdapter.toJson(writer, value_.analytics)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("actionLinks")
        actionLinksAdapter.toJson(writer, value_.actionLinks)
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        // The icons are written under pictos to match the key read in fromJson, so a round trip
        // restores them.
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
        // The key androidTvWatchNext matches options index 20, and the writes follow the same
        // order as the options table.
        writer.name("androidTvWatchNext")
        tvWatchNextAdapter.toJson(writer, value_.tvWatchNext)
        writer.endObject()
    }
}
