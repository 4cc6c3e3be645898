/*
 * Creates VideoViewPlayerComponent instances for Toothpick from a Context looked up in the given
 * scope. The scope is used unchanged and every annotation flag is false, so each createInstance
 * call builds a new, unscoped component.
 */
package fr.m6.m6replay.media.component

import android.content.Context
import toothpick.Factory
import toothpick.Scope

/**
 * Code for Toothpick DI of the [VideoViewPlayerComponent]
 */
class VideoViewPlayerComponent__Factory : Factory<VideoViewPlayerComponent> {
    override fun createInstance(scope: Scope): VideoViewPlayerComponent {
        val targetScope = getTargetScope(scope)
        // Context is the only dependency resolved here.
        return VideoViewPlayerComponent(targetScope.getInstance(Context::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
}
