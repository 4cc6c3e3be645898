/*
 * Sets the alertDialogBuilderFactory field of an AccountDevicesManagementFragment from the
 * Toothpick scope passed to inject; it is the only field this injector sets.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.presentation;

import fr.m6.m6replay.helper.AlertDialogBuilderFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AccountDevicesManagementFragment__MemberInjector implements MemberInjector<AccountDevicesManagementFragment> {
  @Override
  public void inject(AccountDevicesManagementFragment target, Scope scope) {
    target.alertDialogBuilderFactory = scope.getInstance(AlertDialogBuilderFactory.class);
  }
}
