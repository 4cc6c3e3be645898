/*
 * Toothpick factory for BookmarkServer that resolves OkHttpClient, AppManager and Config from the
 * root scope rather than the requesting one. It reports the scope and singleton annotations as
 * true, matching the @Singleton on the class.
 */
package fr.m6.m6replay.feature.bookmark.api

import config.Config
import fr.m6.m6replay.manager.AppManager
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class BookmarkServer__Factory : Factory<BookmarkServer> {

    override fun getTargetScope(scope: Scope): Scope {
        // Both creation and dependency lookup go through the root scope, whatever child scope made
        // the request.
        return scope.getRootScope()
    }

    override fun createInstance(scope: Scope): BookmarkServer {
        val targetScope = getTargetScope(scope)
        return BookmarkServer(
                targetScope.getInstance(OkHttpClient::class.java),
                targetScope.getInstance(AppManager::class.java),
                targetScope.getInstance(Config::class.java)
        )
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return true
    }

    override fun hasSingletonAnnotation(): Boolean {
        return true
    }
}
