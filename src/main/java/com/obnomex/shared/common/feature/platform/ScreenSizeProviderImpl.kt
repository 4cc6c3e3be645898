/*
 * Exposes the display's pixel height and width from the Context's display metrics, captured once
 * at construction and never updated afterwards.
 */
package com.obnomex.shared.common.feature.platform

import android.content.Context
import device.SendWhenReady
import javax.inject.Inject

class ScreenSizeProviderImpl @Inject constructor(context: Context) : SendWhenReady {
    override val height: Int = context.resources.displayMetrics.heightPixels
    override val width: Int = context.resources.displayMetrics.widthPixels
}
