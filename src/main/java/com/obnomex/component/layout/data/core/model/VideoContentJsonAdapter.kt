package com.obnomex.component.layout.data.core.model

import a90.f_2

import bh0.a0_2
import bh0.j0_2
import bh0.r_2
import bh0.v_2

import ea0.l_2

import fk0.o0_2

/**
 * Reads and writes VideoContent as a JSON object. Only id, pictos and video are required. Every
 * other key may be absent or null, and its property then stays null.
 */
internal class VideoContentJsonAdapter(
    moshi: j0_2,
) : r_2<VideoContent>() {
    /**
     * A name's position in this list is the index matched in the read loop. Reordering or
     * inserting a name means renumbering the when branches.
     */
    private val jsonNames: f_2 = f_2.q(
        "id",
        "title",
        "extraTitle",
        "description",
        "pictos",
        "image",
        "episode",
        "season",
        "video",
    )

    private val idAdapter: r_2<String> = moshi.c(
        String::class.java,
        o0_2.d,
        "id",
    )

    /**
     * Shared by title, extraTitle and description; "title" only labels the lookup.
     */
    private val stringAdapter: r_2<String?> = moshi.c(
        String::class.java,
        o0_2.d,
        "title",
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

    /**
     * Uses the boxed Int so a JSON null can be held. Season is read through it too.
     */
    private val episodeAdapter: r_2<Int?> = moshi.c(
        Int::class.javaObjectType,
        o0_2.d,
        "episode",
    )

    private val videoAdapter: r_2<VideoItem> = moshi.c(
        VideoItem::class.java,
        o0_2.d,
        "video",
    )

    override fun toString(): String = "GeneratedJsonAdapter(${"VideoContent"})"

    override fun a(reader: v_2): VideoContent {
        reader.b()

        var id: String? = null
        var title: String? = null
        var extraTitle: String? = null
        var description: String? = null
        var icons: List<Icon>? = null
        var image: Image? = null
        var episode: Int? = null
        var season: Int? = null
        var videoItem: VideoItem? = null

        while (reader.g()) {
            when (reader.K(jsonNames)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.O()
                    reader.Q()
                }

                // A required value that is present but null fails here, before the object ends.
                // The arguments are the property name and the JSON key.
                0 -> id = idAdapter.a(reader) ?: throw dh0.f_2.l(
                    "id",
                    "id",
                    reader,
                )

                1 -> title = stringAdapter.a(reader)

                2 -> extraTitle = stringAdapter.a(reader)

                3 -> description = stringAdapter.a(reader)

                4 -> icons = iconsAdapter.a(reader) ?: throw dh0.f_2.l(
                    "icons",
                    "pictos",
                    reader,
                )

                5 -> image = imageAdapter.a(reader)

                6 -> episode = episodeAdapter.a(reader)

                7 -> season = episodeAdapter.a(reader)

                8 -> videoItem = videoAdapter.a(reader) ?: throw dh0.f_2.l(
                    "video",
                    "video",
                    reader,
                )
            }
        }
        reader.d()

        // A required key that never appeared fails only now. If a key repeats, the last value
        // wins.
        return VideoContent(
            contentId = id ?: throw dh0.f_2.f("id", "id", reader),
            title = title,
            extraTitle = extraTitle,
            description = description,
            icons = icons ?: throw dh0.f_2.f("icons", "pictos", reader),
            image = image,
            episode = episode,
            season = season,
            video = videoItem ?: throw dh0.f_2.f("video", "video", reader),
        )
    }

    /**
     * Always writes all nine keys in a fixed order, with icons under "pictos", so the output reads
     * back with this adapter.
     */
    override fun g(
        writer: a0_2,
        value: VideoContent?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.b()

        writer.e("id")
        idAdapter.g(writer, value.contentId)

        writer.e("title")
        stringAdapter.g(writer, value.title)

        writer.e("extraTitle")
        stringAdapter.g(writer, value.extraTitle)

        writer.e("description")
        stringAdapter.g(writer, value.description)

        writer.e("pictos")
        iconsAdapter.g(writer, value.icons)

        writer.e("image")
        imageAdapter.g(writer, value.image)

        writer.e("episode")
        episodeAdapter.g(writer, value.episode)

        writer.e("season")
        episodeAdapter.g(writer, value.season)

        writer.e("video")
        videoAdapter.g(writer, value.video)

        writer.c()
    }
}
