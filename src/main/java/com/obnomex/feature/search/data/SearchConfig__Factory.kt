/*
 * Creates SearchConfig for Toothpick from the Config found in the calling scope.
 * hasScopeAnnotation returns false, so createInstance uses the given scope as it is and
 * getTargetScope returns that same scope. No singleton or releasable flag is set, so the factory
 * does not ask for the instance to be shared.
 */
package com.obnomex.feature.search.data

import toothpick.Factory
import toothpick.Scope

class SearchConfig__Factory : Factory<SearchConfig> {
    public override fun createInstance(scope: Scope): SearchConfig {
        lateinit var tmpscope : Scope
        if (hasScopeAnnotation())
        {
            tmpscope = getTargetScope(scope)
        }
        else {
            tmpscope = scope
        }
        return SearchConfig(tmpscope.getInstance(config.Config::class.java))
    } public override fun hasReleasableAnnotation(): Boolean {
        return false
    } public override fun hasScopeAnnotation(): Boolean {
        return false
    } public override fun hasSingletonAnnotation(): Boolean {
        return false
    } public override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    } public override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    } public override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
