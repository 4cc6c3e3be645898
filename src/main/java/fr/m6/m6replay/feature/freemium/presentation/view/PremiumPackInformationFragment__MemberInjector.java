/*
 * Fills the three injected fields of a PremiumPackInformationFragment from a Toothpick scope, one
 * after another. A type that cannot be resolved makes getInstance throw partway, leaving the
 * fields assigned before it already set.
 */
package fr.m6.m6replay.feature.freemium.presentation.view;

import fr.m6.m6replay.deeplink.CommonDeepLinkCreator;
import fr.m6.m6replay.deeplink.UriLauncher;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PremiumPackInformationFragment__MemberInjector implements MemberInjector<PremiumPackInformationFragment> {

  @Override
  public void inject(PremiumPackInformationFragment target, Scope scope) {
    target.mSkeletonFactory = scope.getInstance(OfferPageSkeletonFactory.class);
    target.mDeepLinkCreator = scope.getInstance(CommonDeepLinkCreator.class);
    target.mUriLauncher = scope.getInstance(UriLauncher.class);
  }

}
