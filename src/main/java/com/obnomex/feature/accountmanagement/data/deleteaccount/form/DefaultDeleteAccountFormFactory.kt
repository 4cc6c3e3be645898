package com.obnomex.feature.accountmanagement.data.deleteaccount.form

import com.obnomex.feature.accountmanagement.data.deleteaccount.DeleteAccountResourceProvider
import com.obnomex.feature.accountmanagement.domain.analytics.AccountDeletionTaggingPlan
import javax.inject.Inject

/**
 * Toothpick builds this through DefaultDeleteAccountFormFactory__Factory, passing its two
 * dependencies positionally.
 */
class DefaultDeleteAccountFormFactory @Inject constructor(
    private val resourceProvider: DeleteAccountResourceProvider,
    private val accountDeletionTaggingPlan: AccountDeletionTaggingPlan
) : DeleteAccountFormFactory
