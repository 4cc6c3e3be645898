/*
 * Supplies the account consent screen's texts, some of them keyed by a ConsentDetails. The
 * per-consent opt-in and opt-out messages are nullable, so a consent may lack either one.
 */
package com.obnomex.feature.consent.account.resource

import com.obnomex.feature.consent.common.model.ConsentDetails

/**
 * Implemented by DefaultAccountConsentResourceProvider, DefaultMobileAccountConsentResourceProvider.
 */
interface AccountConsentResourceProvider {
    fun getConsentTitle(consentDetails: ConsentDetails): String
    fun getPrivacyTermsTitle(): String
    fun getPrivacyTermsMessage(): String
    fun getConsentOptInMessage(details: ConsentDetails): String?
    fun getConsentOptOutMessage(details: ConsentDetails): String?
    fun getNotAuthenticatedErrorMessage(): String
    fun getUpdateErrorMessage(): String
}
