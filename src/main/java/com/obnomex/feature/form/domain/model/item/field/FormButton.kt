/*
 * A form button model that Moshi serializes through a generated adapter and that is parcelled by
 * hand. writeToParcel and CREATOR must keep the same order: title, description, style, action.
 */
package com.obnomex.feature.form.domain.model.item.field

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class FormButton(
    override val title: String,
    val description: String?,
    val style: FormButtonStyle,
    val action: FormAction
) : Field() {

    /**
     * This property is not a constructor parameter, so it is not parcelled and not part of the
     * data-class equality; reading it before assignment throws.
     */
    @Transient
    lateinit var onClickSideEffect: () -> Unit

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        // The style writes itself inline without a class name, so the reader must call
        // FormButtonStyle.CREATOR directly at the same position.
        style.writeToParcel(parcel, flags)
        parcel.writeParcelable(action, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormButton> = object : Parcelable.Creator<FormButton> {
            override fun createFromParcel(parcel: Parcel): FormButton {
                // Fields are read in the order they were written; title and action are asserted
                // non-null because writeToParcel writes them from non-null properties.
                return FormButton(
                    title = parcel.readString()!!,
                    description = parcel.readString(),
                    style = FormButtonStyle.CREATOR.createFromParcel(parcel),
                    action = parcel.readParcelable<FormAction>(FormButton::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<FormButton?> {
                return arrayOfNulls(size)
            }
        }
    }
}
