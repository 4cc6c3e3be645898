/*
 * Creates LegacyTouchErrorControl objects for the Toothpick injector with the no-argument
 * constructor. It resolves no dependencies and injects no members. Every annotation query answers
 * false, so the factory neither caches the control nor binds it to a scope.
 */
package fr.m6.m6replay.media.control.widget

import toothpick.Factory
import toothpick.Scope

public class LegacyTouchErrorControl__Factory : Factory<LegacyTouchErrorControl> {

    /**
     * The scope is not used here because nothing is resolved from it.
     */
    override fun createInstance(scope: Scope): LegacyTouchErrorControl {
        val legacyTouchErrorControl = LegacyTouchErrorControl()
        return legacyTouchErrorControl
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
