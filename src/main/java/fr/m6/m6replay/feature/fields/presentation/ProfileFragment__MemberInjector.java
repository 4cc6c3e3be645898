/*
 * Fills a ProfileFragment's injected members from a Toothpick scope: four fields are assigned
 * directly and the service icon type goes through its setter, each resolved from the scope passed
 * to inject.
 */
package fr.m6.m6replay.feature.fields.presentation;

import fr.m6.m6replay.feature.layout.configuration.ServiceIconType;

import fr.m6.m6replay.deeplink.UriLauncher;

import drawable.IconsProvider;
import layoutbinder.ServiceIconsProvider;

import config.Config;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProfileFragment__MemberInjector implements MemberInjector<ProfileFragment> {
  @Override
  public void inject(ProfileFragment target, Scope scope) {
    target.iconsProvider = scope.getInstance(IconsProvider.class);
    target.serviceIconsProvider = scope.getInstance(ServiceIconsProvider.class);
    target.uriLauncher = scope.getInstance(UriLauncher.class);
    target.config = scope.getInstance(Config.class);
    // ServiceIconType is looked up by name, so only the binding registered under this exact
    // qualifier string is used.
    target.setServiceIconType(scope.getInstance(ServiceIconType.class, "fr.m6.m6replay.feature.layout.configuration.BottomNavigationServiceIconType"));
  }
}
