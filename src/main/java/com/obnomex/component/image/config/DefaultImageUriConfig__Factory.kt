/*
 * Toothpick factory that builds a DefaultImageUriConfig by resolving its Context and Config from
 * the scope it is given, and reports that the class has no scope, singleton or releasable
 * annotation.
 */
package com.obnomex.component.image.config

import android.content.Context
import config.Config
import toothpick.Factory
import toothpick.Scope

/**
 * Factory for [DefaultImageUriConfig].
 */
class DefaultImageUriConfig__Factory : Factory<DefaultImageUriConfig> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * getTargetScope returns its argument, so both dependencies come from the caller's scope and
     * are passed in constructor order.
     */
    override fun createInstance(scope: Scope): DefaultImageUriConfig {
        val targetScope = getTargetScope(scope)
        return DefaultImageUriConfig(
            targetScope.getInstance(Context::class.java) as Context,
            targetScope.getInstance(Config::class.java) as Config
        )
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
