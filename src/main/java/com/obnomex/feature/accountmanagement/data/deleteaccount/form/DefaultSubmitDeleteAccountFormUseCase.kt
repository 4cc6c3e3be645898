/*
 * Declares the use case that submits the delete-account form, taking the account repository,
 * logout use case, resource provider and tagging plan by constructor injection.
 */
package com.obnomex.feature.accountmanagement.data.deleteaccount.form

import account.UserAccountRepository
import com.obnomex.feature.accountmanagement.data.deleteaccount.DeleteAccountResourceProvider
import com.obnomex.feature.accountmanagement.domain.analytics.AccountDeletionTaggingPlan
import com.obnomex.feature.accountmanagement.domain.deleteaccount.SubmitDeleteAccountFormUseCase
import authentication.LogoutUserUseCase
import javax.inject.Inject

/**
 * All four collaborators are private vals, held for the object's lifetime.
 */
class DefaultSubmitDeleteAccountFormUseCase @Inject constructor(
    private val userAccountRepository: UserAccountRepository,
    private val logoutUserUseCase: LogoutUserUseCase,
    private val deleteAccountResourceProvider: DeleteAccountResourceProvider,
    private val taggingPlan: AccountDeletionTaggingPlan
) : SubmitDeleteAccountFormUseCase
