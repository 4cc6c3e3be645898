/*
 * Builds a Toothpick module whose init binds both the tracker and the invalidation-time interfaces
 * to one provider of LayoutInvalidationTimeV4, so that class serves either dependency.
 */
package fr.m6.m6replay.common.inject

import autorefresh.LayoutInvalidationTime
import autorefresh.LayoutInvalidationTimeTracker
import provider.ScopeInstanceProvider
import toothpick.Scope
import toothpick.config.Module

/**
 * Simple helper class to mock a [LayoutInvalidationTimeTracker] and [LayoutInvalidationTime] in v4 Applications.
 */
class AutoRefreshModuleV4(scope: Scope) : Module() {

    init {
        val autoRefreshObjectFactory = ScopeInstanceProvider(scope, LayoutInvalidationTimeV4::class.java)
        bind(LayoutInvalidationTimeTracker::class.java).toProviderInstance(autoRefreshObjectFactory).providesSingleton()
        bind(LayoutInvalidationTime::class.java).toProviderInstance(autoRefreshObjectFactory).providesSingleton()
    }

    /**
     * Does nothing on start and always reports 0 as the last invalidation time.
     */
    class LayoutInvalidationTimeV4 : LayoutInvalidationTime, LayoutInvalidationTimeTracker {
        override val lastInvalidationTime: Long
            get() = 0L

        override fun start() = Unit

    }
}
