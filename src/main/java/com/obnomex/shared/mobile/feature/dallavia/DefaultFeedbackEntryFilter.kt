/*
 * Decides which feedback entries are offered: feature suggestions and issue reports are enabled,
 * and plain feedback is not.
 */
package com.obnomex.shared.mobile.feature.dallavia

import com.obnomex.feature.feedback.presentation.FeedbackEntry

import javax.inject.Inject

import feedback.FeedbackEntryFilter

class DefaultFeedbackEntryFilter @Inject constructor(): FeedbackEntryFilter {
    override fun isEntryEnabled(feedbackEntry: FeedbackEntry): Boolean {
        // With no else branch, this when must list every FeedbackEntry case, so adding a case
        // stops compilation until it is handled here.
        return when(feedbackEntry) {
            FeedbackEntry.FEATURE_SUGGESTION,
            FeedbackEntry.ISSUE_REPORTING -> true
            FeedbackEntry.FEEDBACK -> false
        }
    }
}
