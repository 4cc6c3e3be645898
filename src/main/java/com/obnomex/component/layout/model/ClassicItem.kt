/*
 * Holds one layout item decoded from JSON and lets it travel between Android components as a
 * Parcelable. Moshi maps each JSON key to a constructor property, with "pictos" landing in icons
 * and color passing through the HexColor qualifier. writeToParcel and the private Parcel
 * constructor form a pair: the writer emits fields in a fixed order, with a 0 or 1 flag before
 * each nullable value and a count before each list, and the constructor reads them back in exactly
 * that order. Any field added, removed or reordered must change both sides together, or every
 * later field is read from the wrong offset.
 */
package com.obnomex.component.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.utils.json.adapters.HexColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import traits.HasDescription
import traits.HasExtraTitle
import traits.HasTitle

/**
 * The non-null properties (id, secondaryActions, actionLinks and icons) are required when reading
 * JSON; every other property accepts null or an absent key.
 */
@JsonClass(generateAdapter = true)
data class ClassicItem(
    @Json(name = "action") override val action: Action?,
    @Json(name = "secondaryActions") val secondaryActions: List<Action?>,
    @Json(name = "analytics") val analytics: Bag?,
    @Json(name = "id") val id: String,
    @Json(name = "actionLinks") val actionLinks: List<Action>,
    @Json(name = "bookmark") val bookmark: Bookmark?,
    @Json(name = "description") override val description: String?,
    @Json(name = "pictos") val icons: List<Icon?>,
    @Json(name = "image") val image: Image?,
    @Json(name = "secondaryImage") val secondaryImage: Image?,
    @Json(name = "progressBar") val progressBar: ProgressBar?,
    @Json(name = "title") override val title: String?,
    @Json(name = "extraTitle") override val extraTitle: String?,
    @HexColor
    @Json(name = "color") val color: Int?,
    @Json(name = "details") val details: String?,
    @Json(name = "extraDetails") val extraDetails: String?,
    @Json(name = "highlight") val highlight: String?,
    @Json(name = "extraHighlight") val extraHighlight: String?,
    @Json(name = "incentive") val incentive: String?,
    @Json(name = "logo") val logo: Image?,
    @Json(name = "contentAdvisory") val contentAdvisory: ContentAdvisory?
) : Item(), HasDescription, HasTitle, HasExtraTitle {

    /**
     * The label exposed through Item is the id itself, so two items with the same id report the
     * same label.
     */
    override val label: String
        get() = id

    /**
     * Reads fields in the same order writeToParcel writes them. For each nullable object, a
     * leading int of 0 means null and anything else means the object follows. For example, writing
     * action = null and secondaryActions = [a, null] produces 0, 2, 1, <a>, 0, which this
     * constructor turns back into null and [a, null]. id is read with !!, so a null string in its
     * slot throws.
     */
    private constructor(parcel: Parcel) : this(
        action = parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<Action>().createFromParcel(parcel) },
        secondaryActions = (0 until parcel.readInt()).map {
            // Each list element carries its own null flag, so null entries survive the round trip
            // in their original positions.
            parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<Action>().createFromParcel(parcel) }
        },
        analytics = parcel.readInt().takeIf { it != 0 }?.let { Bag.CREATOR.createFromParcel(parcel) },
        id = parcel.readString()!!,
        actionLinks = (0 until parcel.readInt()).map { parcelableCreator<Action>().createFromParcel(parcel) },
        bookmark = parcel.readInt().takeIf { it != 0 }?.let { Bookmark.CREATOR.createFromParcel(parcel) },
        description = parcel.readString(),
        icons = (0 until parcel.readInt()).map {
            // Icons use the same per-element flag scheme as secondaryActions.
            parcel.readInt().takeIf { it != 0 }?.let { Icon.CREATOR.createFromParcel(parcel) }
        },
        image = parcel.readInt().takeIf { it != 0 }?.let { Image.CREATOR.createFromParcel(parcel) },
        secondaryImage = parcel.readInt().takeIf { it != 0 }?.let { Image.CREATOR.createFromParcel(parcel) },
        progressBar = parcel.readInt().takeIf { it != 0 }?.let { ProgressBar.CREATOR.createFromParcel(parcel) },
        title = parcel.readString(),
        extraTitle = parcel.readString(),
        color = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        details = parcel.readString(),
        extraDetails = parcel.readString(),
        highlight = parcel.readString(),
        extraHighlight = parcel.readString(),
        incentive = parcel.readString(),
        logo = parcel.readInt().takeIf { it != 0 }?.let { Image.CREATOR.createFromParcel(parcel) },
        contentAdvisory = parcel.readInt().takeIf { it != 0 }?.let { ContentAdvisory.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Writes every property in declaration order, passing flags unchanged to each nested
     * writeToParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        action.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // The count goes first so the reader knows how many flagged elements follow; an empty list
        // writes only 0.
        parcel.writeInt(secondaryActions.size)
        for (i in secondaryActions) {i.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        } }
        analytics.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // id gets no flag because its type is non-null, and the constructor reads it back with !!.
        parcel.writeString(id)
        parcel.writeInt(actionLinks.size)
        // actionLinks holds non-null elements, so no per-element flag is written and the reader
        // expects none.
        for (i in actionLinks) {i.writeToParcel(parcel, flags)}
        bookmark.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(description)
        parcel.writeInt(icons.size)
        for (i in icons) {i.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        } }
        image.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        secondaryImage.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        progressBar.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(title)
        parcel.writeString(extraTitle)
        // color is a plain Int, so after the flag the value itself goes straight into the parcel.
        // A stored 0 still round-trips because the flag, not the value, signals presence.
        color.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(details)
        parcel.writeString(extraDetails)
        parcel.writeString(highlight)
        parcel.writeString(extraHighlight)
        parcel.writeString(incentive)
        logo.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        contentAdvisory.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }


    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassicItem> = Creator()
    }

    /**
     * Builds instances through the private Parcel constructor; newArray returns a null-filled
     * array of the requested size.
     */
    class Creator : Parcelable.Creator<ClassicItem> {
        override fun createFromParcel(parcel: Parcel): ClassicItem = ClassicItem(parcel)

        override fun newArray(size: Int): Array<ClassicItem?> = arrayOfNulls(size)
    }
}
