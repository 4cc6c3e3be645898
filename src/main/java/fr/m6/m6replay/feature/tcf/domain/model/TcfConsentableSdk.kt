package fr.m6.m6replay.feature.tcf.domain.model

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails

/**
 * An SDK that the TCF screens list for consent, with the consent types it needs and whether the
 * user consented to it.
 */
data class TcfConsentableSdk(
    val id: String,
    val name: String,
    val consentTypes: List<ConsentDetails.Type>,
    val hasConsent: Boolean,
    val policyUrl: String
)
