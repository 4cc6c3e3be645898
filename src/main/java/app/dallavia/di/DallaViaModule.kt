/*
 * Toothpick module that binds the feedback entry filter and feedback fragment factory interfaces
 * to their default implementations, so injecting either interface yields the default class.
 */
package app.dallavia.di

import feedback.FeedbackEntryFilter
import feedback.FeedbackFragmentFactory
import com.obnomex.shared.mobile.feature.dallavia.DefaultFeedbackEntryFilter
import com.obnomex.shared.mobile.feature.dallavia.DefaultFeedbackFragmentFactory
import toothpick.config.Module

class DallaViaModule : Module() {

    init {
        bind(FeedbackEntryFilter::class.java).to(DefaultFeedbackEntryFilter::class.java)
        bind(FeedbackFragmentFactory::class.java).to(DefaultFeedbackFragmentFactory::class.java)
    }
}
