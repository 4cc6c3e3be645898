/*
 * Supplies the account information not-authenticated message, reading it from string resources
 * through the injected Context on every access.
 */
package fr.m6.m6replay.feature.accountinformation.presentation

import android.content.Context
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class DefaultAccountInformationResourceProvider @Inject constructor(
    val context: Context
) : AccountInformationResourceProvider {

    override val notAuthenticatedMessage: String
        get() = context.getString(R.string.accountInformation_infoNotAuthenticatedError_message)
}
