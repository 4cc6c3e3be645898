/*
 * Fills a HomeActivity's uri launcher, navigation request launcher and user manager fields from
 * the given Toothpick scope. The fields are assigned directly, so they must stay visible within
 * this package.
 */
package fr.m6.m6replay.feature.home.presentation.view;

import fr.m6.m6replay.deeplink.NavigationRequestLauncher;
import fr.m6.m6replay.deeplink.UriLauncher;
import fr.m6.m6replay.user.UserManager2;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HomeActivity__MemberInjector implements MemberInjector<HomeActivity> {

  @Override public void inject(HomeActivity target, Scope scope) {
    target.uriLauncher = scope.getInstance(UriLauncher.class);
    target.navigationRequestLauncher = scope.getInstance(NavigationRequestLauncher.class);
    target.userManager = scope.getInstance(UserManager2.class);
  }

}
