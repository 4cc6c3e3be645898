/*
 * Toothpick factory that builds an AccountTask from the Context, Config and RemoteConfig it looks
 * up, in that constructor order, in the scope it is given. Every annotation check returns false,
 * so Toothpick applies no scope, singleton or releasable handling.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import android.content.Context
import app.config.sources.RemoteConfig
import config.Config
import toothpick.Factory
import toothpick.Scope

class AccountTask__Factory : Factory<AccountTask> {

    override fun createInstance(scope: Scope): AccountTask {
        // getTargetScope returns its argument unchanged, so all three lookups run in the caller's
        // scope and each call constructs a new task.
        val scope = getTargetScope(scope)

        return AccountTask(
            scope.getInstance(Context::class.java),
            scope.getInstance(Config::class.java),
            scope.getInstance(RemoteConfig::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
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
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
