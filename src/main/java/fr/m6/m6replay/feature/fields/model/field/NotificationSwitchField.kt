/*
 * Describes a notification switch in a form, made of a title, an optional extra title and the set
 * of form flows that show it, with no value or validation. It is read from JSON by its generated
 * adapter and passed between components as a Parcelable.
 */
package fr.m6.m6replay.feature.fields.model.field

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import fr.m6.m6replay.feature.fields.model.Field
import fr.m6.m6replay.feature.fields.model.FormFlow
import java.util.EnumSet

@JsonClass(generateAdapter = true)
class NotificationSwitchField(
    title: String,
    extraTitle: String?,
    screens: EnumSet<FormFlow>
) : Field() {
    override val title = title

    @JvmField
    val extraTitle = extraTitle

    override val screens = screens

    override fun describeContents() = 0

    /**
     * Writes title, extraTitle and screens in the order CREATOR reads them back; screens is stored
     * as a Serializable EnumSet.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(extraTitle)
        out.writeSerializable(screens)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationSwitchField?> =
            object : Parcelable.Creator<NotificationSwitchField?> {
                override fun createFromParcel(`in`: Parcel): NotificationSwitchField {
                    return NotificationSwitchField(
                        `in`.readString()!!,
                        `in`.readString(),
                        `in`.readSerializable() as EnumSet<FormFlow>
                    )
                }

                override fun newArray(size: Int): Array<NotificationSwitchField?> {
                    return arrayOfNulls<NotificationSwitchField>(size)
                }
            }
    }
}
