/*
 * Fills a RetrieveSubscriptionsDialogFragment's mPremiumProvider field from the given scope; it is
 * the only member this injector sets.
 */
package fr.m6.m6replay.fragment;

import fr.m6.m6replay.feature.premium.PremiumProvider;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class RetrieveSubscriptionsDialogFragment__MemberInjector implements MemberInjector<RetrieveSubscriptionsDialogFragment> {
  @Override
  public void inject(RetrieveSubscriptionsDialogFragment target, Scope scope) {
    // Resolved by class, so the fragment receives whatever PremiumProvider the scope binds.
    target.mPremiumProvider = scope.getInstance(PremiumProvider.class);
  }
}
