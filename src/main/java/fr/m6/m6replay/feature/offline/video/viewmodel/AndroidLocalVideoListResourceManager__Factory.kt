/*
 * Toothpick factory that creates AndroidLocalVideoListResourceManager with the Context held by the
 * scope it is given, so the labels are read through that Context.
 */
package fr.m6.m6replay.feature.offline.video.viewmodel

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidLocalVideoListResourceManager__Factory :
    Factory<AndroidLocalVideoListResourceManager> {

    public override fun createInstance(scope: Scope): AndroidLocalVideoListResourceManager {
        val targetScope = getTargetScope(scope)
        return AndroidLocalVideoListResourceManager(
            context = targetScope.getInstance(Context::class.java)
        )
    }

    /**
     * Resolution happens in the passed scope itself.
     */
    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All annotation flags return false, so no scope, singleton or releasable binding is declared.
     */
    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasReleasableAnnotation(): Boolean = false
}
