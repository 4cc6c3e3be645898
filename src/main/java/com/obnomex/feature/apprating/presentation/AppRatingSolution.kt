package com.obnomex.feature.apprating.presentation

/**
 * Shares names with AppRatingTaggingPlan.AppRatingSolution, but GOOGLE comes first, so ordinals
 * differ.
 */
enum class AppRatingSolution {
    /**
     * App Rating managed by Google
     */
    GOOGLE,

    BEDROCK
}
