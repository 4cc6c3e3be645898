package app.di

import app.tracking2.LayoutListener
import fr.m6.m6replay.analytics.gemiusaudience.GemiusAudienceTaggingPlan
import toothpick.config.Module

/**
 * Analytics: layout events go to the Gemius audience tagging plan.
 */
class AnalyticsModule : Module() {
    init {
        bind(LayoutListener::class.java).to(GemiusAudienceTaggingPlan::class.java).singleton()
        bind(fr.m6.m6replay.provider.OrientationProvider::class.java).to(fr.m6.m6replay.provider.AndroidOrientationProvider::class.java)
    }
}
