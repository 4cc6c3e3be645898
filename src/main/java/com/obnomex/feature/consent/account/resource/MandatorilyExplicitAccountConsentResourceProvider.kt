/*
 * Supplies the explicit consent screen's texts. The title and the message may be null, and the
 * message accepts a null consent.
 */
package com.obnomex.feature.consent.account.resource

import com.obnomex.feature.consent.common.model.ConsentDetails

/**
 * Implemented by DefaultMandatorilyExplicitAccountConsentResourceProvider.
 */
interface MandatorilyExplicitAccountConsentResourceProvider {
    val title: String?
    fun getConsentMessage(details: ConsentDetails?): String?
    val acceptAction: String
    val rejectAction: String
}
