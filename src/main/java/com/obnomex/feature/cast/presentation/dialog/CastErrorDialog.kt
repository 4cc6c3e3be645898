package com.obnomex.feature.cast.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import hu.welnovik.android.rtlmost.R
import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.feature.cast.domain.core.CastabilityErrorType
import com.obnomex.feature.cast.domain.dialog.Content
import com.obnomex.feature.cast.domain.dialog.NoContent
import com.obnomex.tornado.drawable.IconsHelper
import cj.CastErrorViews
import kotlinx.coroutines.launch
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider
import u4.BundleUtils
import x90.ToothpickModules

internal class CastErrorDialog: CastDialogChild() {

    /**
     * Filled when Toothpick.inject runs in onCreate, so it is set before onCreateView uses it.
     */
    private val iconsHelper by EagerDelegateProvider(IconsHelper::class.java)

    private var errorType: CastabilityErrorType = CastabilityErrorType.Generic
    private var originalTarget: Target? = null
    private lateinit var castableContent: Content

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Toothpick.inject(this, ToothpickModules.getScope(this))

        val bundle = requireArguments()
        // Error type and content are required arguments, and the !! throws if either is missing.
        // The original target may be absent.
        errorType = BundleUtils.getParcelableCompat(bundle, ARG_ERROR_TYPE, CastabilityErrorType::class.java)!!
        castableContent = BundleUtils.getParcelableCompat(bundle, ARG_CASTABLE_CONTENT, Content::class.java)!!
        originalTarget = BundleUtils.getParcelableCompat(bundle, ARG_ORIGINAL_TARGET, Target::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.cast_layout_error_dialog_fragment, container, false)
        val views = CastErrorViews(rootView)

        // Only the rating-advisory error has a title. Every other type passes null.
        val title = when (errorType) {
            is CastabilityErrorType.ContentRatingAdvisory -> getString(R.string.contentRatingAdvisoryLock_continue_title)
            else -> null
        }
        views.alertView.setTitle(title)

        // Shadowing the property with a local val lets smart casts reach subtype fields such as
        // nextProgramAirDate and ratingValue.
        val message = when (val errorType = errorType) {
            is CastabilityErrorType.Geolocation -> getString(R.string.player_geoloc_error)
            is CastabilityErrorType.Live -> {
                val nextProgramAirDate = errorType.nextProgramAirDate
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

        // The primary action is cancel for rating advisory and privacy settings for consent.
        // Otherwise it is retry, set only when there is content to retry. With NoContent there is
        // no primary action.
        if (errorType is CastabilityErrorType.ContentRatingAdvisory) {
            views.alertView.setPrimaryActionText(getString(R.string.contentRatingAdvisoryLock_cancel_action), null, null)
            views.alertView.setPrimaryActionClickListener { handlePrimaryActionClicked() }
        } else if (errorType is CastabilityErrorType.AdvertisingConsent) {
            views.alertView.setPrimaryActionText(getString(R.string.accountConsentLock_privacySettings_action), null, null)
            views.alertView.setPrimaryActionClickListener { handlePrimaryActionClicked() }
        } else if (castableContent !is NoContent) {
            views.alertView.setPrimaryActionText(getString(R.string.all_retry), null, null)
            views.alertView.setPrimaryActionClickListener { handlePrimaryActionClicked() }
        }

        // Only rating advisory offers continue as the secondary action. Every other error offers
        // ignore, which closes the dialog.
        if (errorType is CastabilityErrorType.ContentRatingAdvisory) {
            views.alertView.setSecondaryActionText(getString(R.string.contentRatingAdvisoryLock_continue_action), null, null)
            views.alertView.setSecondaryActionClickListener { handleSecondaryActionClicked() }
        } else {
            views.alertView.setSecondaryActionText(getString(R.string.cast_ignore_action), null, null)
            views.alertView.setSecondaryActionClickListener { handleCloseClicked() }
        }

        // The icon is set after the view is returned, and lifecycleScope cancels this if the
        // dialog is destroyed first.
        lifecycleScope.launch {
            views.alertView.setIcon(iconsHelper.getErrorIcon())
        }

        return rootView
    }

    companion object {
        private const val ARG_ERROR_TYPE = "ARG_ERROR_TYPE"
        private const val ARG_CASTABLE_CONTENT = "ARG_CASTABLE_CONTENT"
        private const val ARG_ORIGINAL_TARGET = "ARG_ORIGINAL_TARGET"
    }
}
