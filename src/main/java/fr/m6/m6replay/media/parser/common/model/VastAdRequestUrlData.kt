/*
 * Holds the settings for building a VAST ad request URL: a required host, optional separators,
 * targeting pairs, capping and user agent. Moshi reads it through the matching JSON adapter, and
 * writeToParcel with CREATOR moves it between Android components. The two Parcel methods must
 * write and read the fields in the same order, with the same framing for targeting and capping.
 */
package fr.m6.m6replay.media.parser.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fr.m6.m6replay.feature.layout.model.AdvertisingCapping

@JsonClass(generateAdapter = true)
data class VastAdRequestUrlData(
    @Json(name = "host")
    val host: String,
    @Json(name = "hostTargetingSeparator")
    val hostTargetingSeparator: String?,
    @Json(name = "targetingKeysSeparator")
    val targetingKeysSeparator: String?,
    @Json(name = "targeting")
    val targeting: Map<String, String>?,
    @Json(name = "capping")
    val capping: AdvertisingCapping?,
    @Json(name = "userAgent")
    val userAgent: String?,
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Fields are written in constructor order, and createFromParcel reads them back in this exact
     * sequence, so adding or moving a field means changing both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(host)
        out.writeString(hostTargetingSeparator)
        out.writeString(targetingKeysSeparator)

        // Copying the property into a local lets the compiler treat it as non-null in the else
        // branch.
        val targeting = targeting
        // A leading 0 or 1 keeps null apart from an empty map. Null writes only 0, an empty map
        // writes 1 then size 0, and {a=1} writes 1, 1, "a", "1".
        if (targeting == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(targeting.size)
            for (entry in targeting.entries) {
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }

        // writeParcelable also records the class name, which the read side resolves with a class
        // loader.
        out.writeParcelable(capping, flags)
        out.writeString(userAgent)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VastAdRequestUrlData> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): VastAdRequestUrlData {
                // host is non-null in the constructor, so a null string read here throws
                // NullPointerException.
                val host = parcel.readString()!!
                val hostTargetingSeparator = parcel.readString()
                val targetingKeysSeparator = parcel.readString()

                // The map takes nullable keys and values to accept what readString returns, then
                // it is cast to the declared type at construction. LinkedHashMap keeps the entries
                // in written order.
                var targeting: LinkedHashMap<String?, String?>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    targeting = LinkedHashMap(size)
                    for (i in 0 until size) {
                        val key = parcel.readString()
                        val value = parcel.readString()
                        targeting[key] = value
                    }
                }

                // This class's own loader is passed so that the class of the nested capping object
                // can be found when unparcelling.
                val capping = parcel.readParcelable<AdvertisingCapping>(VastAdRequestUrlData::class.java.classLoader)

                val userAgent = parcel.readString()

                return VastAdRequestUrlData(host, hostTargetingSeparator, targetingKeysSeparator, targeting as Map<String, String>?, capping, userAgent)
            }

            override fun newArray(size: Int): Array<VastAdRequestUrlData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
