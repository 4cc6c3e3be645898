/*
 * Represents a social sign-in button field with a title, a SocialProvider and a FormAction. It
 * implements equality, hashing and Android Parcelable by hand over exactly those three values, and
 * leaves the lazyAdapter callback out of all of them.
 */
package com.obnomex.feature.form.domain.model.item.field.socialogin

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.item.field.Field
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SocialLoginButton(override val title: String, val provider: SocialProvider, val action: FormAction) :
    Field() {

    @Transient
    var lazyAdapter: (() -> Unit)? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialLoginButton) return false

        if (title != other.title) return false
        if (provider != other.provider) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + provider.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "SocialLoginButton(title=$title, provider=$provider, action=$action)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is title, then provider name, then action; createFromParcel must read in
     * this same order or the fields shift.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        provider.writeToParcel(parcel, flags)
        parcel.writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<SocialLoginButton> {
        override fun createFromParcel(parcel: Parcel): SocialLoginButton {
            // Each !! throws NullPointerException if the parcel holds null at that position.
            return SocialLoginButton(parcel.readString()!!, SocialProvider.CREATOR.createFromParcel(parcel), parcel.readParcelable<FormAction>(SocialLoginButton::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<SocialLoginButton?> {
            return arrayOfNulls(size)
        }
    }
}
