/*
 * Fills a SplashFragment's injected fields from a Toothpick scope. It runs the BaseSplashFragment
 * injector first, so superclass fields are set before this class's own.
 */
package fr.m6.m6replay.feature.splash.presentation

import config.Config
import account2.AccountRepository
import resetpasswordview.LayoutViewFactory
import toothpick.MemberInjector
import toothpick.Scope

class SplashFragment__MemberInjector : MemberInjector<SplashFragment> {

    private val superMemberInjector: MemberInjector<BaseSplashFragment> = BaseSplashFragment__MemberInjector()

    override fun inject(target: SplashFragment, scope: Scope) {
        superMemberInjector.inject(target, scope)
        // Each lookup is cast to its field's type, and splashPresenter receives the
        // LayoutViewFactory binding.
        target.splashPresenter = (scope.getInstance(LayoutViewFactory::class.java) as LayoutViewFactory)
        target.config = (scope.getInstance(Config::class.java) as Config)
        target.gigyaManager = (scope.getInstance(AccountRepository::class.java) as AccountRepository)
    }
}
