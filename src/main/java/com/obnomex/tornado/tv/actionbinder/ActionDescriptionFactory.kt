/*
 * Declares a class that is built by injection from an action binder.
 */
package com.obnomex.tornado.tv.actionbinder

import app.callaction.BaseActionBinder as ActionBinder
import javax.inject.Inject

class ActionDescriptionFactory @Inject constructor(actionBinder: ActionBinder)
