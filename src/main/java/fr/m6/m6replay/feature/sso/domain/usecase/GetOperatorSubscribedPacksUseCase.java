/*
 * Turns an operator into the list of subscriptions tied to it by handing the injected subscription
 * manager a predicate built from that operator. It keeps no other state, and each call builds a
 * new predicate.
 */
package fr.m6.m6replay.feature.sso.domain.usecase;

import java.util.List;

import javax.inject.Inject;

import util.function.Transformer;

import app.premium.subscription2.PremiumSubscriptionManager;

import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription;
import fr.m6.m6replay.feature.sso.data.model.Operator;

import subscription.filter.OperatorSubscriptionPredicate;

/**
 * Holds the injected PremiumSubscriptionManager, assigned once at construction.
 */
public class GetOperatorSubscribedPacksUseCase implements Transformer<Operator, List<Subscription>> {

    public final PremiumSubscriptionManager repository;

    @Inject
    public GetOperatorSubscribedPacksUseCase(PremiumSubscriptionManager repository) {
        this.repository = repository;
    }

    /**
     * The subscriptions held through the given operator.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<Subscription> apply(Operator operator) {
        return repository.filterSubscriptions(new OperatorSubscriptionPredicate(operator));
    }
}
