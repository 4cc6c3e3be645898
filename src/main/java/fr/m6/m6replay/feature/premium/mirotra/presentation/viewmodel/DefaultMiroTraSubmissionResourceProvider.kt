/*
 * Supplies the texts of the submission screen from string resources of the given context,
 * resolving them again on every property read. Only the subtitle combines two resources; the
 * others are plain lookups.
 */
package fr.m6.m6replay.feature.premium.mirotra.presentation.viewmodel

import android.content.Context
import hu.welnovik.android.rtlmost.R

/**
 * Default implementation of [SubmissionState] backed by string resources.
 *
 * @param context The context.
 */
class DefaultMiroTraSubmissionResourceProvider(
        private val context: Context
) : SubmissionState {
    /**
     * The format placeholder is filled with the app display name in upper case; uppercase() uses
     * the root locale, so a name like "Abc" always becomes "ABC" whatever the device language.
     */
    override val subtitle: String
        get() = context.resources.getString(R.string.miroTraSubmission_header_subtitle, context.getString(R.string.all_appDisplayName).uppercase())

    override val expiredCouponError: String
        get() = context.getString(R.string.miroTraSubmission_expiredCoupon_error)

    override val invalidCouponError: String
        get() = context.getString(R.string.miroTraSubmission_invalidCoupon_error)

    override val submitAction: String
        get() = context.getString(R.string.miroTraSubmission_submit_action)

    override val genericError: String
        get() = context.getString(R.string.miroTraSubmission_generic_error)

    override val alreadyUsedCouponError: String
        get() = context.getString(R.string.miroTraSubmission_alreadyUsedCoupon_error)

    /**
     * Shares its resource with notFoundErrorMessage of the offer provider.
     */
    override val notFoundError: String
        get() = context.getString(R.string.miroTraOffer_notFound_error)

    override val title: String
        get() = context.getString(R.string.miroTraSubmission_header_title)
}
