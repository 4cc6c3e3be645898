package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable
import modelparcel.AlternativeBlockContentCreator
import r10.n_2
import r10.r_2

@r_2(generateAdapter = true)
data class AlternativeBlockContent(
    @n_2(name = "selectorTemplateId") val selectorTemplateId: String,
    @n_2(name = "concurrentBlocks") val concurrentBlocks: List<ConcurrentBlock>
) : Parcelable {
    
    /**
     * The list is written as its size followed by each element, so an empty list writes only 0.
     * The creator must read the count first.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(selectorTemplateId)
        val concurrentBlocks_ = concurrentBlocks
        out.writeInt(concurrentBlocks_.size)
        for (concurrentBlock in concurrentBlocks_) {
            concurrentBlock.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlternativeBlockContent> = AlternativeBlockContentCreator()
    }
}
