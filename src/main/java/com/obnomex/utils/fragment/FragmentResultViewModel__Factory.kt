/*
 * Toothpick factory that calls the FragmentResultViewModel constructor directly, with no scope
 * lookups, and reports no scope, singleton or releasable annotation, so Toothpick is not told to
 * cache the instance.
 */
package com.obnomex.utils.fragment

import toothpick.Factory
import toothpick.Scope

class FragmentResultViewModel__Factory : Factory<FragmentResultViewModel> {
    override fun createInstance(scope: Scope): com.obnomex.utils.fragment.FragmentResultViewModel = FragmentResultViewModel()
    /**
     * Creation happens in whatever scope is passed in, not in some annotated parent scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasReleasableAnnotation(): kotlin.Boolean = false
    override fun hasProvidesSingletonAnnotation(): kotlin.Boolean = false
    override fun hasScopeAnnotation(): kotlin.Boolean = false
    override fun hasProvidesReleasableAnnotation(): kotlin.Boolean = false
    override fun hasSingletonAnnotation(): kotlin.Boolean = false
}
