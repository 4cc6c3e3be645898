/*
 * Toothpick member injector that assigns the AccountRepository resolved from the given scope to
 * the creator's field named gigyaManager.
 */
package fr.m6.m6replay.analytics.gemiuscommons;

import account2.AccountRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GemiusUserParameterCreator__MemberInjector implements MemberInjector<GemiusUserParameterCreator> {
    @Override // toothpick.MemberInjector
    public void inject(GemiusUserParameterCreator gemiusUserParameterCreator, Scope scope) {
        gemiusUserParameterCreator.gigyaManager = scope.getInstance(AccountRepository.class);
    }
}
