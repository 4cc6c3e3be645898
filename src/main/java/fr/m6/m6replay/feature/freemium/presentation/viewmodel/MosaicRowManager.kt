/*
 * Assigns a row to each mosaic image index. On tablets every index goes to row 1. On phones, 0–1
 * go to row 0, 2–4 to row 1, 5–6 to row 2, 7–9 to row 3, and the rest to row 4.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import fr.m6.m6replay.helper.MosaicBitmapHelper
import fr.m6.m6replay.manager.AppManager

object MosaicRowManager : MosaicBitmapHelper.RowManager {
    override fun getRow(imageIndex: Int): Int {
        return if (AppManager.getInstance().isTablet) {
            1
        } else {
            when {
                imageIndex < 2 -> 0
                imageIndex < 5 -> 1
                imageIndex < 7 -> 2
                imageIndex < 10 -> 3
                else -> 4
            }
        }
    }
}
