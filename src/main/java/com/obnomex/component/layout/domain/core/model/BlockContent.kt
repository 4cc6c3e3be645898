/*
 * Models a block's content as either a paginated list of items or an opaque third-party payload,
 * both carrying a content template id. Each subclass parcels its fields in a fixed order, and its
 * CREATOR must read them back in that same order.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class BlockContent(
	open val contentTemplateId: String
) : Parcelable {

	@JsonClass(generateAdapter = false)
	data class LayoutBlockContent(
		@Json(name = "items") val items: List<Item>,
		@Json(name = "pagination") val pagination: Pagination,
		@Json(name = "contentTemplateId") override val contentTemplateId: String
	) : BlockContent(contentTemplateId) {

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<LayoutBlockContent> = LayoutBlockContentCreator()
		}

		override fun describeContents(): Int = 0

		/**
		 * The item count comes first, then each item with its class name, then the pagination
		 * inline without a class name, then the template id.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(items.size)
			for (item in items) {
				out.writeParcelable(item, flags)
			}
			pagination.writeToParcel(out, flags)
			out.writeString(contentTemplateId)
		}
	}

	@JsonClass(generateAdapter = false)
	data class ThirdPartyBlockContent(
		@Json(name = "contentTemplateId") override val contentTemplateId: String,
		@Json(name = "payload") val payload: Map<String, Any?>
	) : BlockContent(contentTemplateId = contentTemplateId) {

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<ThirdPartyBlockContent> = ThirdPartyBlockContentCreator()
		}

		override fun describeContents(): Int = 0

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeString(contentTemplateId)
			out.writeInt(payload.size)
			// Values must be types that Parcel.writeValue accepts, otherwise the write throws.
			for ((key, value) in payload) {
				out.writeString(key)
				out.writeValue(value)
			}
		}
	}
}
