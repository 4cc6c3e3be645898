package com.obnomex.feature.consent.account.data.api

import a60.t_2
import com.obnomex.feature.consent.account.data.parser.AccountConsentAdapter
import com.obnomex.feature.consent.common.api.ConsentPayloadFactory
import com.obnomex.feature.consent.common.model.ConsentDetails
import com.obnomex.utils.platform.inject.PlatformCode
import consentmodel.AccountConsent
import consentserver.AccountConsentServer
import consentserver.AccountService
import consenturl.ConsentUrlProvider
import i60.o_2
import q80.z_2
import xk.g0_2
import javax.inject.Inject

/**
 * HTTP-backed account consent server. The service is built once per instance, and every call sends
 * the injected platform code as appCode and the uid as accountId.
 */
class AccountConsentServerImpl @Inject constructor(
    @param:PlatformCode private val platformCode: String,
    okHttpClient: z_2,
    consentUrlProvider: ConsentUrlProvider,
    private val consentPayloadFactory: ConsentPayloadFactory,
) : AccountConsentServer {

    private val service: AccountService =
        m90.y_2.b_2()
            .apply {
                b(com.android.billingclient.api.y_2.L(consentUrlProvider.getUrl()))
                b = okHttpClient
                // AccountConsentAdapter is added to the JSON setup. Its toJson throws
                // NotImplementedError, so it can only read account consents and cannot write them.
                a(o90.a_2.d(g0_2(g0_2.a_2().apply { a(AccountConsentAdapter()) })))
                e.add(n90.g_2.b(w60.a_2.c))
            }
            .c()
            .b(AccountService::class.java)

    override fun fetchConsents(uid: String): t_2<AccountConsent> {
        return service.getAccountConsents(
            appCode = platformCode,
            accountId = uid,
        ).v(z50.b_2.a())
    }

    override fun updateConsents(uid: String, consentList: List<ConsentDetails>): a60.a_2 {
        // Dispatch updated value
        val payload = consentPayloadFactory.buildPayload(consentList, null)

        return o_2(
            service.updateAccountConsents(
                appCode = platformCode,
                accountId = uid,
                body = payload,
            ),
            z50.b_2.a(),
        )
    }
}
