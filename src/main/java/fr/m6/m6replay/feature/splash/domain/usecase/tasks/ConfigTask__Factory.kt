/*
 * Toothpick factory that builds a ConfigTask from the ConfigLoader found in the given scope;
 * getTargetScope returns that scope unchanged. Every annotation check answers false, so Toothpick
 * applies no scope, singleton or releasable handling and each createInstance call constructs a new
 * task.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import app.config.sources.ConfigLoader
import toothpick.Factory
import toothpick.Scope

class ConfigTask__Factory : Factory<ConfigTask> {

    override fun createInstance(scope: Scope): ConfigTask {
        val scope = getTargetScope(scope)

        return ConfigTask(
            scope.getInstance(ConfigLoader::class.java)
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
