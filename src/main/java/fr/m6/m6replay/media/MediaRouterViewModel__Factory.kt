/*
 * Toothpick factory that builds MediaRouterViewModel by resolving, from the requesting scope,
 * Application, the account repository under its GigyaManager alias, Config and UriFactory. No
 * annotation flag is set, so each request builds a separate view model.
 */
package fr.m6.m6replay.media

import android.app.Application
import config.Config
import app.deeplink.UriFactory
import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class MediaRouterViewModel__Factory : Factory<MediaRouterViewModel> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): MediaRouterViewModel {
        val parentScope = getTargetScope(scope)
        // Named arguments tie each resolved binding to its constructor parameter, so reordering
        // the constructor parameters does not change this call.
        return MediaRouterViewModel(
            application = parentScope.getInstance(Application::class.java) as Application,
            accountRepository = parentScope.getInstance(GigyaManager::class.java) as GigyaManager,
            config = parentScope.getInstance(Config::class.java) as Config,
            deepLinkCreator = parentScope.getInstance(UriFactory::class.java) as UriFactory
        )
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
