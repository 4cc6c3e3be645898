/*
 * Toothpick factory that builds an AndroidLocalProgramListResourceManager by resolving its Context
 * from the scope it is given, declaring no scope, singleton or releasable annotation.
 */
package fr.m6.m6replay.feature.offline.programs.resource

import android.content.Context
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class AndroidLocalProgramListResourceManager__Factory : Factory<AndroidLocalProgramListResourceManager> {
    override fun createInstance(scope: Scope): AndroidLocalProgramListResourceManager {
        val targetScope = getTargetScope(scope)
        // The Context comes from the scope passed in, because getTargetScope returns that scope
        // unchanged.
        val param1 = targetScope.getInstance(Context::class.java) as Context
        return AndroidLocalProgramListResourceManager(param1)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
