/*
 * Builds a MobileTargetFilter for Toothpick by resolving UserManager2 and FeedbackEntryFilter from
 * the scope it is given, since getTargetScope returns that scope unchanged. Every annotation query
 * answers false, so no scope, singleton or releasable handling is requested.
 */
package fr.m6.m6replay.feature.layout.inject

import feedback.FeedbackEntryFilter
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2

class MobileTargetFilter__Factory : Factory<MobileTargetFilter> {

    /**
     * The two lookups are passed by position, so their order must follow the constructor's
     * parameter order.
     */
    override fun createInstance(scope: Scope): MobileTargetFilter {
        val targetScope = getTargetScope(scope)
        return MobileTargetFilter(
            targetScope.getInstance(UserManager2::class.java) as UserManager2,
            targetScope.getInstance(FeedbackEntryFilter::class.java) as FeedbackEntryFilter
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
