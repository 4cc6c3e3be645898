package feedback

import com.obnomex.feature.feedback.presentation.FeedbackEntry
import feedbackui.FeedbackFragment

/**
 * Builds the screen of a feedback entry; null when the entry has no screen
 * (DefaultFeedbackFragmentFactory implements it).
 */
interface FeedbackFragmentFactory {
    fun createFragment(feedbackEntry: FeedbackEntry): FeedbackFragment?
}
