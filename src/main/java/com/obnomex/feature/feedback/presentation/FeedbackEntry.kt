package com.obnomex.feature.feedback.presentation

/**
 * Represents all available feedback entries.
 */
enum class FeedbackEntry {
    /**
     * Report an issue.
     */
    ISSUE_REPORTING,

    /**
     * Suggest a feature.
     */
    FEATURE_SUGGESTION,

    /**
     * For everything else, provide generic feedback.
     */
    FEEDBACK
}
