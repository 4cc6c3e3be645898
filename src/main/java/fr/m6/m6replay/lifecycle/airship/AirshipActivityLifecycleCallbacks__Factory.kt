/*
 * Toothpick factory that builds AirshipActivityLifecycleCallbacks with its no-argument
 * constructor, resolving nothing from the scope, and reports no scope, singleton or releasable
 * annotations.
 */
package fr.m6.m6replay.lifecycle.airship

import toothpick.Factory
import toothpick.Scope

class AirshipActivityLifecycleCallbacks__Factory : Factory<fr.m6.m6replay.lifecycle.airship.AirshipActivityLifecycleCallbacks> {
    override fun createInstance(scope: Scope): fr.m6.m6replay.lifecycle.airship.AirshipActivityLifecycleCallbacks {
        return fr.m6.m6replay.lifecycle.airship.AirshipActivityLifecycleCallbacks()
    }

    /**
     * Returns the given scope unchanged, so the instance is built in whichever scope asked for it.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

}
