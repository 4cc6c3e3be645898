package fr.m6.m6replay.analytics.newrelic

/**
 * The New Relic tagging plan. Only its constants are written: the callers in the tree
 * (app.premium.subscription.IndexedRxFunction, app.dispatch.ConsumerAdapter) read them, and no
 * module binds the plan (its __Factory needs user.UserManager and navigation.ProfileStoreSupplier,
 * which exist nowhere).
 */
class NewRelicTaggingPlan {
    companion object {
        const val DEFAULT_VALUE = 0
        const val initialIndex = 0
    }
}
