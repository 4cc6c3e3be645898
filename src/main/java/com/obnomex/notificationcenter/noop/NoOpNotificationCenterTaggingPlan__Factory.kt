/*
 * Lets Toothpick build NoOpNotificationCenterTaggingPlan without reflection. Each call creates a
 * new instance with no dependencies, in the scope it is given.
 */
package com.obnomex.notificationcenter.noop

import toothpick.Factory
import toothpick.Scope

class NoOpNotificationCenterTaggingPlan__Factory : Factory<NoOpNotificationCenterTaggingPlan> {
    override fun createInstance(scope: Scope): NoOpNotificationCenterTaggingPlan {
        return NoOpNotificationCenterTaggingPlan()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    /**
     * Every annotation flag is false, so no singleton, scope or releasable handling applies to
     * this binding.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
