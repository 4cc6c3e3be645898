/*
 * Carries a bookmark's id, type, on/off state and optional analytics bag, for JSON and Parcel
 * transport.
 */
package com.obnomex.component.layout.domain.core.model

import com.obnomex.component.layout.model.Bag
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bookmark(
	@Json(name = "id") val id: String,
	@Json(name = "type") val type: String,
	@Json(name = "state") val state: Boolean,
	@Json(name = "analytics") val analytics: Bag?
) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Bookmark> = BookmarkCreator()
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		with(out) {
			writeString(id)
			writeString(type)
			writeInt(if (state) 1 else 0)
			// The 0/1 flag tells the reader whether a bag follows; state itself goes as 1 or 0.
			if (analytics == null) {
				writeInt(0)
			} else {
				writeInt(1)
				analytics.writeToParcel(out, flags)
			}
		}
	}
}
