/*
 * Models a newsletter switch in a form, with its texts, mandatory flag, current and default
 * values, invert flag and paths, and passes it between components as a Parcelable. Moshi reads it
 * from JSON through NewsletterSwitchFieldJsonAdapter. Validation and isChecked read defaultValue,
 * while value is the mutable state. writeToParcel and CREATOR must keep the same property order
 * for a round trip to work.
 */
package com.obnomex.feature.form.domain.model.item.field

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsletterSwitchField(
  override val title: String,
  val mandatory: Boolean,
  override val errorMessage: String?,
  override var value: Boolean? = null,
  val extraTitle: String?,
  override val invert: Boolean = false,
  val defaultValue: Boolean,
  override val paths: List<String>,
  val isHeader: Boolean = false
) : SwitchFormItem, NewsletterValueField() {

  /**
   * The cast only retypes the class object so it fits the nullable Boolean value type.
   */
  @Suppress("UNCHECKED_CAST")
  override val valueType = Boolean::class.java as Class<Boolean?>

  /**
   * This validates the given value, not this.value. An unset value falls back to defaultValue,
   * and only mandatory fields can fail. For example, a mandatory field with value = null and
   * defaultValue = false is invalid.
   */
  override fun validate(value: Boolean?): Boolean {
    return !mandatory || value ?: defaultValue
  }

  /**
   * Returns the default state, so changes to value do not affect the result.
   */
  override fun isChecked() = defaultValue

  override val description: String?
    get() = extraTitle

  override val isMandatory: Boolean
    get() = mandatory

  /**
   * Booleans are written as ints, 1 or 0, in the exact order createFromParcel reads them back.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(title)
    out.writeInt(if (mandatory) 1 else 0)
    out.writeString(errorMessage)
    // Nullable value: a presence flag, then the value itself
    value.let {
      if (it == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        out.writeInt(if (it) 1 else 0)
      }
    }
    out.writeString(extraTitle)
    out.writeInt(if (invert) 1 else 0)
    out.writeInt(if (defaultValue) 1 else 0)
    out.writeStringList(paths)
    out.writeInt(if (isHeader) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<NewsletterSwitchField> {
    override fun createFromParcel(parcel: Parcel): NewsletterSwitchField {
      return NewsletterSwitchField(
        title = parcel.readString()!!,
        mandatory = parcel.readInt() != 0,
        errorMessage = parcel.readString(),
        value = parcel.readInt().let {
          // A 0 flag means value was null and no second int follows; otherwise the next int holds
          // the value.
          if (it == 0) null else parcel.readInt() != 0
        },
        extraTitle = parcel.readString(),
        invert = parcel.readInt().let { it != 0 },
        defaultValue = parcel.readInt().let { it != 0 },
        paths = parcel.createStringArrayList()!!,
        isHeader = parcel.readInt().let { it != 0 }
      )
    }

    override fun newArray(size: Int): Array<NewsletterSwitchField?> {
      return arrayOfNulls(size)
    }
  }
}
