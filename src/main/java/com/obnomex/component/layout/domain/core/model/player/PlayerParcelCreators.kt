/*
 * Rebuilds the player models from a Parcel. Progress holds an optional Live, VideoPreferences
 * holds an optional AudioTrack and TextTrack, and Asset holds an optional Drm from the layout
 * model package, each read in place through its CREATOR. Booleans come as ints, where any nonzero
 * value is true. Enums come as their names and are turned back with valueOf.
 */
package com.obnomex.component.layout.domain.core.model.player

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.domain.core.model.Image
import com.obnomex.component.layout.model.player.Drm
import kotlinx.parcelize.parcelableCreator

// The creators of the player models: each reads the fields back in the order that the model's
// writeToParcel writes them, a nullable field after its 0/1 presence flag.

private inline fun <T> Parcel.readIfPresent(read: Parcel.() -> T): T? = if (readInt() == 0) null else read()

private fun Parcel.readImage(): Image = parcelableCreator<Image>().createFromParcel(this)

class AssetCreator : Parcelable.Creator<Asset> {
    // Order: reference, quality name, drm flag, format, provider, then the nullable container.
    // Quality.valueOf throws IllegalArgumentException for a name that Quality doesn't declare, and
    // the !! throws NullPointerException for a null name.
    override fun createFromParcel(parcel: Parcel) = Asset(
        reference = parcel.readString()!!,
        quality = Quality.valueOf(parcel.readString()!!),
        drm = parcel.readIfPresent { Drm.CREATOR.createFromParcel(this) },
        format = parcel.readString()!!,
        provider = parcel.readString()!!,
        container = parcel.readString(),
    )

    override fun newArray(size: Int) = arrayOfNulls<Asset>(size)
}

class AudioTrackCreator : Parcelable.Creator<AudioTrack> {
    /**
     * Any nonzero int gives true, so both 1 and -1 mean an audio-description track.
     */
    override fun createFromParcel(parcel: Parcel) = AudioTrack(
        language = parcel.readString()!!,
        audioDescription = parcel.readInt() != 0,
    )

    override fun newArray(size: Int) = arrayOfNulls<AudioTrack>(size)
}

class ChapterCreator : Parcelable.Creator<Chapter> {
    /**
     * Both timecodes are read as written, with no check that the start comes before the end. type
     * is an enum name, like quality in Asset, and only title may be null.
     */
    override fun createFromParcel(parcel: Parcel) = Chapter(
        tcStartInSeconds = parcel.readInt(),
        tcEndInSeconds = parcel.readInt(),
        type = ChapterType.valueOf(parcel.readString()!!),
        title = parcel.readString(),
    )

    override fun newArray(size: Int) = arrayOfNulls<Chapter>(size)
}

class DrmConfigCreator : Parcelable.Creator<DrmConfig> {
    /**
     * All seven fields are non-null strings. If two writes are swapped, the values are swapped
     * silently instead of failing.
     */
    override fun createFromParcel(parcel: Parcel) = DrmConfig(
        customerCode = parcel.readString()!!,
        platform = parcel.readString()!!,
        serviceCode = parcel.readString()!!,
        contentId = parcel.readString()!!,
        contentType = parcel.readString()!!,
        uid = parcel.readString()!!,
        uidType = parcel.readString()!!,
    )

    override fun newArray(size: Int) = arrayOfNulls<DrmConfig>(size)
}

class FeaturesCreator : Parcelable.Creator<Features> {
    /**
     * startOver has three states. Flag 0 gives null; flag 1 is followed by the value int. For
     * example, ints 1, 0, 1, 0, 1 give chromecast true, exportable false, startOver false and
     * pictureInPicture true.
     */
    override fun createFromParcel(parcel: Parcel) = Features(
        chromecast = parcel.readInt() != 0,
        exportable = parcel.readInt() != 0,
        startOver = parcel.readIfPresent { readInt() != 0 },
        pictureInPicture = parcel.readInt() != 0,
    )

    override fun newArray(size: Int) = arrayOfNulls<Features>(size)
}

class ImagesCreator : Parcelable.Creator<Images> {
    /**
     * Each of the four images has its own flag, so any of them can be null independently of the
     * others.
     */
    override fun createFromParcel(parcel: Parcel) = Images(
        jingle = parcel.readIfPresent { readImage() },
        adJingle = parcel.readIfPresent { readImage() },
        adSlate = parcel.readIfPresent { readImage() },
        storyboard = parcel.readIfPresent { readImage() },
    )

    override fun newArray(size: Int) = arrayOfNulls<Images>(size)
}

class LiveCreator : Parcelable.Creator<Live> {
    /**
     * startTimestamp is always present. endTimestamp is a flag and then, only if the flag is
     * nonzero, a long.
     */
    override fun createFromParcel(parcel: Parcel) = Live(
        startTimestamp = parcel.readLong(),
        endTimestamp = parcel.readIfPresent { readLong() },
    )

    override fun newArray(size: Int) = arrayOfNulls<Live>(size)
}

class ProgressCreator : Parcelable.Creator<Progress> {
    /**
     * The two titles are required. tcResume and the nested Live each come after their own flag.
     */
    override fun createFromParcel(parcel: Parcel) = Progress(
        startTitle = parcel.readString()!!,
        endTitle = parcel.readString()!!,
        tcResume = parcel.readIfPresent { readInt() },
        live = parcel.readIfPresent { Live.CREATOR.createFromParcel(this) },
    )

    override fun newArray(size: Int) = arrayOfNulls<Progress>(size)
}

class TextTrackCreator : Parcelable.Creator<TextTrack> {
    override fun createFromParcel(parcel: Parcel) = TextTrack(
        language = parcel.readString()!!,
        role = parcel.readString()!!,
    )

    override fun newArray(size: Int) = arrayOfNulls<TextTrack>(size)
}

class VideoPreferencesCreator : Parcelable.Creator<VideoPreferences> {
    /**
     * Each track is preceded by its own flag, so either preference can be null on its own.
     */
    override fun createFromParcel(parcel: Parcel) = VideoPreferences(
        audioTrack = parcel.readIfPresent { AudioTrack.CREATOR.createFromParcel(this) },
        textTrack = parcel.readIfPresent { TextTrack.CREATOR.createFromParcel(this) },
    )

    override fun newArray(size: Int) = arrayOfNulls<VideoPreferences>(size)
}
