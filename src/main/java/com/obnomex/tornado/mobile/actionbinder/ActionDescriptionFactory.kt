/*
 * Pairs a call-to-action view with one of three injected binders, chosen by action type, to
 * produce an ActionDescription.
 */
package com.obnomex.tornado.mobile.actionbinder

import com.obnomex.tornado.mobile.molecule.calltoaction.CallToActionView

import javax.inject.Inject

import action.ActionBinder
import app.callaction.ActionDescription

class ActionDescriptionFactory @Inject constructor(
    @ActionBinderDefault @JvmField val defaultActionBinder: ActionBinder,
    @ActionBinderLink @JvmField val linkActionBinder: ActionBinder,
    @ActionBinderUnlabel @JvmField val unlabelActionBinder: ActionBinder
) {
    /**
     * Type falls back to DEFAULT when omitted. The when covers every ActionType, so a new enum
     * value needs a new branch here. A null view is passed through unchanged.
     */
    fun createDescription(
        type: ActionType = ActionType.DEFAULT,
        view: CallToActionView?
    ): ActionDescription = when (type) {
        ActionType.DEFAULT -> ActionDescription(view, defaultActionBinder)
        ActionType.LINK -> ActionDescription(view, linkActionBinder)
        ActionType.UNLABEL -> ActionDescription(view, unlabelActionBinder)
    }
}
