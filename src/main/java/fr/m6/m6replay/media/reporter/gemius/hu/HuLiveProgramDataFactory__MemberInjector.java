/*
 * Fills the userManager field of an existing HuLiveProgramDataFactory with the UserManager2
 * instance that the given Toothpick scope resolves.
 */
package fr.m6.m6replay.media.reporter.gemius.hu;

import fr.m6.m6replay.user.UserManager2;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HuLiveProgramDataFactory__MemberInjector implements MemberInjector<HuLiveProgramDataFactory> {
  @Override public void inject(HuLiveProgramDataFactory target, Scope scope) {
    target.userManager = scope.getInstance(UserManager2.class);
  }
}
