/*
 * Maps each feedback type to the fragment that handles it: feature suggestions open
 * DallaViaFragment, issue reporting opens QuadeRoDialogFragment, and plain feedback yields null.
 */
package fr.m6.m6replay.feature.dallavia

import androidx.fragment.app.Fragment
import app.dallavia.ui.DallaViaFragment
import feedback.FeedbackFragmentFactory
import feedback.FeedbackType
import app.quadero.QuadeRoDialogFragment
import javax.inject.Inject

class DefaultFeedbackFragmentFactory @Inject constructor() : FeedbackFragmentFactory {
    override fun createFragment(feedbackEntry: FeedbackType): Fragment? {
        return when(feedbackEntry) {
            // Matches the entry filter hiding FEEDBACK; callers must handle the null result.
            FeedbackType.FEEDBACK -> null
            FeedbackType.FEATURE_SUGGESTION -> DallaViaFragment()
            FeedbackType.ISSUE_REPORTING -> QuadeRoDialogFragment()
        }
    }
}
