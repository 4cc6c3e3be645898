/*
 * Toothpick factory that builds a GemiusAudienceTaggingPlan from a Context and a GemiusAudienceApi
 * looked up in the scope it is given.
 */
package com.obnomex.plugin.gemius.audience

import android.content.Context
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusAudienceApi
import toothpick.Factory
import toothpick.Scope

class GemiusAudienceTaggingPlan__Factory : Factory<GemiusAudienceTaggingPlan> {
    /**
     * Each call constructs a fresh plan; the instance is not kept here.
     */
    override fun createInstance(scope: Scope): GemiusAudienceTaggingPlan {
        val targetScope = getTargetScope(scope)
        val context = targetScope.getInstance(Context::class.java) as Context
        val gemiusAudienceApi = targetScope.getInstance(GemiusAudienceApi::class.java) as GemiusAudienceApi
        val gemiusAudienceTaggingPlan = GemiusAudienceTaggingPlan(context, gemiusAudienceApi)
        return gemiusAudienceTaggingPlan
    }

    /**
     * Dependencies are resolved from the scope passed in, not from a parent or named scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All annotation flags return false, telling Toothpick the class has no singleton, releasable
     * or scope annotation to honour.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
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
}
