/*
 * Holds a mutable cold-start flag, which starts as true, alongside the injected context.
 */
package com.obnomex.utils.core

import android.content.Context
import app.ui2.Indexed as PreferencesColdStartHandler
import javax.inject.Inject

class PreferencesColdStartHandlerImpl @Inject constructor(@JvmField val context: Context) : PreferencesColdStartHandler {
    @JvmField
    var coldStart = true
}
