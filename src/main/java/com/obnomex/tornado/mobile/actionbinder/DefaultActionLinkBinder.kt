/*
 * Binds a link-style call-to-action. Label, helper and content all go to shared ActionBinder
 * routines, with content using the link variant instead of the icon-and-visibility logic in
 * DefaultActionBinder.
 */
package com.obnomex.tornado.mobile.actionbinder

import com.obnomex.tornado.mobile.molecule.calltoaction.CallToActionView

import calltoaction.CallToActionHelper

import javax.inject.Inject

import action.ActionBinder

import actionmodel.ActionContent
import actionmodel.ActionLabel
import app.cards.CardAction.Download as DownloadActionViewState

open class DefaultActionLinkBinder @Inject constructor() :
    ActionBinder() {

    /**
     * All three overrides are final, so subclasses of this open class cannot change any binding
     * step.
     */
    final override fun bindLabel(callToActionView: CallToActionView, actionLabel: ActionLabel?) {
        ActionBinder.applyLabel(callToActionView, actionLabel)
    }

    final override fun bindHelper(callToActionHelper: CallToActionHelper, actionState: DownloadActionViewState?) {
        ActionBinder.applyHelper(callToActionHelper, actionState)
    }

    public final override fun bindContent(callToActionView: CallToActionView, actionContent: ActionContent?) {
        ActionBinder.applyLinkContent(callToActionView, actionContent)
    }
}
