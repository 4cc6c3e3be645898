/*
 * Creates LegacyTouchCastControl objects for the Toothpick injector with the no-argument
 * constructor. It looks up no dependencies and injects no members. Every annotation query answers
 * false, so the factory neither caches the control nor binds it to a scope.
 */
package fr.m6.m6replay.media.control.widget

import toothpick.Factory
import toothpick.Scope

public class LegacyTouchCastControl__Factory : Factory<LegacyTouchCastControl> {

    /**
     * The scope is not used here because nothing is resolved from it.
     */
    override fun createInstance(scope: Scope): LegacyTouchCastControl {
        val legacyTouchCastControl = LegacyTouchCastControl()
        return legacyTouchCastControl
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
