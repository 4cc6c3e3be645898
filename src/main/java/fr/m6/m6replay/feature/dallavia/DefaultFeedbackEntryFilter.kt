/*
 * Decides which feedback entries are offered: feature suggestion and issue reporting are shown,
 * plain feedback is hidden.
 */
package fr.m6.m6replay.feature.dallavia

import feedback.FeedbackEntryFilter
import feedback.FeedbackType
import javax.inject.Inject

class DefaultFeedbackEntryFilter @Inject constructor() : FeedbackEntryFilter {
    override fun shouldShow(feedbackEntry: FeedbackType): Boolean {
        // The when has no else, so every new FeedbackType must get a branch here.
        return when(feedbackEntry) {
            FeedbackType.FEEDBACK -> false
            FeedbackType.FEATURE_SUGGESTION, FeedbackType.ISSUE_REPORTING -> true
        }
    }
}
