/*
 * Holds one consent decision: its type, whether it was granted, and the form it was given in. Each
 * enum has two spellings. Moshi reads and writes Type by its @Json names and Form by its constant
 * names. A separate lowercase value is what fromValue maps back to a constant, and it throws
 * IllegalArgumentException for any string it does not know.
 */
package fr.m6.m6replay.feature.consent.common.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ConsentDetails(val type: Type, val consent: Boolean, val form: Form) {
    @JsonClass(generateAdapter = false)
    enum class Type (val value: String)  {
        @Json(name = "AD_TARGETING") AD_TARGETING("adtargeting"),
        @Json(name = "ANALYTICS") ANALYTICS("analytics"),
        @Json(name = "PERSONALIZATION") PERSONALIZATION("personalization"),
        @Json(name = "PERSONALIZED_COMMUNICATION") PERSONALIZED_COMMUNICATION("personalizedcommunication"),
        @Json(name = "MULTIDEVICE_MATCHING") MULTIDEVICE_MATCHING("multidevicematching"),
        @Json(name = "AD_TARGETING_DATA_SHARING") AD_TARGETING_DATA_SHARING("adtargetingdatasharing");

        companion object {
            /**
             * Does a linear, case-sensitive search on value. For example, "analytics" gives
             * ANALYTICS, but the JSON name "ANALYTICS" throws.
             */
            fun fromValue(value: String) : Type {
                for (type in values()) {
                    if (type.value == value) {
                        return type;
                    }
                }

                throw IllegalArgumentException("unknown consent type: $value")
            }
        }
    }

    enum class Form(val value: String) {
        EXPLICIT("explicit"),
        IMPLICIT("implicit"),
        /**
         * The value contains a space, so fromValue needs "not set" exactly.
         */
        NOT_SET("not set");

        companion object {
            fun fromValue(value: String) : Form {
                for (form in values()) {
                    if (form.value == value){
                        return form;
                    }
                }

                throw IllegalArgumentException("unknown consent form: $value")
            }
        }
    }
}
