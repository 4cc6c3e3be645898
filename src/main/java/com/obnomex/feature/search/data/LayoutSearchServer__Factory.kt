/*
 * Creates the LayoutSearchServer for Toothpick, pulling its three constructor arguments from a
 * scope. Because hasScopeAnnotation returns true, createInstance switches to getTargetScope, which
 * is the root scope. Dependencies therefore come from the root scope whichever scope asked.
 * hasSingletonAnnotation returns true, marking the result as one shared instance.
 */
package com.obnomex.feature.search.data

import toothpick.Factory
import toothpick.Scope

class LayoutSearchServer__Factory : Factory<LayoutSearchServer> {
    public override fun createInstance(scope: Scope): LayoutSearchServer {
        lateinit var tmpscope : Scope
        if (hasScopeAnnotation())
        {
            tmpscope = getTargetScope(scope)
        }
        else {
            tmpscope = scope
        }
        // The String is looked up under the qualifier annotation's full class name. That name must
        // match PlatformCode's package and class, or the qualified binding is not found.
        return LayoutSearchServer(tmpscope.getInstance(com.obnomex.feature.search.data.SearchConfig::class.java), tmpscope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode"), tmpscope.getInstance(okhttp3.OkHttpClient::class.java))
    } public override fun hasReleasableAnnotation(): Boolean {
        return false
    } public override fun hasScopeAnnotation(): Boolean {
        return true
    } public override fun hasSingletonAnnotation(): Boolean {
        return true
    } public override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    } public override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    } public override fun getTargetScope(scope: Scope): Scope {
        return scope.rootScope
    }
}
