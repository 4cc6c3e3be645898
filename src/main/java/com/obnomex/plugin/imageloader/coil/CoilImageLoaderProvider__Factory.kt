/*
 * Toothpick factory for CoilImageLoaderProvider that resolves its four constructor dependencies
 * from the root scope. It is flagged as scope-annotated and singleton.
 */
package com.obnomex.plugin.imageloader.coil

import android.content.Context
import com.obnomex.component.image.interceptor.ImageSizeCheckInterceptor
import com.obnomex.utils.network.useragent.UserAgentInterceptor
import toothpick.Factory
import toothpick.Scope

class CoilImageLoaderProvider__Factory : Factory<CoilImageLoaderProvider> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope.rootScope
    }

    override fun createInstance(scope: Scope): CoilImageLoaderProvider {
        // Dependencies come from the root scope, not the scope passed in. Each !! throws
        // NullPointerException if a binding returns null.
        val targetScope = getTargetScope(scope)
        return CoilImageLoaderProvider(
            targetScope.getInstance(Context::class.java)!!,
            targetScope.getInstance(UserAgentInterceptor::class.java)!!,
            targetScope.getInstance(CoilAutoImageMapper::class.java)!!,
            targetScope.getInstance(ImageSizeCheckInterceptor::class.java)!!
        )
    }

    override fun hasScopeAnnotation(): Boolean {
        return true
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return true
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
