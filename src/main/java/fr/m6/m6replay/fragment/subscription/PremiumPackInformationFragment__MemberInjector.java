/*
 * Fills the fragment's skeleton field from the given scope; Toothpick.inject in the fragment's
 * onCreate uses this so the field is set before onCreateView reads it.
 */
package fr.m6.m6replay.fragment.subscription;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PremiumPackInformationFragment__MemberInjector implements MemberInjector<fr.m6.m6replay.fragment.subscription.PremiumPackInformationFragment> {
  @Override public void inject(fr.m6.m6replay.fragment.subscription.PremiumPackInformationFragment target, Scope scope) {
    target.mSkeleton = scope.getInstance(fr.m6.m6replay.feature.freemium.presentation.view.PremiumOfferPageSkeleton.class);
  }
}
