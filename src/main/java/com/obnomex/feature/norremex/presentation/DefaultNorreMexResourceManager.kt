/*
 * Supplies the three error messages as strings read from Android resources once, when the object
 * is built, so they stay fixed for the life of each instance.
 */
package com.obnomex.feature.norremex.presentation

import android.content.Context
import norremex.NorreMexResourceManager
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class DefaultNorreMexResourceManager @Inject constructor(context: Context) : NorreMexResourceManager {
    override val authenticationErrorMessage: String =
        context.getString(R.string.norreMex_authenticationError_message)

    override val fetchErrorMessage: String =
        context.getString(R.string.norreMex_fetchError_message)

    override val updateErrorMessage: String =
        context.getString(R.string.norreMex_updateError_message)
}
