package com.obnomex.component.layout.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Redirection(
    /**
     * The original redirection target.
     */
    @Json(name = "originalTarget") val originalTarget: Target,
    /**
     * The action to execute for the current redirection, or `null` if there is none
     */
    @Json(name = "action") val action: Action?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * originalTarget goes through writeParcelable, which records its class name. action is written
     * inline after a 1/0 presence flag and read back with Action.CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(originalTarget, flags)
        action?.let {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Redirection> = RedirectionCreator()
    }

    class RedirectionCreator : Parcelable.Creator<Redirection> {
        /**
         * The class loader must be able to find the Target class named in the parcel. Reads keep
         * the write order: target, flag, then action.
         */
        override fun createFromParcel(parcel: Parcel): Redirection = Redirection(
            parcel.readParcelable(Redirection::class.java.classLoader)!!,
            if (parcel.readInt() == 0) null else parcelableCreator<Action>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Redirection?> = arrayOfNulls(size)
    }
}
