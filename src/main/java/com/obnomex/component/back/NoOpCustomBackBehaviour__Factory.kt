/*
 * Toothpick factory that creates a new NoOpCustomBackBehaviour with no dependencies each time one
 * is requested.
 */
package com.obnomex.component.back

import toothpick.Factory
import toothpick.Scope

public class NoOpCustomBackBehaviour__Factory : Factory<NoOpCustomBackBehaviour> {
    public override fun createInstance(scope: Scope): NoOpCustomBackBehaviour =
            NoOpCustomBackBehaviour()

    /**
     * Uses the requesting scope, and every flag is false, so nothing is cached or shared between
     * requests.
     */
    public override fun getTargetScope(scope: Scope): Scope = scope

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false
}
