/*
 * Sets three fields on an IxvirixFragment from the given scope: its premium provider, its tagging
 * plan and its deep-link creator, each resolved by class. IxvirixFragment__Factory calls this
 * right after construction.
 */
package fr.m6.m6replay.fragment;

import fr.m6.m6replay.analytics.TaggingPlan;
import fr.m6.m6replay.deeplink.DeepLinkCreatorV4;
import fr.m6.m6replay.feature.premium.PremiumProvider;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class IxvirixFragment__MemberInjector implements MemberInjector<IxvirixFragment> {
  @Override
  public void inject(IxvirixFragment target, Scope scope) {
    target.premiumProvider = scope.getInstance(PremiumProvider.class);
    target.taggingPlan = scope.getInstance(TaggingPlan.class);
    target.deepLinkCreator = scope.getInstance(DeepLinkCreatorV4.class);
  }
}
