/*
 * Creates LegacyTouchAdControl objects for the Toothpick injector. createInstance calls the
 * no-argument constructor and then fills the members declared on LegacySimpleTouchControl from the
 * scope it was given. Every annotation query answers false, so this factory does not cache the
 * control or tie it to a scope.
 */
package fr.m6.m6replay.media.control.widget

import fr.m6.m6replay.widget.LegacySimpleTouchControl
import fr.m6.m6replay.widget.LegacySimpleTouchControl__MemberInjector

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

public class LegacyTouchAdControl__Factory : Factory<LegacyTouchAdControl> {
    /**
     * The injector is typed to LegacySimpleTouchControl and receives a LegacyTouchAdControl, so
     * LegacyTouchAdControl must be a subtype of it.
     */
    private val memberInjector: MemberInjector<LegacySimpleTouchControl> = LegacySimpleTouchControl__MemberInjector()

    override fun createInstance(scope: Scope): LegacyTouchAdControl {
        val targetScope = getTargetScope(scope)
        val legacyTouchAdControl = LegacyTouchAdControl()
        // Members are injected only after the constructor has returned, so they are not set while
        // the constructor runs.
        memberInjector.inject(legacyTouchAdControl, targetScope)
        return legacyTouchAdControl
    }

    /**
     * Returns the calling scope unchanged, so lookups use whichever scope asked for the instance.
     */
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
