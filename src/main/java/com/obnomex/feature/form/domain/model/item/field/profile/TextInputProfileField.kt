package com.obnomex.feature.form.domain.model.item.field.profile

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.form.domain.annotation.IntInputType
import com.obnomex.feature.form.domain.model.item.field.SelectableValueField
import k9.AccountStateChange
import k9.CommunicationsFormFactory
import com.obnomex.feature.form.domain.model.item.field.profile.StorageType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextInputProfileField(
    override val title: String,
    override val mandatory: Boolean,
    override val errorMessage: String?,
    override val storage: StorageInfo,
    override var value: String? = null,
    @IntInputType
    override val inputType: Int,
    val regex: String?
) : ProfileField(), SelectableValueField {

    /**
     * Throws if value is non-null and not a String. Null is passed through to the store.
     */
    override fun writeToStore(
        afs: AccountStateChange,
        store: StorageType,
        path: String,
        value: Any?
    ): Unit = afs.l(path, value as String?, store)

    /**
     * The pattern is compiled once per instance, on the first validation of a non-blank value. An
     * invalid pattern throws at that point.
     */
    private val regexLazy = lazy { regex?.toRegex() }

    /**
     * Null or blank input is valid only when not mandatory. Otherwise the whole string must match:
     * with regex "[0-9]+", "123" passes and "12a" fails. With no regex, any non-blank text passes.
     */
    override fun isValid(value: Any?): Boolean {
        value as String?
        return if (value.isNullOrBlank()) !mandatory else regexLazy.value?.matches(value) ?: true
    }

    override fun readFromStore(
        cff: CommunicationsFormFactory,
        store: StorageType,
        path: String
    ): Any? = cff.f(path, null, store)

    override val valueType: Class<String> = String::class.java

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextInputProfileField> = object : Parcelable.Creator<TextInputProfileField> {
            override fun createFromParcel(parcel: Parcel): TextInputProfileField {
                // Arguments are read in the same order writeToParcel writes them.
                return TextInputProfileField(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    StorageInfo.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TextInputProfileField?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(title)
            writeInt(if (mandatory) 1 else 0)
            writeString(errorMessage)
            storage.writeToParcel(this, flags)
            writeString(value)
            writeInt(inputType)
            writeString(regex)
        }
    }
}
