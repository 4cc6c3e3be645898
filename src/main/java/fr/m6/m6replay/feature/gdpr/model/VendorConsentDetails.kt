/*
 * Wraps a consent string in a data class, so two instances are equal when their consent strings
 * are equal.
 */
package fr.m6.m6replay.feature.gdpr.model

import fr.m6.m6replay.feature.tcf.model.ConsentString

data class VendorConsentDetails(
    val consentString: ConsentString
)
