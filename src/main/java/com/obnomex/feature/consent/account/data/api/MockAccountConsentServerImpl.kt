package com.obnomex.feature.consent.account.data.api

import a60.a_2
import a60.t_2
import com.obnomex.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import consentserver.AccountConsentServer
import i60.h_2
import javax.inject.Inject

/**
 * Mock implementation returning default consents and completing updates immediately.
 */
class MockAccountConsentServerImpl @Inject constructor() : AccountConsentServer {

    /**
     * Always returns a default AccountConsent. The uid is ignored.
     */
    override fun fetchConsents(uid: String): t_2<AccountConsent> {
        return t_2.t(AccountConsent())
    }

    /**
     * Both arguments are ignored, and nothing is sent.
     */
    override fun updateConsents(uid: String, consentList: List<ConsentDetails>): a_2 {
        return h_2.o
    }
}
