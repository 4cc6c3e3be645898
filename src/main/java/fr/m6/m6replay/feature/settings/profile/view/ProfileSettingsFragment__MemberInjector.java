/*
 * Fills a ProfileSettingsFragment's formFactory and accountProvider fields with the FormFactory
 * and AccountRepository that the given Toothpick scope resolves.
 */
package fr.m6.m6replay.feature.settings.profile.view;

import form.FormFactory;
import account2.AccountRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProfileSettingsFragment__MemberInjector implements MemberInjector<ProfileSettingsFragment> {
  @Override public void inject(ProfileSettingsFragment target, Scope scope) {
    target.formFactory = scope.getInstance(FormFactory.class);
    target.accountProvider = scope.getInstance(AccountRepository.class);
  }
}
