/*
 * Holds one consent choice, made of its type, flag and form. Each enum has a JSON name for Moshi
 * and a lowercase value used in payloads, with lookups from that value.
 */
package com.obnomex.feature.consent.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model representing a consent for a given [type].
 * The [consent] tells if the consent is set to true or false.
 * The [form] tells how consent was retrieved from user.
 */
@JsonClass(generateAdapter = true)
data class ConsentDetails(
    val type: ConsentType,
    val consent: Boolean,
    val form: ConsentForm,
) {
    @JsonClass(generateAdapter = false)
    enum class ConsentType(val value: String) {
        @Json(name = "AD_TARGETING")
        AD_TARGETING(value = "adtargeting"),

        @Json(name = "ANALYTICS")
        ANALYTICS(value = "analytics"),

        @Json(name = "PERSONALIZATION")
        PERSONALIZATION(value = "personalization"),

        @Json(name = "PERSONALIZED_COMMUNICATION")
        PERSONALIZED_COMMUNICATION(value = "personalizedcommunication"),

        @Json(name = "MULTIDEVICE_MATCHING")
        MULTIDEVICE_MATCHING(value = "multidevicematching"),

        @Json(name = "AD_TARGETING_DATA_SHARING")
        AD_TARGETING_DATA_SHARING(value = "adtargetingdatasharing"),
    ;

        companion object {
            /**
             * Matches the lowercase value only, so "analytics" gives ANALYTICS while "ANALYTICS"
             * throws IllegalArgumentException.
             */
            fun fromValue(value: String): ConsentType {
                return values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("unknown consent type: $value")
            }
        }
    }

    enum class ConsentForm(val value: String) {
        EXPLICIT(value = "explicit"),
        IMPLICIT(value = "implicit"),
        /**
         * This value contains a space, so an input of "notset" or "NOT_SET" will not match it in
         * fromValue.
         */
        NOT_SET(value = "not set"),
    ;

        companion object {
            /**
             * A null argument matches no constant, so it throws rather than returning NOT_SET.
             */
            fun fromValue(value: String?): ConsentForm {
                return values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("unknown consent form: $value")
            }
        }
    }
}
