package com.obnomex.shared.mobile.feature.layout.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.obnomex.component.layout.domain.core.model.Action
import com.obnomex.component.layout.domain.core.model.Icon
import com.obnomex.tornado.drawable.IconsHelper
import di.ToothpickModules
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
        // Injection happens here, before onViewCreated reads iconsHelper.
        Toothpick.inject(this, ToothpickModules.getScope(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws when the arguments or EXTRA_CONTENT are missing, so this fragment must always be
        // given a Content bundle.
        val content = arguments?.let { AndroidUtils.getParcelableCompat(it, EXTRA_CONTENT, Content::class.java) }
            ?: throw IllegalArgumentException("Content must be provided")

        alertView?.title = content.title
        alertView?.message = content.message
        alertView?.extraDetails = content.extraDetails
        val icon = content.icon?.let { IconRefSource(IconRefMapper.map(it)) }
        alertView?.setIcon(
            iconsHelper,
            icon,
            null
        )
        alertView?.backgroundImageUri =
            content.backgroundImageKey?.let { AndroidUtils.buildImageUri(ImageProfile.BACKGROUND, it) }

        // Without a primary action, nothing is observed and the primary button gets no click
        // listener.
        content.primaryAction?.let { primaryAction ->
            lifecycleScope.launch {
                observePrimaryAction(primaryAction)
            }

            alertView?.setPrimaryActionClickListener {
                onPrimaryActionClick(primaryAction)
            }
        }
        // The dismiss action is always shown, and its label must be a string resource.
        val dismissLabel = getString(content.dismissActionLabelResId)
        alertView?.setSecondaryAction(dismissLabel, null, null)
        alertView?.setSecondaryActionClickListener {
            dismiss()
        }
    }

    companion object {
        const val EXTRA_CONTENT = "EXTRA_CONTENT"

        /**
         * Private, so the payload type cannot be referenced outside this fragment.
         */
        @kotlinx.parcelize.Parcelize
        private data class Content(
            val title: String?,
            val message: String?,
            val extraDetails: String?,
            val icon: Icon?,
            val backgroundImageKey: String?,
            val primaryAction: Action?,
            @StringRes val dismissActionLabelResId: Int
        ) : Parcelable
    }
}
