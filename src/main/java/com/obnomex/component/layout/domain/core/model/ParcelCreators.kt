/*
 * Rebuilds the layout models from parcels, one Parcelable.Creator per model, using the shared
 * private readers below. A nested model is read inline by calling its creator on the same parcel,
 * as Block does with ActionCreator, ThemeCreator and TitleCreator. A list is read as a count
 * followed by that many elements. Targets and block content go through readParcelable, which also
 * reads their class. Every read advances the same parcel cursor, so changing the field order of a
 * model or of a nested creator shifts every field read after it.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.domain.core.model.epg.Channel
import com.obnomex.component.layout.domain.core.model.epg.EpgBoxItem
import com.obnomex.component.layout.model.Bag
import kotlinx.parcelize.parcelableCreator

// The creators of the layout models: each reads the fields back in the order that the model's
// writeToParcel writes them, a nullable field after its 0/1 presence flag.

private inline fun <T> Parcel.readIfPresent(read: Parcel.() -> T): T? = if (readInt() == 0) null else read()

/**
 * parcelableCreator looks up Icon's CREATOR, so unlike readParcelable no class name is read before
 * the icon's data. readImage works the same way.
 */
private fun Parcel.readIcon(): Icon = parcelableCreator<Icon>().createFromParcel(this)

private fun Parcel.readImage(): Image = parcelableCreator<Image>().createFromParcel(this)

/**
 * Bag is read inline through its own BagCreator, like Icon and Image.
 */
private fun Parcel.readBag(): Bag = Bag.BagCreator().createFromParcel(this)

/**
 * A Target is preceded by its class name, which readParcelable uses to pick the concrete subtype.
 * A null written in that place fails the !!.
 */
private fun Parcel.readTarget(): Target = readParcelable(Target::class.java.classLoader)!!

class ActionCreator : Parcelable.Creator<Action> {
    /**
     * label takes no presence flag, because readString itself returns null for a null string. In
     * this file only non-string nullable fields use readIfPresent.
     */
    override fun createFromParcel(parcel: Parcel) = Action(
        label = parcel.readString(),
        icon = parcel.readIfPresent { readIcon() },
        target = parcel.readTarget(),
        analytics = parcel.readIfPresent { readBag() },
    )

    override fun newArray(size: Int) = arrayOfNulls<Action>(size)
}

class AlternativeBlockContentCreator : Parcelable.Creator<AlternativeBlockContent> {
    /**
     * The count comes first, and List(n) runs the lambda n times in index order, so the blocks
     * come back in the order they were read. A count of 0 gives an empty list.
     */
    override fun createFromParcel(parcel: Parcel) = AlternativeBlockContent(
        selectorTemplateId = parcel.readString()!!,
        concurrentBlocks = List(parcel.readInt()) { parcelableCreator<ConcurrentBlock>().createFromParcel(parcel) },
    )

    override fun newArray(size: Int) = arrayOfNulls<AlternativeBlockContent>(size)
}

class BlockCreator : Parcelable.Creator<Block> {
    /**
     * The two nullable fields are read differently: content through readParcelable, which may
     * return null, and alternativeContent behind a presence flag.
     */
    override fun createFromParcel(parcel: Parcel) = Block(
        action = parcel.readIfPresent { ActionCreator().createFromParcel(this) },
        featureId = parcel.readString()!!,
        id = parcel.readString()!!,
        theme = ThemeCreator().createFromParcel(parcel),
        title = parcel.readIfPresent { TitleCreator().createFromParcel(this) },
        blockTemplateId = parcel.readString()!!,
        content = parcel.readParcelable(BlockContent::class.java.classLoader),
        alternativeContent = parcel.readIfPresent { AlternativeBlockContentCreator().createFromParcel(this) },
    )

    override fun newArray(size: Int) = arrayOfNulls<Block>(size)
}

class LayoutBlockContentCreator : Parcelable.Creator<BlockContent.LayoutBlockContent> {
    /**
     * Each item carries its own class name because it is read with readParcelable, and the !!
     * makes a null item fail the read.
     */
    override fun createFromParcel(parcel: Parcel) = BlockContent.LayoutBlockContent(
        items = List(parcel.readInt()) { parcel.readParcelable<Item>(Item::class.java.classLoader)!! },
        pagination = PaginationCreator().createFromParcel(parcel),
        contentTemplateId = parcel.readString()!!,
    )

    override fun newArray(size: Int) = arrayOfNulls<BlockContent.LayoutBlockContent>(size)
}

class ThirdPartyBlockContentCreator : Parcelable.Creator<BlockContent.ThirdPartyBlockContent> {
    /**
     * The payload is read as a size followed by key and value pairs. readValue reads a type tag
     * before each value, so a value may be null or any type Parcel supports. The class loader
     * passed in lets it load the app's Parcelable classes, and LinkedHashMap keeps the entries in
     * the order they were read.
     */
    override fun createFromParcel(parcel: Parcel): BlockContent.ThirdPartyBlockContent {
        val contentTemplateId = parcel.readString()!!
        val payload = LinkedHashMap<String, Any?>()
        repeat(parcel.readInt()) {
            payload[parcel.readString()!!] = parcel.readValue(ThirdPartyBlockContentCreator::class.java.classLoader)
        }
        return BlockContent.ThirdPartyBlockContent(contentTemplateId, payload)
    }

    override fun newArray(size: Int) = arrayOfNulls<BlockContent.ThirdPartyBlockContent>(size)
}

class BookmarkCreator : Parcelable.Creator<Bookmark> {
    /**
     * state is stored as an int, and any non-zero value reads as true.
     */
    override fun createFromParcel(parcel: Parcel) = Bookmark(
        id = parcel.readString()!!,
        type = parcel.readString()!!,
        state = parcel.readInt() != 0,
        analytics = parcel.readIfPresent { readBag() },
    )

