package fr.m6.m6replay.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import xk.q_2
import xk.v_2

/**
 * Every property is nullable, so a key absent from the input leaves it null instead of failing.
 * Each q_2 name matches the key the adapter reads and writes. Numbers missing from the sequence
 * (8, 9, 18 and others) have no property, so such keys are skipped on read.
 */
@v_2(generateAdapter = true)
@Parcelize
data class GoogleAnalyticsData(
    @q_2(name = "dimension1") val dimension1: String?,
    @q_2(name = "dimension2") val dimension2: String?,
    @q_2(name = "dimension3") val dimension3: String?,
    @q_2(name = "dimension4") val dimension4: String?,
    @q_2(name = "dimension5") val dimension5: String?,
    @q_2(name = "dimension6") val dimension6: String?,
    @q_2(name = "dimension7") val dimension7: String?,
    @q_2(name = "dimension10") val dimension10: String?,
    @q_2(name = "dimension11") val dimension11: String?,
    @q_2(name = "dimension12") val dimension12: String?,
    @q_2(name = "dimension13") val dimension13: String?,
    @q_2(name = "dimension14") val dimension14: String?,
    @q_2(name = "dimension15") val dimension15: String?,
    @q_2(name = "dimension16") val dimension16: String?,
    @q_2(name = "dimension17") val dimension17: String?,
    @q_2(name = "dimension19") val dimension19: String?,
    @q_2(name = "dimension20") val dimension20: String?,
    @q_2(name = "dimension24") val dimension24: String?,
    @q_2(name = "dimension29") val dimension29: String?,
    @q_2(name = "dimension31") val dimension31: String?,
    @q_2(name = "dimension32") val dimension32: String?,
    @q_2(name = "dimension33") val dimension33: String?,
    @q_2(name = "dimension34") val dimension34: String?,
    @q_2(name = "dimension35") val dimension35: String?,
    @q_2(name = "dimension36") val dimension36: String?,
    @q_2(name = "pageName") val pageName: String?,
    @q_2(name = "eventAction") val eventAction: String?,
    @q_2(name = "eventLabel") val eventLabel: String?,
    @q_2(name = "eventCategory") val eventCategory: String?,
) : Parcelable
