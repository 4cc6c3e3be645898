package fr.m6.m6replay.feature.settings.profile.view;

import bootstrap.FormFactory;
import fr.m6.m6replay.manager.M6AccountProvider;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProfileSettingsFragment__MemberInjector implements MemberInjector<ProfileSettingsFragment> {
  /**
   * Writes straight into the target's fields, so formFactory and accountProvider must stay
   * non-private.
   */
  @Override public void inject(ProfileSettingsFragment target, Scope scope) {
    target.formFactory = scope.getInstance(FormFactory.class);
    target.accountProvider = scope.getInstance(M6AccountProvider.class);
  }
}
