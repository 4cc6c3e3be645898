package fr.m6.m6replay.feature.settings.accountdevicesmanagement

import android.content.Context
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

/**
 * Every getter reads its string from the context on each call, so text follows the context's
 * current configuration.
 */
class DefaultPairingTokenSubmissionResourceProvider @Inject constructor(
    private val context: Context
) : PairingTokenSubmissionResourceProvider {
    override fun getPairingTitle(): String = context.getString(R.string.accountDevicesManagement_devicePair_title)

    override fun getPairingMessage(): String = context.getString(R.string.accountDevicesManagement_devicePair_message)

    override fun getPairingAction(): String = context.getString(R.string.accountDevicesManagement_devicePair_action)

    override fun getDevicesLimitReachedError(): String = context
        .getString(R.string.accountDevicesManagement_devicesLimitReached_error)

    /**
     * The error mapper also uses this message for failures that are not a recognised
     * PairingException.
     */
    override fun getGenericError(): String = context.getString(R.string.accountDevicesManagement_generic_error)

    override fun getNotAuthenticatedError(): String =
        context.getString(R.string.accountDevicesManagement_notAuthenticated_error)

    override fun getInvalidCodeError(): String = context.getString(R.string.accountDevicesManagement_invalidCode_error)

    override fun getCodeAlreadyUsedError(): String =
        context.getString(R.string.accountDevicesManagement_codeAlreadyUsed_error)
}
