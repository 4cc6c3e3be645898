package fr.m6.m6replay.rn.bridge.ad

import config.Config
import toothpick.MemberInjector
import toothpick.Scope

// Toothpick looks this class up by its generated name.
class `DisplayAdPackage$$MemberInjector` : MemberInjector<DisplayAdPackage> {
    override fun inject(target: DisplayAdPackage, scope: Scope) {
        // Config is resolved from the scope passed in, so it must be bound there.
        target.config = scope.getInstance(Config::class.java)
    }
}
