/*
 * Shows a cast error inside the cast dialog as an alert whose title, message and buttons depend on
 * the error type. newInstance packs the error type, the content being cast and an optional
 * original target into the arguments, and onCreate unpacks them before onCreateView builds the
 * AlertView. The primary button cancels for a rating advisory, opens consent settings for
 * advertising consent, or otherwise retries by reopening CastDialog for the same content. The
 * secondary button continues to the original target for a rating advisory; for every other type it
 * dismisses the parent dialog.
 */
package com.obnomex.feature.cast.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import hu.welnovik.android.rtlmost.R
import app.resources4.ViewIds
import com.obnomex.component.layout.model.Target
import com.obnomex.feature.cast.domain.core.CastabilityErrorType
import com.obnomex.feature.cast.domain.dialog.Content
import com.obnomex.feature.cast.domain.dialog.NoContent
import androidx.core.os.BundleCompat
import com.obnomex.feature.cast.domain.dialog.CastableReplay
import com.obnomex.tornado.widget.AlertView
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import toothpick.ktp.delegate.EagerDelegateProvider

internal class CastErrorDialog: CastDialogChild() {

    /**
     * Filled when Toothpick.inject runs in CastDialogChild.onCreate, so it is set before
     * onCreateView uses it.
     */
    private val iconsHelper by EagerDelegateProvider(IconsHelper::class.java)

    /**
     * Stays Generic only until onCreate replaces it with the required argument.
     */
    private var errorType: CastabilityErrorType = CastabilityErrorType.Generic
    /**
     * Null when no target was passed, in which case continuing past a rating advisory just
     * dismisses.
     */
    private var originalTarget: Target? = null
    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var castableContent: Content

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = requireArguments()
        // newInstance always writes the error type and content, so a missing one throws here via
        // !!. The target is optional and may stay null.
        errorType = BundleCompat.getParcelable(bundle, ARG_ERROR_TYPE, CastabilityErrorType::class.java)!!
        castableContent = BundleCompat.getParcelable(bundle, ARG_CASTABLE_CONTENT, Content::class.java)!!
        originalTarget = BundleCompat.getParcelable(bundle, ARG_ORIGINAL_TARGET, Target::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.cast_layout_error_dialog_fragment, container, false)
        val views = AlertViewHolder(rootView)

        // Only the rating advisory gets a title; every other type passes null.
        val title = when (errorType) {
            is CastabilityErrorType.ContentRatingAdvisory -> getString(R.string.contentRatingAdvisoryLock_continue_title)
            else -> null
        }
        views.alertView.setTitle(title)

        // The local errorType shadows the mutable property so the when can smart-cast it to each
        // subtype and read that subtype's fields.
        val message = when (val errorType = errorType) {
            is CastabilityErrorType.Geolocation -> getString(R.string.player_geoloc_error)
            is CastabilityErrorType.Live -> {
                val nextProgramAirDate = errorType.nextProgramAirDate
                // For example, a Live error with a next air date puts that date into the message;
                // without one it shows the not-airing message.
                if (nextProgramAirDate != null) {
                    getString(
                        R.string.live_error_nextProgramAirDate_message,
                        nextProgramAirDate
                    )
                } else {
                    getString(R.string.live_error_unavailableNotAiring_message)
                }
            }
            is CastabilityErrorType.ContentRating -> getString(R.string.contentRating_error_message, errorType.ratingSystem, errorType.ratingValue)
            is CastabilityErrorType.ContentRatingAdvisory -> getString(R.string.contentRatingAdvisoryLock_continue_message)
            is CastabilityErrorType.NorreMex -> getString(R.string.norreMex_error_message)
            is CastabilityErrorType.AdvertisingConsent -> getString(R.string.accountConsentLock_privacySettings_message)
            else -> getString(R.string.cast_notCastableGenericError_message)
        }
        views.alertView.setMessage(message)

