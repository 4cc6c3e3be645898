/*
 * Makes a new DestinationRequestQueueItem.Factory on each createInstance call. Every annotation
 * flag is false, so Toothpick ties it to no scope and keeps no single instance.
 */
package fr.m6.m6replay.media.queue.item

import com.obnomex.utils.logging.StackTraceTaggingPlan
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for DestinationRequestQueueItem.Factory, resolving its launcher and crash
 * reporter from the given scope.
 */
class `DestinationRequestQueueItem$Factory__Factory` : Factory<DestinationRequestQueueItem.Factory> {

    override fun createInstance(scope: Scope): DestinationRequestQueueItem.Factory {
        // Both dependencies come from the same passed-through scope and are handed over in the
        // constructor's order: the launcher, then the StackTraceTaggingPlan.
        return DestinationRequestQueueItem.Factory(
            getTargetScope(scope).getInstance(NavigationRequestLauncher::class.java) as NavigationRequestLauncher,
            getTargetScope(scope).getInstance(StackTraceTaggingPlan::class.java) as StackTraceTaggingPlan
        )
    }

    /**
     * Returning the given scope keeps both lookups in the caller's scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
