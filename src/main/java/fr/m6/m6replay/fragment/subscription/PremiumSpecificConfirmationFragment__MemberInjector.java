/*
 * Fills the fragment's skeleton and premium provider fields from the given scope; the factory
 * calls it right after building the fragment.
 */
package fr.m6.m6replay.fragment.subscription;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PremiumSpecificConfirmationFragment__MemberInjector implements MemberInjector<fr.m6.m6replay.fragment.subscription.PremiumSpecificConfirmationFragment> {

    @Override
    public void inject(fr.m6.m6replay.fragment.subscription.PremiumSpecificConfirmationFragment target, Scope scope) {
        target.mSkeleton = scope.getInstance(fr.m6.m6replay.feature.freemium.presentation.view.PremiumOfferPageSkeleton.class);
        target.mPremiumProvider = scope.getInstance(fr.m6.m6replay.feature.premium.PremiumProvider.class);
    }
}