    override fun newArray(size: Int) = arrayOfNulls<Bookmark>(size)
}

class BrandingCreator : Parcelable.Creator<Branding> {
    override fun createFromParcel(parcel: Parcel) = Branding(
        title = parcel.readString(),
        icon = parcel.readIfPresent { readIcon() },
    )

    override fun newArray(size: Int) = arrayOfNulls<Branding>(size)
}

class EpgItemCreator : Parcelable.Creator<EpgItem> {
    /**
     * Channel and each EpgBoxItem are read inline through their CREATOR, with no class name or
     * flag. id comes last, after the optional analytics.
     */
    override fun createFromParcel(parcel: Parcel) = EpgItem(
        channel = Channel.CREATOR.createFromParcel(parcel),
        epgBoxItems = List(parcel.readInt()) { EpgBoxItem.CREATOR.createFromParcel(parcel) },
        action = parcel.readIfPresent { ActionCreator().createFromParcel(this) },
        analytics = parcel.readIfPresent { readBag() },
        id = parcel.readString()!!,
    )

    override fun newArray(size: Int) = arrayOfNulls<EpgItem>(size)
}

class ItemPaginationCreator : Parcelable.Creator<ItemPagination> {
    /**
     * nextPage is the only nullable field. With a flag of 0 no int follows, so the next int read
     * is totalItems. PaginationCreator reads the same layout.
     */
    override fun createFromParcel(parcel: Parcel) = ItemPagination(
        itemsPerPage = parcel.readInt(),
        nextPage = parcel.readIfPresent { readInt() },
        totalItems = parcel.readInt(),
    )

    override fun newArray(size: Int) = arrayOfNulls<ItemPagination>(size)
}

class LayoutMetadataCreator : Parcelable.Creator<LayoutMetadata> {
    /**
     * branding has no presence flag, so it is always there, even though each field of Branding may
     * be null.
     */
    override fun createFromParcel(parcel: Parcel) = LayoutMetadata(
        id = parcel.readString()!!,
        theme = ThemeCreator().createFromParcel(parcel),
        title = parcel.readString()!!,
        branding = BrandingCreator().createFromParcel(parcel),
    )

    override fun newArray(size: Int) = arrayOfNulls<LayoutMetadata>(size)
}

class PaginationCreator : Parcelable.Creator<Pagination> {
    override fun createFromParcel(parcel: Parcel) = Pagination(
        itemsPerPage = parcel.readInt(),
        nextPage = parcel.readIfPresent { readInt() },
        totalItems = parcel.readInt(),
    )

    override fun newArray(size: Int) = arrayOfNulls<Pagination>(size)
}

class ProgramContentCreator : Parcelable.Creator<ProgramContent> {
    /**
     * Each icon sits behind its own flag, and filterNotNull drops the absent ones. For example, a
     * count of 3 with flags 1, 0, 1 gives a list of two icons.
     */
    override fun createFromParcel(parcel: Parcel) = ProgramContent(
        id = parcel.readString()!!,
        title = parcel.readString()!!,
        extraTitle = parcel.readString(),
        description = parcel.readString()!!,
        image = parcel.readIfPresent { readImage() },
        icons = List(parcel.readInt()) { parcel.readIfPresent { readIcon() } }.filterNotNull(),
    )

    override fun newArray(size: Int) = arrayOfNulls<ProgramContent>(size)
}

class ProgressBarCreator : Parcelable.Creator<ProgressBar> {
    override fun createFromParcel(parcel: Parcel) = ProgressBar(
        progressValue = parcel.readInt(),
        startTitle = parcel.readString()!!,
        endTitle = parcel.readString()!!,
    )

    override fun newArray(size: Int) = arrayOfNulls<ProgressBar>(size)
}

class RedirectionCreator : Parcelable.Creator<Redirection> {
    override fun createFromParcel(parcel: Parcel) = Redirection(
        originalTarget = parcel.readTarget(),
        action = parcel.readIfPresent { ActionCreator().createFromParcel(this) },
    )

    override fun newArray(size: Int) = arrayOfNulls<Redirection>(size)
}

class ThemeCreator : Parcelable.Creator<Theme> {
    /**
     * All four fields sit behind their own flags. colorScheme is read by its constant name, so a
     * name with no matching ColorScheme constant makes valueOf throw.
     */
    override fun createFromParcel(parcel: Parcel) = Theme(
        backgroundColor = parcel.readIfPresent { readInt() },
        backgroundImage = parcel.readIfPresent { readImage() },
        colorScheme = parcel.readIfPresent { ColorScheme.valueOf(readString()!!) },
        foregroundImage = parcel.readIfPresent { readImage() },
    )

    override fun newArray(size: Int) = arrayOfNulls<Theme>(size)
}

class TitleCreator : Parcelable.Creator<Title> {
    override fun createFromParcel(parcel: Parcel) = Title(
        long = parcel.readString()!!,
        short = parcel.readString()!!,
    )

    override fun newArray(size: Int) = arrayOfNulls<Title>(size)
}

class TvWatchNextCreator : Parcelable.Creator<TvWatchNext> {
    /**
     * image is read without a flag, unlike in ProgramContent and Theme, so a TvWatchNext always
     * has one.
     */
    override fun createFromParcel(parcel: Parcel) = TvWatchNext(
        videoId = parcel.readString(),
        programId = parcel.readString()!!,
        image = parcel.readImage(),
        title = parcel.readString()!!,
        secondaryTitle = parcel.readString(),
        description = parcel.readString()!!,
        target = parcel.readTarget(),
    )

    override fun newArray(size: Int) = arrayOfNulls<TvWatchNext>(size)
}
