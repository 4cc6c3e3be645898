/*
 * Fills the three injected fields of a PremiumGenericConfirmationFragment by looking each type up
 * in the given scope and assigning it directly. Those fields must therefore stay visible to this
 * package, and the scope must bind all three types.
 */
package fr.m6.m6replay.fragment.subscription;

import monetization.MonetizationProvider;
import fr.m6.m6replay.feature.freemium.presentation.view.PremiumOfferPageSkeleton;
import fr.m6.m6replay.feature.premium.PremiumProvider;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PremiumGenericConfirmationFragment__MemberInjector implements MemberInjector<PremiumGenericConfirmationFragment> {
  @Override public void inject(PremiumGenericConfirmationFragment target, Scope scope) {
    target.mSkeleton = scope.getInstance(PremiumOfferPageSkeleton.class);
    target.mMonetizationModelProvider = scope.getInstance(MonetizationProvider.class);
    target.mPremiumProvider = scope.getInstance(PremiumProvider.class);
  }
}
