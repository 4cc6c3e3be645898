/*
 * Toothpick factory for CoilAutoImageMapper that targets the root scope and builds it with no
 * dependencies. Its flags report a scope annotation and singleton, with no releasable or provides
 * annotations.
 */
package com.obnomex.plugin.imageloader.coil

import toothpick.Factory
import toothpick.Scope

class CoilAutoImageMapper__Factory : Factory<CoilAutoImageMapper> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope.rootScope
    }

    override fun createInstance(scope: Scope): CoilAutoImageMapper {
        return CoilAutoImageMapper()
    }

    override fun hasScopeAnnotation(): Boolean {
        return true
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return true
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
