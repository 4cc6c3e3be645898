/*
 * Supplies the pairing code form's title, message and action texts, one text per kind of
 * submission error, and turns a box response into a PairingSubmissionResult.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement

import com.obnomex.feature.pairing.data.mobile.model.BoxEntity
import result.PairingSubmissionResult

/**
 * Texts of the pairing code form and its errors (DefaultPairingTokenSubmissionResourceProvider).
 */
interface PairingTokenSubmissionResourceProvider {
    fun getPairingTitle(): String
    fun getPairingMessage(): String
    fun getPairingAction(): String
    fun getDevicesLimitReachedError(): String
    fun getGenericError(): String
    fun getNotAuthenticatedError(): String
    fun getInvalidCodeError(): String
    fun getCodeAlreadyUsedError(): String
    /**
     * The only member that takes input: its result is derived from the given BoxEntity.
     */
    fun getSubmissionResult(response: BoxEntity): PairingSubmissionResult
}
