package com.obnomex.feature.apprating.domain

class AppRatingTaggingPlan {
    /**
     * Same names as presentation AppRatingSolution but in reverse order, so ordinals differ.
     */
    enum class AppRatingSolution {
        BEDROCK,

        /**
         * App Rating managed by Google
         */
        GOOGLE
    }
}
