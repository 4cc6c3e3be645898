/*
 * Builds ConfigAndroidAppRatingResourceManager for Toothpick by resolving Config and Context from
 * the given scope, which getTargetScope returns unchanged. No singleton or scope flag is set, so
 * the custom strings JSON is parsed again for each instance created.
 */
package fr.m6.m6replay.feature.rating.presentation.resourcemanager

import android.content.Context
import config.Config
import toothpick.Factory
import toothpick.Scope

class ConfigAndroidAppRatingResourceManager__Factory : Factory<ConfigAndroidAppRatingResourceManager> {
    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun createInstance(scope: Scope) = let {
        val target = it.getTargetScope(scope)
        ConfigAndroidAppRatingResourceManager(
                target.getInstance(Config::class.java),
                target.getInstance(Context::class.java)
        )
    }
}
