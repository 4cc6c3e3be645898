/*
 * Toothpick factory for VideoControlViewHandler. It needs no dependencies, so createInstance
 * ignores the scope and returns a new handler on every call. All of its annotation flags report
 * false.
 */
package com.obnomex.feature.player.presentation.control

import toothpick.Factory
import toothpick.Scope

class VideoControlViewHandler__Factory : Factory<VideoControlViewHandler> {
    override fun createInstance(scope: Scope): VideoControlViewHandler =
        VideoControlViewHandler()

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
