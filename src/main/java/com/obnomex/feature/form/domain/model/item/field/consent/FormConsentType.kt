/*
 * Lists the six kinds of consent a form consent field can record.
 */
package com.obnomex.feature.form.domain.model.item.field.consent

enum class FormConsentType {
    AD_TARGETING, AD_TARGETING_DATA_SHARING, ANALYTICS, PERSONALIZATION, PERSONALIZED_COMMUNICATION, MULTIDEVICE_MATCHING
}
