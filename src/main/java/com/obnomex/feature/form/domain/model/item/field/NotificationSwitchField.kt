/*
 * Models a notification switch in a form that carries only a title and an optional extra title. It
 * always validates, is never mandatory, reports itself unchecked and has no error message. value
 * is @Transient and is absent from both the parcel and the JSON adapter, so it comes back null
 * after either round trip.
 */
package com.obnomex.feature.form.domain.model.item.field

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationSwitchField(
  override val title: String,
  val extraTitle: String?
) : ValueField<Boolean?>(), SwitchFormItem {

  @Transient
  override var value: Boolean? = null
  @Suppress("UNCHECKED_CAST")
  override val valueType = Boolean::class.java as Class<Boolean?>
  override val errorMessage: String?
    get() = null
  override val description: String?
    get() = extraTitle
  override val isMandatory: Boolean
    get() = false
  override fun isChecked() = false
  override fun validate(value: Boolean?): Boolean {
    return true
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(title)
    out.writeString(extraTitle)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<NotificationSwitchField> {
    override fun createFromParcel(parcel: Parcel): NotificationSwitchField {
      // Reads the strings in the order writeToParcel wrote them, and throws if the title is null.
      return NotificationSwitchField(
        parcel.readString()!!,
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<NotificationSwitchField?> {
      return arrayOfNulls(size)
    }
  }
}
