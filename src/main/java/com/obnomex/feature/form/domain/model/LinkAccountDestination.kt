/*
 * Models the link-account form's destinations as parcelable values written by hand rather than
 * with Parcelize. The two objects write nothing, and their creators return the same instance, so
 * identity survives a round trip through a Parcel. SocialLinkAccount writes its four fields in a
 * fixed order, and its creator reads them back in that same order, so both sides must always
 * change together.
 */
package com.obnomex.feature.form.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider

/**
 * Where the link-account form leads: the next step, the forgotten-password screen, or linking
 * through a social provider.
 */
sealed class LinkAccountDestination : FormDestination {
    object LinkAccountNextStep : LinkAccountDestination() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = Unit

        @JvmField
        val CREATOR: Parcelable.Creator<LinkAccountNextStep> = object : Parcelable.Creator<LinkAccountNextStep> {
            override fun createFromParcel(source: Parcel) = LinkAccountNextStep
            override fun newArray(size: Int) = arrayOfNulls<LinkAccountNextStep>(size)
        }
    }

    object ForgottenPassword : LinkAccountDestination() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = Unit

        @JvmField
        val CREATOR: Parcelable.Creator<ForgottenPassword> = object : Parcelable.Creator<ForgottenPassword> {
            override fun createFromParcel(source: Parcel) = ForgottenPassword
            override fun newArray(size: Int) = arrayOfNulls<ForgottenPassword>(size)
        }
    }

    data class SocialLinkAccount(
        val fromLogin: Boolean,
        val regToken: String?,
        val socialProvider: SocialProvider,
        val valueItems: List<ValueField<*>>
    ) : LinkAccountDestination() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The Boolean travels as 1 or 0, and reading treats any nonzero value as true.
            dest.writeInt(if (fromLogin) 1 else 0)
            dest.writeString(regToken)
            dest.writeParcelable(socialProvider, flags)
            // writeList writes each element by its runtime type and throws at write time for an
            // element a Parcel can't write.
            dest.writeList(valueItems)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SocialLinkAccount> = object : Parcelable.Creator<SocialLinkAccount> {
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                override fun createFromParcel(source: Parcel): SocialLinkAccount {
                    // The class's loader is needed to rebuild the provider and the parcelable
                    // elements of the list.
                    val classLoader = SocialLinkAccount::class.java.classLoader
                    // Reads back in write order: flag, token, provider, list. The provider is
                    // non-null here, so a null read throws through the !!.
                    return SocialLinkAccount(
                        source.readInt() != 0,
                        source.readString(),
                        source.readParcelable<SocialProvider>(classLoader)!!,
                        source.readArrayList(classLoader) as List<ValueField<*>>
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<SocialLinkAccount>(size)
            }
        }
    }
}
