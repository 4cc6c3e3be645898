package com.obnomex.feature.accountmanagement.presentation.deleteaccount

/**
 * What DeleteAccountViewModel tells DeleteAccountDialogFragment: the request runs, failed, or the
 * account is deleted.
 */
sealed class DeleteAccountState {
    object Pending : DeleteAccountState()
    object Error : DeleteAccountState()
    object Deleted : DeleteAccountState()
}
