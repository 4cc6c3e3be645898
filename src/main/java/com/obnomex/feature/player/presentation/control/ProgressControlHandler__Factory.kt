/*
 * Toothpick factory for ProgressControlHandler. It needs no dependencies, so createInstance
 * ignores the scope and constructs a new handler on every call. All of its annotation flags report
 * false.
 */
package com.obnomex.feature.player.presentation.control

import toothpick.Factory
import toothpick.Scope

class ProgressControlHandler__Factory : Factory<ProgressControlHandler> {
    override fun createInstance(scope: Scope): ProgressControlHandler =
        ProgressControlHandler()

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
