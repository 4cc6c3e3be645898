package com.obnomex.component.layout.data.core.model

import a90.f_2

import bh0.a0_2
import bh0.j0_2
import bh0.r_2
import bh0.v_2

import com.obnomex.component.layout.data.core.model.player.Video

import ea0.l_2

import fk0.o0_2

import model.Analytics

/**
 * Reads and writes VideoItem as a JSON object. Only id, pictos and video are required. The other
 * thirteen keys may be absent or null, and their properties then stay null.
 */
internal class VideoItemJsonAdapter(
    moshi: j0_2,
) : r_2<VideoItem>() {
    /**
     * A name's index in this list is what the when branches match, from 0 for "action" through 15
     * for "video". Keep both in the same order.
     */
    private val jsonNames: f_2 = f_2.q(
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

    private val actionAdapter: r_2<Action?> = moshi.c(
        Action::class.java,
        o0_2.d,
        "action",
    )

    /**
     * One adapter serves analytics, thirdParties and advertising, since all three are Analytics.
     */
    private val analyticsAdapter: r_2<Analytics?> = moshi.c(
        Analytics::class.java,
        o0_2.d,
        "analytics",
    )

    private val idAdapter: r_2<String> = moshi.c(
        String::class.java,
        o0_2.d,
        "id",
    )

    /**
     * Shared by description, details, extraDetails, title and extraTitle.
     */
    private val stringAdapter: r_2<String?> = moshi.c(
        String::class.java,
        o0_2.d,
        "description",
    )

    private val iconsAdapter: r_2<List<Icon>> = moshi.c(
        l_2.g0(
            List::class.java,
            Icon::class.java,
        ),
        o0_2.d,
        "icons",
    )

    private val imageAdapter: r_2<Image?> = moshi.c(
        Image::class.java,
        o0_2.d,
        "image",
    )

    private val progressBarAdapter: r_2<ProgressBar?> = moshi.c(
        ProgressBar::class.java,
        o0_2.d,
        "progressBar",
    )

    private val contentAdvisoryAdapter: r_2<ContentAdvisory?> = moshi.c(
        ContentAdvisory::class.java,
        o0_2.d,
        "contentAdvisory",
    )

    /**
     * Labelled "tvWatchNext", yet it is read and written under the JSON key "androidTvWatchNext".
     */
    private val tvWatchNextAdapter: r_2<TvWatchNext?> = moshi.c(
        TvWatchNext::class.java,
        o0_2.d,
        "tvWatchNext",
    )

    private val videoAdapter: r_2<Video> = moshi.c(
        Video::class.java,
        o0_2.d,
        "video",
    )

    override fun toString(): String = "GeneratedJsonAdapter(${"VideoItem"})"

    override fun a(reader: v_2): VideoItem {
        reader.b()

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

        while (reader.g()) {
            when (reader.K(jsonNames)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.O()
                    reader.Q()
                }

                0 -> action = actionAdapter.a(reader)

                1 -> analytics = analyticsAdapter.a(reader)

                // A required value that is present but null fails at once. The arguments are the
                // property name and the JSON key.
                2 -> id = idAdapter.a(reader) ?: throw dh0.f_2.l(
                    "id",
                    "id",
                    reader,
                )

                3 -> description = stringAdapter.a(reader)

                4 -> details = stringAdapter.a(reader)

                5 -> extraDetails = stringAdapter.a(reader)

                // The same check for icons, reported under the JSON key "pictos".
                6 -> icons = iconsAdapter.a(reader) ?: throw dh0.f_2.l(
                    "icons",
                    "pictos",
                    reader,
                )

                7 -> image = imageAdapter.a(reader)

                8 -> progressBar = progressBarAdapter.a(reader)

                9 -> title = stringAdapter.a(reader)

                10 -> extraTitle = stringAdapter.a(reader)

                11 -> contentAdvisory = contentAdvisoryAdapter.a(reader)

                12 -> tvWatchNext = tvWatchNextAdapter.a(reader)

                13 -> thirdParties = analyticsAdapter.a(reader)

                14 -> advertising = analyticsAdapter.a(reader)

                15 -> video = videoAdapter.a(reader) ?: throw dh0.f_2.l(
                    "video",
                    "video",
                    reader,
                )
            }
        }
        reader.d()

        // A required key that never appeared fails only now. A repeated key overwrites the earlier
        // value.
        return VideoItem(
            action = action,
            analytics = analytics,
            id = id ?: throw dh0.f_2.f("id", "id", reader),
            description = description,
            details = details,
            extraDetails = extraDetails,
            icons = icons ?: throw dh0.f_2.f("icons", "pictos", reader),
            image = image,
            progressBar = progressBar,
            title = title,
            extraTitle = extraTitle,
            contentAdvisory = contentAdvisory,
            tvWatchNext = tvWatchNext,
            thirdParties = thirdParties,
            advertising = advertising,
            video = video ?: throw dh0.f_2.f("video", "video", reader),
        )
    }

    override fun g(
        writer: a0_2,
        value: VideoItem?,
    ) {
        // A null object cannot be written here. Callers that need to write null must wrap the
        // adapter as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All sixteen keys are written every time in a fixed order, using the same JSON names the
        // reader matches.
        writer.b()

        writer.e("action")
        actionAdapter.g(writer, value.action)

        writer.e("analytics")
        analyticsAdapter.g(writer, value.analytics)

        writer.e("id")
        idAdapter.g(writer, value.id)

        writer.e("description")
        stringAdapter.g(writer, value.description)

        writer.e("details")
        stringAdapter.g(writer, value.details)

        writer.e("extraDetails")
        stringAdapter.g(writer, value.extraDetails)

        writer.e("pictos")
        iconsAdapter.g(writer, value.icons)

        writer.e("image")
        imageAdapter.g(writer, value.image)

        writer.e("progressBar")
        progressBarAdapter.g(writer, value.progressBar)

        writer.e("title")
        stringAdapter.g(writer, value.title)

        writer.e("extraTitle")
        stringAdapter.g(writer, value.extraTitle)

        writer.e("contentAdvisory")
        contentAdvisoryAdapter.g(writer, value.contentAdvisory)

        writer.e("androidTvWatchNext")
        tvWatchNextAdapter.g(writer, value.tvWatchNext)

        writer.e("thirdParties")
        analyticsAdapter.g(writer, value.thirdParties)

        writer.e("advertising")
        analyticsAdapter.g(writer, value.advertising)

        writer.e("video")
        videoAdapter.g(writer, value.video)

        writer.c()
    }
}
