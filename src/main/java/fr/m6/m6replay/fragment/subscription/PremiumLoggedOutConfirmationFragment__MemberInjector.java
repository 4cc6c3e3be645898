/*
 * Assigns the skeleton and the premium provider of a PremiumLoggedOutConfirmationFragment from the
 * scope. It has to run before onCreateView, which uses mSkeleton.
 */
package fr.m6.m6replay.fragment.subscription;

import fr.m6.m6replay.feature.freemium.presentation.view.PremiumOfferPageSkeleton;
import fr.m6.m6replay.feature.premium.PremiumProvider;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PremiumLoggedOutConfirmationFragment__MemberInjector implements MemberInjector<PremiumLoggedOutConfirmationFragment> {
  @Override public void inject(PremiumLoggedOutConfirmationFragment target, Scope scope) {
    target.mSkeleton = scope.getInstance(PremiumOfferPageSkeleton.class);
    target.mPremiumProvider = scope.getInstance(PremiumProvider.class);
  }
}
