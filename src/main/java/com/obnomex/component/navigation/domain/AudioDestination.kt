package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.Target
import app.layout.TargetProvider

/**
 * Player destination for an audio layout target: played by the media service rather than the
 * player screen. The layout is optional and is null by default.
 */
data class AudioDestination(
    override val target: Target.Layout,
    val layout: Layout? = null
) : PlayerDestination(), TargetProvider {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioDestination> {
            override fun createFromParcel(parcel: Parcel): AudioDestination {
                return AudioDestination(
                    target = parcel.readParcelable(AudioDestination::class.java.classLoader)!!,
                    layout = parcel.readParcelable(AudioDestination::class.java.classLoader)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<AudioDestination>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(target, flags)
        out.writeParcelable(layout, flags)
    }
}
