/*
 * Shows the Play in-app review dialog. requestReview asks ReviewManager for a review flow and,
 * once that asynchronous request succeeds, launches it on the fragment's activity.
 */
package com.obnomex.plugin.apprating.google

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.obnomex.plugin.apprating.presentation.AppRatingFlow
import com.obnomex.feature.apprating.domain.AppRatingTaggingPlan
import javax.inject.Inject

/**
 * Display the Google Play Dialog.
 */
class GoogleAppRatingFlow @Inject constructor(
    context: Context,
    private val appRatingTaggingPlan: AppRatingTaggingPlan,
) : AppRatingFlow {

    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context)

    override fun requestReview(parentFragment: Fragment) {
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            val activity = parentFragment.activity ?: return@addOnCompleteListener
            if (task.isSuccessful) {
                reviewManager.launchReviewFlow(activity, task.result)
            }
        }
    }

}
