package fr.m6.m6replay.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so a key absent from the input leaves it null instead of failing.
 * Each @Json name matches the key the adapter reads and writes. Numbers missing from the sequence
 * (8, 9, 18 and others) have no property, so such keys are skipped on read.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class GoogleAnalyticsData(
    @Json(name = "dimension1") val dimension1: String?,
    @Json(name = "dimension2") val dimension2: String?,
    @Json(name = "dimension3") val dimension3: String?,
    @Json(name = "dimension4") val dimension4: String?,
    @Json(name = "dimension5") val dimension5: String?,
    @Json(name = "dimension6") val dimension6: String?,
    @Json(name = "dimension7") val dimension7: String?,
    @Json(name = "dimension10") val dimension10: String?,
    @Json(name = "dimension11") val dimension11: String?,
    @Json(name = "dimension12") val dimension12: String?,
    @Json(name = "dimension13") val dimension13: String?,
    @Json(name = "dimension14") val dimension14: String?,
    @Json(name = "dimension15") val dimension15: String?,
    @Json(name = "dimension16") val dimension16: String?,
    @Json(name = "dimension17") val dimension17: String?,
    @Json(name = "dimension19") val dimension19: String?,
    @Json(name = "dimension20") val dimension20: String?,
    @Json(name = "dimension24") val dimension24: String?,
    @Json(name = "dimension29") val dimension29: String?,
    @Json(name = "dimension31") val dimension31: String?,
    @Json(name = "dimension32") val dimension32: String?,
    @Json(name = "dimension33") val dimension33: String?,
    @Json(name = "dimension34") val dimension34: String?,
    @Json(name = "dimension35") val dimension35: String?,
    @Json(name = "dimension36") val dimension36: String?,
    @Json(name = "pageName") val pageName: String?,
    @Json(name = "eventAction") val eventAction: String?,
    @Json(name = "eventLabel") val eventLabel: String?,
    @Json(name = "eventCategory") val eventCategory: String?,
) : Parcelable
