/*
 * Holds a form text field whose value is accepted only at an exact length, and writes it to a
 * Parcel. isValid calls validate on the current mutable value each time it is read. writeToParcel
 * flattens every property in a fixed order for the Creator held in CREATOR.
 */
package com.obnomex.feature.form.domain.model.item.field

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.form.domain.model.FormAction
import com.squareup.moshi.JsonClass
import parcel.RestrictedInputFieldCreator

/**
 * Value accepted in form must match length
 */
@JsonClass(generateAdapter = true)
data class RestrictedInputField(
    val codeSize: Int,
    val forbiddenChars: String,
    val withQRCode: Boolean,
    val formAction: FormAction?,
    override val title: String,
    override var value: String? = null,
    override val errorMessage: String?,
    override val mandatory: Boolean,
) : ValueField<String> {
    override val valueType = String::class.java

    override val isValid: Boolean
        get() {
            return validate(value)
        }

    /**
     * Null or empty input passes only when the field is not mandatory. Otherwise the length must
     * equal codeSize: with codeSize 6, "123456" passes and "12345" fails.
     */
    override fun validate(input: String?): Boolean {
        return if(input.isNullOrEmpty()) !mandatory else input.length == codeSize
    }

    override fun describeContents(): Int = 0

    /**
     * Booleans are written as the ints 1 or 0, and whatever reads this parcel must take the values
     * in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(codeSize)
        writeString(forbiddenChars)
        writeInt(if (withQRCode) 1 else 0)
        writeParcelable(formAction, flags)
        writeString(title)
        writeString(value)
        writeString(errorMessage)
        writeInt(if(mandatory) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestrictedInputField> = RestrictedInputFieldCreator()
    }
}
