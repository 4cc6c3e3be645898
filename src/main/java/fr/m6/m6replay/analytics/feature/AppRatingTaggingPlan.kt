package fr.m6.m6replay.analytics.feature

import fr.m6.m6replay.analytics.TaggingPlanMarker

/**
 * Each rating prompt button has its own method with no arguments.
 */
interface AppRatingTaggingPlan : TaggingPlanMarker {
    fun reportAppRatingLikeClick()
    fun reportAppRatingDislikeClick()
    fun reportAppRatingStoreClick()
    fun reportAppRatingMailSupportClick()
}
