package com.obnomex.feature.accountmanagement.data.deleteaccount

/**
 * Implemented by DefaultDeleteAccountResourceProvider. Its callers call no member of it.
 */
interface DeleteAccountResourceProvider
