/*
 * Builds AdEngineAdHandlerFactory for Toothpick by fetching each of its seven dependencies from
 * the given scope, in constructor order. No annotation flag is set, so resolution happens in the
 * passed scope and nothing is held as a singleton.
 */
package com.obnomex.plugin.adengine.ad.adengine

import com.obnomex.component.ad.limiter.layout.LayoutAdLimiterFactory
import com.obnomex.plugin.adengine.reporter.AdEngineReporterFactory
import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import app.timing.ClockRepository
import com.obnomex.feature.player.domain.config.PlayerConfig
import network.AdUserAgentInterceptor
import app.pictureinpicture.PictureInPictureAdActions as VastPictureInPicture
import toothpick.Factory
import toothpick.Scope

class AdEngineAdHandlerFactory__Factory : Factory<AdEngineAdHandlerFactory> {
    override fun createInstance(scope: Scope): AdEngineAdHandlerFactory {
        val targetScope = getTargetScope(scope)
        // Each lookup is cast to its declared type, so a binding of another type fails here with a
        // ClassCastException.
        val parentScopeParam1 = targetScope.getInstance(ClockRepository::class.java) as ClockRepository
        val parentScopeParam2 = targetScope.getInstance(LayoutAdLimiterFactory::class.java) as LayoutAdLimiterFactory
        val parentScopeParam3 = targetScope.getInstance(PlayerAdTaggingPlan::class.java) as PlayerAdTaggingPlan
        val parentScopeParam4 = targetScope.getInstance(AdUserAgentInterceptor::class.java) as AdUserAgentInterceptor
        val parentScopeParam5 = targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig
        // No cast is applied, since the picture-in-picture parameter is nullable and the result is
        // passed on as returned.
        val parentScopeParam6 = targetScope.getInstance(VastPictureInPicture::class.java)
        val parentScopeParam7 = targetScope.getInstance(AdEngineReporterFactory::class.java) as AdEngineReporterFactory
        // The arguments follow the constructor's parameter order, so a new constructor parameter
        // needs a matching lookup above.
        return AdEngineAdHandlerFactory(parentScopeParam1, parentScopeParam2, parentScopeParam3, parentScopeParam4, parentScopeParam5, parentScopeParam6, parentScopeParam7)
    }

    /**
     * Returning the given scope means dependencies resolve from the requesting scope and its
     * parent scopes.
     */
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
