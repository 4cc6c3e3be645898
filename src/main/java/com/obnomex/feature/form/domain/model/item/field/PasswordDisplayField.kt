/*
 * A form field holding only a title. It is carried as a Parcelable by writing that single string
 * and is read from JSON through PasswordDisplayFieldJsonAdapter.
 */
package com.obnomex.feature.form.domain.model.item.field

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasswordDisplayField(
  override val title: String
) : Field() {

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(title)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PasswordDisplayField> {
    override fun createFromParcel(parcel: Parcel): PasswordDisplayField {
      // Throws if the parcel holds a null title.
      return PasswordDisplayField(
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<PasswordDisplayField?> {
      return arrayOfNulls(size)
    }
  }
}
