/*
 * Converts between JSON objects and VideoItem values with Moshi for the sixteen keys listed in
 * jsonNames. fromJson walks the object once, routes each recognised key by its Options index to a
 * child adapter and keeps the value in a local, then builds VideoItem after endObject. toJson
 * emits all sixteen keys in the fixed table order. Child adapters are created once from the
 * constructor's Moshi, and several are shared by properties of the same type, so changing one
 * property's type means giving it its own adapter.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.obnomex.component.layout.data.core.model.player.Video


import kotlin.collections.emptySet

import com.obnomex.component.layout.model.Bag as Analytics

internal class VideoItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoItem>() {
    /**
     * The index order is the contract with the when branches in fromJson (0 is action through 15
     * is video); the JSON key "pictos" feeds icons and "androidTvWatchNext" feeds tvWatchNext.
     */
    private val jsonNames: JsonReader.Options = JsonReader.Options.of(
        "action",
        "analytics",
        "id",
        "description",
        "details",
        "extraDetails",
        "pictos",
        "image",
        "progressBar",
        "title",
        "extraTitle",
        "contentAdvisory",
        "androidTvWatchNext",
        "thirdParties",
        "advertising",
        "video",
    )

    private val actionAdapter: JsonAdapter<Action?> = moshi.adapter(
        Action::class.java,
        emptySet(),
        "action",
    )

    /**
     * Used for analytics, thirdParties and advertising alike, since all three are typed as the Bag
     * alias Analytics.
     */
    private val analyticsAdapter: JsonAdapter<Analytics?> = moshi.adapter(
        Analytics::class.java,
        emptySet(),
        "analytics",
    )

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * Shared by description, details, extraDetails, title and extraTitle, none of which is
     * required.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description",
    )

    private val iconsAdapter: JsonAdapter<List<Icon>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Icon::class.java,
        ),
        emptySet(),
        "icons",
    )

    private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(
        Image::class.java,
        emptySet(),
        "image",
    )

    private val progressBarAdapter: JsonAdapter<ProgressBar?> = moshi.adapter(
        ProgressBar::class.java,
        emptySet(),
        "progressBar",
    )

    private val contentAdvisoryAdapter: JsonAdapter<ContentAdvisory?> = moshi.adapter(
        ContentAdvisory::class.java,
        emptySet(),
        "contentAdvisory",
    )

    private val tvWatchNextAdapter: JsonAdapter<TvWatchNext?> = moshi.adapter(
        TvWatchNext::class.java,
        emptySet(),
        "tvWatchNext",
    )

    /**
     * The type parameter is non-null because the player Video is required; a null result is turned
     * into an error in fromJson rather than stored as a null field.
     */
    private val videoAdapter: JsonAdapter<Video> = moshi.adapter(
        Video::class.java,
        emptySet(),
        "video",
    )

    override fun toString(): String = "GeneratedJsonAdapter(${"VideoItem"})"

    /**
     * Missing optional keys leave their locals at null, and those become null properties. For the
     * input {"id":"x","pictos":[{...}],"video":{...},"title":null}, title stays null while id,
     * icons and video are set. Dropping "video" throws missingProperty after the loop, whereas
     * "video":null throws unexpectedNull inside it.
     */
    override fun fromJson(reader: JsonReader): VideoItem {
        reader.beginObject()

        var action: Action? = null
        var analytics: Analytics? = null
        var id: String? = null
        var description: String? = null
        var details: String? = null
        var extraDetails: String? = null
        var icons: List<Icon>? = null
        var image: Image? = null
        var progressBar: ProgressBar? = null
        var title: String? = null
        var extraTitle: String? = null
        var contentAdvisory: ContentAdvisory? = null
        var tvWatchNext: TvWatchNext? = null
        var thirdParties: Analytics? = null
        var advertising: Analytics? = null
        var video: Video? = null

        while (reader.hasNext()) {
            when (reader.selectName(jsonNames)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    // Both calls are needed: skipName consumes the unmatched key and skipValue
                    // consumes its whole value, nested objects included, so the loop resumes at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> action = actionAdapter.fromJson(reader)

                1 -> analytics = analyticsAdapter.fromJson(reader)

                2 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )

                3 -> description = stringAdapter.fromJson(reader)

                4 -> details = stringAdapter.fromJson(reader)

                5 -> extraDetails = stringAdapter.fromJson(reader)

                6 -> icons = iconsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "icons",
                    "pictos",
                    reader,
                )

                7 -> image = imageAdapter.fromJson(reader)

                8 -> progressBar = progressBarAdapter.fromJson(reader)

                9 -> title = stringAdapter.fromJson(reader)

                10 -> extraTitle = stringAdapter.fromJson(reader)

                11 -> contentAdvisory = contentAdvisoryAdapter.fromJson(reader)

                12 -> tvWatchNext = tvWatchNextAdapter.fromJson(reader)

                13 -> thirdParties = analyticsAdapter.fromJson(reader)

                14 -> advertising = analyticsAdapter.fromJson(reader)

                15 -> video = videoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "video",
                    "video",
                    reader,
                )
            }
        }
        reader.endObject()

        // The required checks run in argument order, so when several required keys are absent the
        // error reports id first, then pictos, then video.
        return VideoItem(
            action = action,
            analytics = analytics,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            description = description,
            details = details,
            extraDetails = extraDetails,
            icons = icons ?: throw Util.missingProperty("icons", "pictos", reader),
            image = image,
            progressBar = progressBar,
            title = title,
            extraTitle = extraTitle,
            contentAdvisory = contentAdvisory,
            tvWatchNext = tvWatchNext,
            thirdParties = thirdParties,
            advertising = advertising,
            video = video ?: throw Util.missingProperty("video", "video", reader),
        )
    }

    /**
     * Passes every property, null or not, to its adapter under the same sixteen keys that fromJson
     * recognises.
     */
    override fun toJson(
        writer: JsonWriter,
        value: VideoItem?,
    ) {
        // A null VideoItem is rejected with NullPointerException; use nullSafe() to write a JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("action")
        actionAdapter.toJson(writer, value.action)

        writer.name("analytics")
        analyticsAdapter.toJson(writer, value.analytics)

        writer.name("id")
        idAdapter.toJson(writer, value.id)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.name("details")
        stringAdapter.toJson(writer, value.details)

        writer.name("extraDetails")
        stringAdapter.toJson(writer, value.extraDetails)

        writer.name("pictos")
        iconsAdapter.toJson(writer, value.icons)

        writer.name("image")
        imageAdapter.toJson(writer, value.image)

        writer.name("progressBar")
        progressBarAdapter.toJson(writer, value.progressBar)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("extraTitle")
        stringAdapter.toJson(writer, value.extraTitle)

        writer.name("contentAdvisory")
        contentAdvisoryAdapter.toJson(writer, value.contentAdvisory)

        // Written under the JSON key "androidTvWatchNext", not under the Kotlin property name
        // tvWatchNext.
        writer.name("androidTvWatchNext")
        tvWatchNextAdapter.toJson(writer, value.tvWatchNext)

        writer.name("thirdParties")
        analyticsAdapter.toJson(writer, value.thirdParties)

        writer.name("advertising")
        analyticsAdapter.toJson(writer, value.advertising)

        writer.name("video")
        videoAdapter.toJson(writer, value.video)

        writer.endObject()
    }
}
