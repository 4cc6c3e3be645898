package com.obnomex.feature.accountmanagement.domain.analytics

/**
 * Tagging of the delete-account form, taken by DefaultDeleteAccountFormFactory and DeleteAccountFormRepository. Its callers call no member of it.
 */
interface AccountDeletionTaggingPlan
