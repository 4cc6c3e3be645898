/*
 * Builds SingleAccountDownloadsEnforcer for Toothpick from the user store, the other-accounts use
 * case and the download manager. The singleton and scope flags are true and the root scope is the
 * target, so Toothpick keeps one instance for the whole app.
 */
package com.obnomex.shared.mobile.feature.offline.download

import fr.m6.m6replay.feature.offline.download.DownloadManager
import app.connection.UserStoreSupplier
import toothpick.Factory
import toothpick.Scope

class SingleAccountDownloadsEnforcer__Factory : Factory<SingleAccountDownloadsEnforcer> {
    override fun createInstance(scope: Scope): SingleAccountDownloadsEnforcer {
        val target = getTargetScope(scope)
        val param1 = target.getInstance<UserStoreSupplier>(UserStoreSupplier::class.java)
        val param2 = target.getInstance<GetContentIdsFromOtherAccountsUseCase>(GetContentIdsFromOtherAccountsUseCase::class.java)
        val param3 = target.getInstance<DownloadManager>(DownloadManager::class.java)
        return SingleAccountDownloadsEnforcer(param1, param2, param3)
    }

    override fun getTargetScope(scope: Scope): Scope {
        // Binding to the root scope keeps one enforcer, whichever child scope first requests it.
        return scope.rootScope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        // Matches the @Singleton annotation on the class, so the first instance is cached and
        // reused.
        return true
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return true
    }
}
