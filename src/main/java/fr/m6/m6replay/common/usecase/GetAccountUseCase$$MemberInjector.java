/*
 * Sets a GetAccountUseCase's M6GigyaManager and Context from the instances bound in the given
 * Toothpick scope.
 */
package fr.m6.m6replay.common.usecase;

import android.content.Context;

import fr.m6.m6replay.manager.M6GigyaManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetAccountUseCase$$MemberInjector implements MemberInjector<GetAccountUseCase> {
  @Override public void inject(GetAccountUseCase target, Scope scope) {
    target.mGigyaManager = scope.getInstance(M6GigyaManager.class);
    target.mContext = scope.getInstance(Context.class);
  }
}
