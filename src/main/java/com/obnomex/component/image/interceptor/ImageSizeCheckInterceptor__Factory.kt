/*
 * Toothpick factory that creates an ImageSizeCheckInterceptor with the StackTraceTaggingPlan found
 * in the scope it is given; every annotation flag returns false, so the class has no scope,
 * singleton or releasable annotation.
 */
package com.obnomex.component.image.interceptor

import com.obnomex.utils.logging.StackTraceTaggingPlan
import toothpick.Factory
import toothpick.Scope

/**
 * Factory for [ImageSizeCheckInterceptor].
 */
class ImageSizeCheckInterceptor__Factory : Factory<ImageSizeCheckInterceptor> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * getTargetScope hands back the same scope, so the plan is looked up in the caller's scope.
     */
    override fun createInstance(scope: Scope): ImageSizeCheckInterceptor {
        val targetScope = getTargetScope(scope)
        return ImageSizeCheckInterceptor(targetScope.getInstance(StackTraceTaggingPlan::class.java) as StackTraceTaggingPlan)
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

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
