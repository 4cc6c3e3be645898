package com.obnomex.feature.consent.account.domain.usecase

import partnersconsent.PartnersConsentConfig
import com.obnomex.feature.consent.account.domain.repository.AccountConsentRepository
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.user.UserManager2 as UserManager
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Keep the constructor parameters in this order, because the generated factory passes its
 * dependencies by position.
 */
class ShouldAskMandatorilyExplicitAccountConsentUseCase @Inject constructor(
    private val partnersConsentConfig: PartnersConsentConfig,
    private val userManager: UserManager,
    private val accountConsentRepository: AccountConsentRepository
) {
    /**
     * True when the partners' consent is switched on and the signed-in user's ad targeting consent
     * (the one the consent screen submits) was never given explicitly; false with no user. Read on
     * subscription, so a config without the flag fails the Single (the task then lets the splash go on).
     */
    operator fun invoke(): Single<Boolean> = Single.defer {
        val uid = userManager.getAccount()?.id
        if (!partnersConsentConfig.partnersConsentEnabled || uid == null) return@defer Single.just(false)
        // The repository answers on RxJava 2; its value is taken through the Reactive Streams publisher.
        Single.fromPublisher(accountConsentRepository.getAccountConsent(uid).toFlowable())
            .map { it.getConsentByTypeOrDefault(ConsentDetails.Type.AD_TARGETING).form != ConsentDetails.Form.EXPLICIT }
    }
}
