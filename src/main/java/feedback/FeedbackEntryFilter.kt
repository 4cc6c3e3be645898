package feedback

import com.obnomex.feature.feedback.presentation.FeedbackEntry

/**
 * Tells which feedback entries the menus offer (DefaultFeedbackEntryFilter implements it).
 */
interface FeedbackEntryFilter {
    fun isEntryEnabled(feedbackEntry: FeedbackEntry): Boolean
}
