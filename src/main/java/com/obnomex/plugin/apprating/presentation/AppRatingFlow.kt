package com.obnomex.plugin.apprating.presentation

import androidx.fragment.app.Fragment

/**
 * Asks the user to rate the app, over the given fragment; the config picks which flow is used.
 */
interface AppRatingFlow {
    fun requestReview(parentFragment: Fragment)
}
