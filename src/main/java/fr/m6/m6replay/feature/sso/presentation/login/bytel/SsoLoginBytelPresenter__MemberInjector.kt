/*
 * Toothpick member injector that fills three fields of an already built SsoLoginBytelPresenter
 * from the scope: an AccountRepository, an AuthenticationStrategy and a
 * RefreshUserSubscriptionsUseCase.
 */
package fr.m6.m6replay.feature.sso.presentation.login.bytel

import account2.AccountRepository

import app.auth3.AuthenticationStrategy

import fr.m6.m6replay.feature.premium.domain.subscription.usecase.RefreshUserSubscriptionsUseCase

import toothpick.MemberInjector
import toothpick.Scope

internal class SsoLoginBytelPresenter__MemberInjector : MemberInjector<SsoLoginBytelPresenter> {
  override fun inject(target: SsoLoginBytelPresenter, scope: Scope) {
    // Each lookup is keyed by class alone, with no qualifier name.
    target.mGigyaManager = scope.getInstance(AccountRepository::class.java) as AccountRepository
    target.mStrategy = scope.getInstance(AuthenticationStrategy::class.java) as AuthenticationStrategy
    target.mRefreshUserSubscriptionUseCase = scope.getInstance(RefreshUserSubscriptionsUseCase::class.java) as RefreshUserSubscriptionsUseCase
  }
}
