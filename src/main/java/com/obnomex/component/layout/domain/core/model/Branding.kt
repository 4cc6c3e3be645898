/*
 * Carries an optional branding title and optional icon, with the icon read from the JSON key
 * picto, and parcels both in a fixed order.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Branding(
	@Json(name = "title") val title: String?,
	@Json(name = "picto") val icon: Icon?
) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Branding> = BrandingCreator()
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		with(out) {
			writeString(title)
			// The 0/1 flag tells the reader whether icon contents follow.
			if (icon == null) {
				writeInt(0)
			} else {
				writeInt(1)
				icon.writeToParcel(out, flags)
			}
		}
	}
}
