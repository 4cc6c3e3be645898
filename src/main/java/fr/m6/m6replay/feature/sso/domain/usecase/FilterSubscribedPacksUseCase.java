/*
 * Wraps a lookup in a Single that, only when subscribed, asks PremiumProvider for the subscribed
 * packs whose subscription store code equals the code of the operator given to the constructor.
 * Toothpick injects the scope's dependencies before the operator is stored.
 */
package fr.m6.m6replay.feature.sso.domain.usecase;

import fr.m6.m6replay.feature.sso.data.model.Operator;
import fr.m6.m6replay.helper.Predicate;
import fr.m6.m6replay.feature.premium.data.freemium.model.SubscribedPack;
import fr.m6.m6replay.provider.PremiumProvider;

import io.reactivex.Single;

import java.util.List;

import toothpick.Scope;
import toothpick.Toothpick;

public class FilterSubscribedPacksUseCase {

    private Operator mOperator;

    public FilterSubscribedPacksUseCase(Scope scope, Operator operator) {
        Toothpick.inject(this, scope);

        mOperator = operator;
    }

    public Single<List<SubscribedPack>> execute() {
        return Single.fromCallable(() -> PremiumProvider.filterSubscribedPacks(new Predicate<SubscribedPack>() {
            @Override
            public boolean test(SubscribedPack subscribedPack) {
                // The store code is the receiver of equals, so a pack whose subscription has a
                // null store code makes this test throw instead of returning false.
                return subscribedPack.getSubscription().getStoreCode().equals(mOperator.getCode());
            }
        }));
    }
}
