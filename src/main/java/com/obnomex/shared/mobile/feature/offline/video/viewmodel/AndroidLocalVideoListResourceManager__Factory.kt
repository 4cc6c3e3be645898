/*
 * Toothpick factory that builds AndroidLocalVideoListResourceManager from the Context bound in the
 * given scope. No annotation flags are set, and the received scope is used unchanged as the lookup
 * target.
 */
package com.obnomex.shared.mobile.feature.offline.video.viewmodel

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidLocalVideoListResourceManager__Factory : Factory<AndroidLocalVideoListResourceManager> {
    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(scope: Scope) = AndroidLocalVideoListResourceManager(
        context = getTargetScope(scope).getInstance(Context::class.java) as Context
    )
}
