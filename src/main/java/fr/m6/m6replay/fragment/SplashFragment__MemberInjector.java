/*
 * Sets a SplashFragment's splashPresenter and uriLauncher fields from the given scope, resolving
 * each by its class in that order.
 */
package fr.m6.m6replay.fragment;

import fr.m6.m6replay.deeplink.UriLauncher;
import splash.SplashPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SplashFragment__MemberInjector implements MemberInjector<SplashFragment> {
  @Override
  public void inject(SplashFragment target, Scope scope) {
    target.splashPresenter = scope.getInstance(SplashPresenter.class);
    target.uriLauncher = scope.getInstance(UriLauncher.class);
  }
}
