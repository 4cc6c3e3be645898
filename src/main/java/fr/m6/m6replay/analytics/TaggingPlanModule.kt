/*
 * Toothpick module binding the general TaggingPlan and fifteen feature tagging plan interfaces to
 * one TaggingPlanSet object. Any injection of one of these types receives that same instance, so
 * any state it holds is shared across all those features.
 */
package fr.m6.m6replay.analytics

import flashmessage.FlashMessageTaggingPlan
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import fr.m6.m6replay.analytics.feature.AppRatingTaggingPlan
import fr.m6.m6replay.analytics.feature.DeepLinkTaggingPlan
import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import fr.m6.m6replay.analytics.feature.PayWallTaggingPlan
import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import fr.m6.m6replay.analytics.feature.PlayerLiveTaggingPlan
import fr.m6.m6replay.analytics.feature.PlayerReplayTaggingPlan
import fr.m6.m6replay.analytics.feature.ProfileTaggingPlan
import fr.m6.m6replay.analytics.feature.SearchTaggingPlan
import fr.m6.m6replay.analytics.feature.SettingsTaggingPlan
import fr.m6.m6replay.analytics.feature.StartupTaggingPlan
import fr.m6.m6replay.analytics.feature.SubscriptionFlowTaggingPlan
import fr.m6.m6replay.analytics.feature.TcfTaggingPlan

import toothpick.config.Module

class TaggingPlanModule : Module() {
    /**
     * Bindings are registered in the constructor, so they are in place as soon as the module is
     * installed in a scope.
     */
    init {
        // toInstance binds an existing object rather than a class, so Toothpick creates no new
        // instance per injection. TaggingPlanSet must implement each bound interface for these
        // calls to compile.
        bind(TaggingPlan::class.java).toInstance(TaggingPlanSet)
        bind(AccountTaggingPlan::class.java).toInstance(TaggingPlanSet)
        bind(AppRatingTaggingPlan::class.java).toInstance(TaggingPlanSet)
        bind(LayoutTaggingPlan::class.java).toInstance(TaggingPlanSet)
        bind(PayWallTaggingPlan::class.java).toInstance(TaggingPlanSet)
        bind(SearchTaggingPlan::class.java).toInstance(TaggingPlanSet)
        bind(StartupTaggingPlan::class.java).toInstance(TaggingPlanSet)
        bind(SubscriptionFlowTaggingPlan::class.java).toInstance(TaggingPlanSet)
        bind(SettingsTaggingPlan::class.java).toInstance(TaggingPlanSet)
        bind(ProfileTaggingPlan::class.java).toInstance(TaggingPlanSet)
        bind(TcfTaggingPlan::class.java).toInstance(TaggingPlanSet)
        bind(DeepLinkTaggingPlan::class.java).toInstance(TaggingPlanSet)
        bind(PlayerLiveTaggingPlan::class.java).toInstance(TaggingPlanSet)
        bind(PlayerReplayTaggingPlan::class.java).toInstance(TaggingPlanSet)
        bind(PlayerAdTaggingPlan::class.java).toInstance(TaggingPlanSet)
        // FlashMessageTaggingPlan comes from the flashmessage package rather than
        // analytics.feature, yet it resolves to the same object.
        bind(FlashMessageTaggingPlan::class.java).toInstance(TaggingPlanSet)
    }
}
