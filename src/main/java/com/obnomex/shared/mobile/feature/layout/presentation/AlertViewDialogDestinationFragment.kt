/*
 * Shows an alert dialog built from a parcelable Content kept in the fragment arguments.
 * newInstance writes those arguments. onCreate injects through a fragment-scoped Toothpick scope.
 * onViewCreated then reads Content and fills the base class's alertView with text, icon,
 * background and buttons. A primary action, when present, is both observed in a coroutine and
 * bound to the primary button, while the secondary button always dismisses.
 */
package com.obnomex.shared.mobile.feature.layout.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.obnomex.component.layout.domain.core.model.Action
import com.obnomex.component.layout.domain.core.model.Icon
import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.utils.toothpick.openFragmentScope
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import hu.welnovik.android.rtlmost.R
import dialog.BaseAlertViewDialogFragment
import icon.IconRefMapper
import iconsource.IconRefSource
import image.ImageProfile
import kotlinx.coroutines.launch
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import util.AndroidUtils

class AlertViewDialogDestinationFragment : BaseAlertViewDialogFragment() {

    val iconsHelper: IconsHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onViewCreated reads iconsHelper, so this injection has to run before it.
        Toothpick.inject(this, openFragmentScope(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing Content both throw, so the fragment must be built by
        // newInstance or given a bundle holding Content under EXTRA_CONTENT.
        val content = arguments?.let { BundleCompat.getParcelable(it, EXTRA_CONTENT, Content::class.java) }
            ?: throw IllegalArgumentException("Content must be provided")

        alertView?.setTitle(content.title)
        alertView?.setMessage(content.message)
        alertView?.extraDetails = content.extraDetails
        // With no icon, null reaches setIcon.
        val icon = content.icon?.let { IconRefSource(IconRefMapper.map(it)) }
        alertView?.setIcon(
            iconsHelper,
            icon,
            null
        )
        // A null key leaves backgroundImageUri null.
        alertView?.backgroundImageUri =
            content.backgroundImageKey?.let { AndroidUtils.buildImageUri(ImageProfile.BACKGROUND, it) }

        // Without a primary action, neither the coroutine nor the primary click listener is set
        // up. The coroutine runs in the fragment's lifecycleScope.
        content.primaryAction?.let { primaryAction ->
            lifecycleScope.launch {
                observePrimaryAction(primaryAction)
            }

            alertView?.setPrimaryActionClickListener {
                onPrimaryActionClick(primaryAction)
            }
        }
        // The dismiss action is always shown: its given label, else the string resource.
        val dismissLabel = content.dismissActionLabel ?: getString(content.dismissActionLabelResId)
        alertView?.setSecondaryAction(dismissLabel, null, null)
        alertView?.setSecondaryActionClickListener {
            dismiss()
        }
    }

    companion object {
        const val EXTRA_CONTENT = "EXTRA_CONTENT"

        /**
         * An alert asked for by a web page: the confirm button (titled [buttonTitle]) is the primary
         * action, whose target is the page's [jsCallback]; the cancel button dismisses. All fields
         * also stay in the arguments under their names, which the primary action hands on.
         */
        fun newInstance(
            jsCallback: String?,
            buttonTitle: String?,
            buttonType: String?,
            cancelTitle: String?,
            cancelType: String?,
            versionPrefix: String?
        ) = AlertViewDialogDestinationFragment().apply {
            // Title, message, details, icon and background are always null here. For example,
            // buttonTitle "OK" with jsCallback null gives Action("OK", null, Target.Url(""),
            // null); a null buttonTitle gives no primary action. A null cancelTitle falls back to
            // R.string.all_cancel. Nothing in this class reads buttonType, cancelType or
            // versionPrefix.
            arguments = bundleOf(
                EXTRA_CONTENT to Content(
                    title = null, message = null, extraDetails = null, icon = null, backgroundImageKey = null,
                    primaryAction = buttonTitle?.let { Action(it, null, Target.Url(jsCallback.orEmpty()), null) },
                    dismissActionLabelResId = R.string.all_cancel,
                    dismissActionLabel = cancelTitle
                ),
                "jsCallback" to jsCallback, "buttonTitle" to buttonTitle, "buttonType" to buttonType,
                "cancelTitle" to cancelTitle, "cancelType" to cancelType, "versionPrefix" to versionPrefix
            )
        }

        /**
         * Parcelize makes Content Parcelable so it can travel in the arguments bundle. Being
         * private, only this companion creates it.
         */
        @kotlinx.parcelize.Parcelize
        private data class Content(
            val title: String?,
            val message: String?,
            val extraDetails: String?,
            val icon: Icon?,
            val backgroundImageKey: String?,
            val primaryAction: Action?,
            @StringRes val dismissActionLabelResId: Int,
            val dismissActionLabel: String? = null
        ) : Parcelable
    }
}
