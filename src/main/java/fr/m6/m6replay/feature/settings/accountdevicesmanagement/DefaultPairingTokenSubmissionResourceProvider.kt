/*
 * Supplies the texts and the success result used by the pairing form and its code validation. Each
 * text getter looks up a localized string resource from the injected Context when it is called.
 * getSubmissionResult builds a PairingSuccessResult from the injected platform code and the box
 * type. The box type falls back to boxTypeAlt and then to an empty string, so with both null the
 * second value is "". The platform code is injected through the @PlatformCode qualifier rather
 * than as an unqualified String.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement

import android.content.Context
import com.obnomex.feature.pairing.data.mobile.model.BoxEntity
import com.obnomex.utils.platform.inject.PlatformCode
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject
import result.PairingSubmissionResult
import result.PairingSuccessResult

class DefaultPairingTokenSubmissionResourceProvider @Inject constructor(
    private val context: Context,
    @PlatformCode private val platformCode: String
) : PairingTokenSubmissionResourceProvider {
    override fun getPairingTitle(): String = context.getString(R.string.accountDevicesManagement_devicePair_title)

    override fun getPairingMessage(): String = context.getString(R.string.accountDevicesManagement_devicePair_message)

    override fun getPairingAction(): String = context.getString(R.string.accountDevicesManagement_devicePair_action)

    override fun getDevicesLimitReachedError(): String = context
        .getString(R.string.accountDevicesManagement_devicesLimitReached_error)

    override fun getGenericError(): String = context.getString(R.string.accountDevicesManagement_generic_error)

    override fun getNotAuthenticatedError(): String =
        context.getString(R.string.accountDevicesManagement_notAuthenticated_error)

    override fun getInvalidCodeError(): String = context.getString(R.string.accountDevicesManagement_invalidCode_error)

    override fun getCodeAlreadyUsedError(): String =
        context.getString(R.string.accountDevicesManagement_codeAlreadyUsed_error)

    // The box was linked under this app's platform code; its box type names the device brand.
    override fun getSubmissionResult(response: BoxEntity): PairingSubmissionResult =
        PairingSuccessResult(platformCode, response.boxType ?: response.boxTypeAlt.orEmpty())
}
