/*
 * Maps each feedback entry to the fragment that shows it: a DallaViaFragment for feature
 * suggestions, a QuadeRoDialogFragment for issue reports, and none for plain feedback.
 */
package com.obnomex.shared.mobile.feature.dallavia

import com.obnomex.feature.feedback.presentation.FeedbackEntry

import feedbackui.FeedbackFragment

import javax.inject.Inject

import feedback.FeedbackFragmentFactory

import app.dallavia.ui.DallaViaFragment
import app.quadero.QuadeRoDialogFragment

class DefaultFeedbackFragmentFactory @Inject constructor(): FeedbackFragmentFactory {
    override fun createFragment(feedbackEntry: FeedbackEntry): FeedbackFragment? {
        return when(feedbackEntry) {
            FeedbackEntry.FEATURE_SUGGESTION -> DallaViaFragment()
            FeedbackEntry.ISSUE_REPORTING -> QuadeRoDialogFragment()
            // Callers must handle null here. FEEDBACK is also the one entry that
            // DefaultFeedbackEntryFilter disables.
            FeedbackEntry.FEEDBACK -> null
        }
    }
}
