/*
 * Builds MobileTargetFilter instances for Toothpick. createInstance resolves UserManager and
 * FeedbackEntryFilter from the scope given by getTargetScope and passes them to the constructor in
 * that order. All annotation queries return false, so the filter is neither singleton nor
 * releasable.
 */
package com.obnomex.component.layout.presentation.mobile.inject

import feedback.FeedbackEntryFilter
import fr.m6.m6replay.user.UserManager2 as UserManager

import toothpick.Factory
import toothpick.Scope

class MobileTargetFilter__Factory : Factory<MobileTargetFilter> {
    override fun createInstance(scope: Scope): MobileTargetFilter? {
        val targetScope = getTargetScope(scope)
        // UserManager is an import alias of UserManager2, so the class looked up here is
        // UserManager2.
        val param1 = targetScope.getInstance(UserManager::class.java) as UserManager
        val param2 = targetScope.getInstance(FeedbackEntryFilter::class.java) as FeedbackEntryFilter
        return MobileTargetFilter(param1, param2)
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * Returns the given scope unchanged, so both dependencies come from the requesting scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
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
}
