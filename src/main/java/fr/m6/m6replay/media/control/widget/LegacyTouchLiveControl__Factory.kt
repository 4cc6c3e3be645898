/*
 * Creates LegacyTouchLiveControl objects for the Toothpick injector. It resolves a
 * LiveCastabilityUseCase from the given scope, passes it to the constructor, and then injects the
 * members declared on LegacySimpleTouchControl from that same scope. Every annotation query
 * answers false, so each call builds a new control that is not bound to a scope.
 */
package fr.m6.m6replay.media.control.widget

import fr.m6.m6replay.feature.cast.usecase.LiveCastabilityUseCase
import fr.m6.m6replay.widget.LegacySimpleTouchControl
import fr.m6.m6replay.widget.LegacySimpleTouchControl__MemberInjector

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

public class LegacyTouchLiveControl__Factory : Factory<LegacyTouchLiveControl> {
    /**
     * Covers only the members declared on LegacySimpleTouchControl, which LegacyTouchLiveControl
     * must extend for the inject call below to compile.
     */
    private val memberInjector: MemberInjector<LegacySimpleTouchControl> = LegacySimpleTouchControl__MemberInjector()

    override fun createInstance(scope: Scope): LegacyTouchLiveControl {
        val targetScope = getTargetScope(scope)
        // The constructor dependency has to be resolved first, because the control cannot be built
        // without it.
        val liveCastabilityUseCase = targetScope.getInstance(LiveCastabilityUseCase::class.java) as LiveCastabilityUseCase
        val legacyTouchLiveControl = LegacyTouchLiveControl(liveCastabilityUseCase)
        // This runs after construction, so the injected members cannot be used from inside the
        // constructor.
        memberInjector.inject(legacyTouchLiveControl, targetScope)
        return legacyTouchLiveControl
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
