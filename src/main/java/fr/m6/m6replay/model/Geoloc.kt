package fr.m6.m6replay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

/**
 * Contains geoloc information
 *
 * @param ip The current user IP
 * @param isp The current internet service provider
 * @param asn The Autonomous System Number for the current user
 * @param isAnonymous Whether or not the user IP is anonymous
 * @param lag The time offset
 * @param areas The current user geographical areas
 */
@JsonClass(generateAdapter = true)
class Geoloc(
    @Json(name = "areas")
    val areas: IntArray?,
    @Json(name = "country_code")
    val countryCode: String?,
    @Json(name = "offset")
    val lag: Float = 0f,
    @Json(name = "ip")
    val ip: String?,
    @Json(name = "isp")
    val isp: String?,
    @Json(name = "asn")
    val asn: String?,
    @Json(name = "is_anonymous")
    val isAnonymous: Boolean = true
) {

    /**
     * A sorted array of areas ids
     * Returns an empty array if there is no area available
     */
    val sortedAreas: IntArray
        get() {
            // Sorts the backing array in place, so after the first read areas itself is sorted
            // too; no copy is made.
            areas?.sort()
            // A missing areas list yields a fresh empty array on every call, never null.
            return areas ?: IntArray(0)
        }

    /**
     * The country code, or the default locale's country if there is none
     */
    val countryCodeOrDefault: String
        get() = countryCode ?: Locale.getDefault().country
}
