package com.obnomex.shared.mobile.feature.dallavia

import com.obnomex.feature.feedback.presentation.FeedbackEntry

import feedbackui.FeedbackFragment

import javax.inject.Inject

import feedback.FeedbackFragmentFactory

import featuresuggestion.FeatureSuggestionFragment
import quadero.QuadeRoFragment

class DefaultFeedbackFragmentFactory @Inject constructor(): FeedbackFragmentFactory {
    /**
     * Builds a new fragment on each call. A null result means the entry has no screen. FEEDBACK
     * gets null here and is also rejected by DefaultFeedbackEntryFilter, so keep the two in step.
     */
    override fun createFragment(feedbackEntry: FeedbackEntry): FeedbackFragment? {
        return when(feedbackEntry) {
            FeedbackEntry.FEATURE_SUGGESTION -> FeatureSuggestionFragment()
            FeedbackEntry.ISSUE_REPORTING -> QuadeRoFragment()
            FeedbackEntry.FEEDBACK -> null
        }
    }
}
