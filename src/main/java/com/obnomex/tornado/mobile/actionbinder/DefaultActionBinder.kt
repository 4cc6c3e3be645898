/*
 * Binds the standard call-to-action. Label and helper rendering go to shared ActionBinder
 * routines. Content binding is done here: it sets the icon, text and accessibility description,
 * and hides the view unless it has both text and an icon.
 */
package com.obnomex.tornado.mobile.actionbinder

import android.view.View

import com.obnomex.tornado.mobile.molecule.calltoaction.CallToActionView

import calltoaction.CallToActionHelper
import calltoaction.CallToActionIcon

import javax.inject.Inject

import action.ActionBinder

import actionmodel.ActionContent
import actionmodel.ActionLabel
import app.cards.CardAction.Download as DownloadActionViewState

open class DefaultActionBinder @Inject constructor() :
    ActionBinder() {

    final override fun bindLabel(callToActionView: CallToActionView, actionLabel: ActionLabel?) {
        ActionBinder.applyLabel(callToActionView, actionLabel)
    }

    final override fun bindHelper(callToActionHelper: CallToActionHelper, actionState: DownloadActionViewState?) {
        ActionBinder.applyHelper(callToActionHelper, actionState)
    }

    public final override fun bindContent(callToActionView: CallToActionView, actionContent: ActionContent?) {
        val icon = actionContent?.icon
        val label = actionContent?.label

        // Visible only when both a non-empty label and an icon are present
        val shouldAddIcon = label?.isNotEmpty() == true && icon != null
        callToActionView.run {
            visibility = if (shouldAddIcon) View.VISIBLE else View.GONE

            // Icon and text are assigned even when the view is hidden, and both become null when
            // content is missing. For example, a label "Get" with no icon leaves the view GONE
            // with its text still set to "Get".
            setIcon(icon?.let {
                CallToActionIcon(
                    icon = it
                )
            })
            text = actionContent?.label
            contentDescription = actionContent?.description
        }
    }
}
