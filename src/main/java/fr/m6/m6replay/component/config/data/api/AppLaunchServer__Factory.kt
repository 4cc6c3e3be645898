/*
 * Creates AppLaunchServer for Toothpick, resolving its OkHttpClient and ApplaunchName String from
 * the root scope; the flags mark it as a scoped singleton, so one instance serves the whole app.
 */
package fr.m6.m6replay.component.config.data.api

import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class AppLaunchServer__Factory : Factory<AppLaunchServer> {

    override fun createInstance(scope: Scope): AppLaunchServer {
        val parentScope = getTargetScope(scope)
        // Arguments follow constructor order, and the String is looked up by the qualifier
        // annotation's fully qualified name.
        @Suppress("DEPRECATION")
        return AppLaunchServer(parentScope.getInstance(OkHttpClient::class.java),
                parentScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.ApplaunchName"))
    }

    override fun getTargetScope(scope: Scope): Scope {
        // The root scope is used rather than the caller's scope, so every injection shares the
        // same instance.
        @Suppress("DEPRECATION")
        return scope.rootScope
    }

    override fun hasScopeAnnotation(): Boolean {
        return true
    }

    override fun hasSingletonAnnotation(): Boolean {
        return true
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
