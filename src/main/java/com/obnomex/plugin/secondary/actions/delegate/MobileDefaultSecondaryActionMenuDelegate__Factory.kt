/*
 * Toothpick factory that builds the delegate with its no-argument constructor, making a new
 * instance on each call. It keeps the requesting scope as its target and reports no scope,
 * singleton or releasable annotation.
 */
package com.obnomex.plugin.secondary.actions.delegate

import toothpick.Factory
import toothpick.Scope

class MobileDefaultSecondaryActionMenuDelegate__Factory : Factory<MobileDefaultSecondaryActionMenuDelegate> {
    override fun createInstance(scope: Scope): MobileDefaultSecondaryActionMenuDelegate {
        return MobileDefaultSecondaryActionMenuDelegate()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
