/*
 * Binds an unlabeled call-to-action using the same shared ActionBinder routines as
 * DefaultActionLinkBinder, including link-style content binding.
 */
package com.obnomex.tornado.mobile.actionbinder

import com.obnomex.tornado.mobile.molecule.calltoaction.CallToActionView

import calltoaction.CallToActionHelper

import javax.inject.Inject

import action.ActionBinder

import actionmodel.ActionContent
import actionmodel.ActionLabel
import app.cards.CardAction.Download as DownloadActionViewState

open class DefaultUnlabelActionBinder @Inject constructor() :
    ActionBinder() {

    final override fun bindLabel(callToActionView: CallToActionView, actionLabel: ActionLabel?) {
        ActionBinder.applyLabel(callToActionView, actionLabel)
    }

    /**
     * Unlike the label and content overrides, this one is not final, so a subclass may replace
     * only the helper binding.
     */
    override fun bindHelper(callToActionHelper: CallToActionHelper, actionState: DownloadActionViewState?) {
        ActionBinder.applyHelper(callToActionHelper, actionState)
    }

    public final override fun bindContent(callToActionView: CallToActionView, actionContent: ActionContent?) {
        ActionBinder.applyLinkContent(callToActionView, actionContent)
    }
}
