/*
 * Assigns an OnBoardingFragment's uri launcher and navigation request launcher from the given
 * Toothpick scope. OnBoardingFragment__Factory calls it right after constructing the fragment.
 */
package fr.m6.m6replay.feature.onboarding;

import fr.m6.m6replay.deeplink.NavigationRequestLauncher;
import fr.m6.m6replay.deeplink.UriLauncher;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class OnBoardingFragment__MemberInjector implements MemberInjector<OnBoardingFragment> {

  @Override
  public void inject(OnBoardingFragment target, Scope scope) {
    target.uriLauncher = scope.getInstance(UriLauncher.class);
    target.navigationRequestLauncher = scope.getInstance(NavigationRequestLauncher.class);
  }

}
