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

    /**
     * What the rating prompt's eligibility was decided on (read and written by its JSON adapter).
     */
    data class AppRatingEligibilityParams(
        val coldStartNumber: Int,
        val requiredColdStartNumber: Int,
        val hasEnoughColdStarts: Boolean,
        val lastRequestTime: Long,
        val timeBeforeAskingAgainInMillis: Long,
        val hasEnoughTimePast: Boolean
    )
}
