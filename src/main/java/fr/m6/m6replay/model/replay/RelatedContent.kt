/*
 * Pairs an optional related excerpt with an optional program and classifies the pair into a
 * RelatedContentType once, at construction. The class is parcelled as two nullable parcelables in
 * a fixed order.
 */
package fr.m6.m6replay.model.replay

import android.os.Parcel
import android.os.Parcelable
import helpers.readParcelable
import helpers.writeNullableParcelable

data class RelatedContent(
    val excerptItem: RelatedExcerptItem?,
    val program: Program?
) : Parcelable {

    /**
     * Computed once per instance and, being a body property, left out of the data-class equals.
     * For example, a program with an excerpt whose media id is null, or any excerpt without a
     * program, yields TYPE_RELATED_TO_NOTHING.
     */
    val relatedContentType = when {
        program != null && excerptItem?.media?.mediaId != null ->
            RelatedContentType.TYPE_RELATED_TO_PUBLISHED_VI

        // Related excerpt can be null if we have a program
        program != null && excerptItem == null ->
            RelatedContentType.TYPE_RELATED_TO_PROGRAM

        else -> RelatedContentType.TYPE_RELATED_TO_NOTHING
    }

    constructor(source: Parcel) : this(
        source.readParcelable(RelatedExcerptItem.CREATOR),
        source.readParcelable(Program.CREATOR)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeNullableParcelable(flags, excerptItem)
        dest.writeNullableParcelable(flags, program)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedContent> = object : Parcelable.Creator<RelatedContent> {
            override fun createFromParcel(source: Parcel) = RelatedContent(source)
            override fun newArray(size: Int) = arrayOfNulls<RelatedContent>(size)
        }
    }
}
