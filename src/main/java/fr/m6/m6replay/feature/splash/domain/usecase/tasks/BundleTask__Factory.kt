/*
 * Toothpick factory that builds a BundleTask from the Context found in the given scope, which
 * getTargetScope returns unchanged. Every annotation check returns false, so the task is neither
 * scoped nor a singleton and each createInstance call makes a new one.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class BundleTask__Factory : Factory<BundleTask> {

    override fun createInstance(scope: Scope): BundleTask {
        val scope = getTargetScope(scope)

        return BundleTask(
            scope.getInstance(Context::class.java)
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
