package fr.m6.m6replay.feature.sso.domain.usecase;

import javax.inject.Inject;

import util.function.Transformer;

import app.premium.subscription2.PremiumSubscriptionManager;

/**
 * Only holds the injected PremiumSubscriptionManager, assigned once at construction.
 */
public class GetOperatorSubscribedPacksUseCase implements Transformer {

    public final PremiumSubscriptionManager repository;

    @Inject
    public GetOperatorSubscribedPacksUseCase(PremiumSubscriptionManager repository) {
        this.repository = repository;
    }
}
