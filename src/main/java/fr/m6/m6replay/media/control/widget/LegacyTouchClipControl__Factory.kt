/*
 * Creates LegacyTouchClipControl objects for the Toothpick injector. It resolves a
 * ReplayCastabilityUseCase from the given scope, passes it to the constructor, and then injects
 * the members declared on LegacySimpleTouchControl from that same scope. Every annotation query
 * answers false, so each call builds a new control that is not bound to a scope.
 */
package fr.m6.m6replay.media.control.widget

import fr.m6.m6replay.feature.cast.usecase.ReplayCastabilityUseCase
import fr.m6.m6replay.widget.LegacySimpleTouchControl
import fr.m6.m6replay.widget.LegacySimpleTouchControl__MemberInjector

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

public class LegacyTouchClipControl__Factory : Factory<LegacyTouchClipControl> {
    /**
     * Covers only the members declared on LegacySimpleTouchControl, which LegacyTouchClipControl
     * must extend for the inject call below to compile.
     */
    private val memberInjector: MemberInjector<LegacySimpleTouchControl> = LegacySimpleTouchControl__MemberInjector()

    override fun createInstance(scope: Scope): LegacyTouchClipControl {
        val targetScope = getTargetScope(scope)
        // The constructor dependency has to be resolved first, because the control cannot be built
        // without it.
        val replayCastabilityUseCase = targetScope.getInstance(ReplayCastabilityUseCase::class.java) as ReplayCastabilityUseCase
        val legacyTouchClipControl = LegacyTouchClipControl(replayCastabilityUseCase)
        // This runs after construction, so the injected members cannot be used from inside the
        // constructor.
        memberInjector.inject(legacyTouchClipControl, targetScope)
        return legacyTouchClipControl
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
