package com.obnomex.feature.accountmanagement.data.changeemail

import emailforms.ChangeEmailVerificationFormFactory
import app.consent2.ChangeEmailResourceProvider
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import com.obnomex.feature.form.data.AccountResourceProvider
import com.obnomex.feature.form.data.FormStorageInfo
import javax.inject.Inject

/**
 * All four collaborators are constructor-injected, so its factory must find each of them bound in
 * the requesting scope.
 */
class DefaultChangeEmailVerificationFormFactory @Inject constructor(
        private val accountResourceProvider: AccountResourceProvider,
        private val storageInfo: FormStorageInfo,
        private val changeEmailResourceProvider: ChangeEmailResourceProvider,
        private val taggingPlan: AccountTaggingPlan
) : ChangeEmailVerificationFormFactory
