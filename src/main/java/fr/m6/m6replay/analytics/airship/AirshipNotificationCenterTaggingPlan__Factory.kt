/*
 * Toothpick factory that builds AirshipNotificationCenterTaggingPlan through its empty
 * constructor. Every annotation flag is false, and getTargetScope returns the given scope
 * unchanged. Each createInstance call therefore yields a new instance in whatever scope requested
 * it.
 */
package fr.m6.m6replay.analytics.airship

import toothpick.Factory
import toothpick.Scope

class AirshipNotificationCenterTaggingPlan__Factory : Factory<AirshipNotificationCenterTaggingPlan> {
    override fun createInstance(scope: Scope): AirshipNotificationCenterTaggingPlan {
        return AirshipNotificationCenterTaggingPlan()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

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
