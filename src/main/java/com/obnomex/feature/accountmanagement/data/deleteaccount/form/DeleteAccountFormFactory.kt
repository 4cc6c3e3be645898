package com.obnomex.feature.accountmanagement.data.deleteaccount.form

/**
 * Implemented by DefaultDeleteAccountFormFactory. Its callers call no member of it.
 */
interface DeleteAccountFormFactory
