/*
 * Sets the one injected field of a PremiumNotPurchasableFragment, its skeleton, from the instance
 * the given scope provides for PremiumOfferPageSkeleton.
 */
package fr.m6.m6replay.fragment.subscription;

import fr.m6.m6replay.feature.freemium.presentation.view.PremiumOfferPageSkeleton;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PremiumNotPurchasableFragment__MemberInjector implements MemberInjector<PremiumNotPurchasableFragment> {
  @Override public void inject(PremiumNotPurchasableFragment target, Scope scope) {
    target.mSkeleton = scope.getInstance(PremiumOfferPageSkeleton.class);
  }
}
