package app.di

import app.tracking2.ErrorListener
import fr.m6.m6replay.analytics.CrashlyticsTaggingPlan
import toothpick.config.Module

/**
 * Tracking: errors are reported through the crash reporting tagging plan.
 */
class TrackingModule : Module() {
    init {
        bind(ErrorListener::class.java).to(CrashlyticsTaggingPlan::class.java).singleton()
    }
}
