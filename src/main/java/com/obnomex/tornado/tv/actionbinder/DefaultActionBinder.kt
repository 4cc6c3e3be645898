/*
 * An injectable binder that takes all of its behavior from the base action binder.
 */
package com.obnomex.tornado.tv.actionbinder

import app.callaction.BaseActionBinder as ActionBinder
import javax.inject.Inject

class DefaultActionBinder @Inject constructor() : ActionBinder()