        // When the error is neither advisory nor consent and the content is NoContent, no primary
        // button is set, so only the secondary action is offered.
        if (errorType is CastabilityErrorType.ContentRatingAdvisory) {
            views.alertView.setPrimaryAction(getString(R.string.contentRatingAdvisoryLock_cancel_action), null, null)
            views.alertView.setPrimaryActionClickListener { handlePrimaryActionClicked() }
        } else if (errorType is CastabilityErrorType.AdvertisingConsent) {
            views.alertView.setPrimaryAction(getString(R.string.accountConsentLock_privacySettings_action), null, null)
            views.alertView.setPrimaryActionClickListener { handlePrimaryActionClicked() }
        } else if (castableContent !is NoContent) {
            views.alertView.setPrimaryAction(getString(R.string.all_retry), null, null)
            views.alertView.setPrimaryActionClickListener { handlePrimaryActionClicked() }
        }

        // A secondary button is set in every case: continue for the advisory, ignore for all
        // others.
        if (errorType is CastabilityErrorType.ContentRatingAdvisory) {
            views.alertView.setSecondaryAction(getString(R.string.contentRatingAdvisoryLock_continue_action), null, null)
            views.alertView.setSecondaryActionClickListener { handleSecondaryActionClicked() }
        } else {
            views.alertView.setSecondaryAction(getString(R.string.cast_ignore_action), null, null)
            views.alertView.setSecondaryActionClickListener { handleCloseClicked() }
        }

        // Only replay content whose video item's action has an icon shows one, in the white
        // service variant.
        (castableContent as? CastableReplay)?.videoItem?.action?.icon?.let { icon ->
            views.alertView.setIconDrawable(iconsHelper.loadDrawable(requireContext(), icon, ServiceIconType.WHITE))
        }

        return rootView
    }

    // Cancel for the rating advisory, the consent settings for advertising consent, else retry,
    // which opens the cast dialog again for the same content.
    private fun handlePrimaryActionClicked() {
        when (errorType) {
            is CastabilityErrorType.ContentRatingAdvisory -> dismissParent()
            is CastabilityErrorType.AdvertisingConsent ->
                navigateToTarget(Target.App.DeviceConsentManagement(castableContent.section))
            else -> {
                // The content and the grandparent's fragment manager are read before
                // dismissParent. With no parent or no fragment manager, the dialog just closes
                // without reopening.
                val content = castableContent
                val fragmentManager = parentFragment?.parentFragmentManager
                dismissParent()
                fragmentManager?.let {
                    // The retry shows a fresh CastDialog rebuilt from the section, entity type and
                    // entity id, tagged with CastDialog's canonical class name.
                    CastDialog.getInstance(content.section, content.entityType, content.entityId)
                        .show(it, CastDialog::class.java.canonicalName)
                }
            }
        }
    }

    // Continue past the rating advisory goes on to the original target.
    private fun handleSecondaryActionClicked() {
        // With no original target, this falls back to closing the parent.
        originalTarget?.let { navigateToTarget(it) } ?: dismissParent()
    }

    private fun handleCloseClicked() {
        dismissParent()
    }

    /**
     * The layout must contain alertView_errorView; otherwise assigning the lookup result to the
     * non-null field throws.
     */
    private class AlertViewHolder(rootView: View) {
        val alertView: AlertView = rootView.findViewById(ViewIds.alertView_errorView)
    }

    companion object {
        private const val ARG_ERROR_TYPE = "ARG_ERROR_TYPE"
        private const val ARG_CASTABLE_CONTENT = "ARG_CASTABLE_CONTENT"
        private const val ARG_ORIGINAL_TARGET = "ARG_ORIGINAL_TARGET"

        /**
         * With the defaults (NoContent, no target), most error types only offer ignore. The keys
         * must match the ones read in onCreate.
         */
        fun newInstance(errorType: CastabilityErrorType, castableContent: Content = NoContent, target: Target? = null) =
            CastErrorDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ERROR_TYPE, errorType)
                    putParcelable(ARG_CASTABLE_CONTENT, castableContent)
                    // A null target is stored as is and read back as null in onCreate.
                    putParcelable(ARG_ORIGINAL_TARGET, target)
                }
            }
    }
}
