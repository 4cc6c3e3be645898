package feedback

import androidx.fragment.app.Fragment
import com.obnomex.feature.feedback.presentation.FeedbackEntry

/**
 * Builds the screen of a feedback entry; null when the entry has no screen
 * (DefaultFeedbackFragmentFactory implements it).
 */
interface FeedbackFragmentFactory {
    fun create(feedbackEntry: FeedbackEntry): Fragment?
}
