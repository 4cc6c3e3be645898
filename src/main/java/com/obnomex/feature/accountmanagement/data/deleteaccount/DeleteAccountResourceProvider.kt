package com.obnomex.feature.accountmanagement.data.deleteaccount

/**
 * Implemented by DefaultDeleteAccountResourceProvider; DefaultDeleteAccountFormFactory reads the
 * delete-account form's texts from it.
 */
interface DeleteAccountResourceProvider {
    val title: String
    val message: String
}
