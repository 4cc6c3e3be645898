package com.obnomex.feature.accountmanagement.data.changeemail

import emailforms.ChangeEmailFormFactory
import app.consent2.ChangeEmailResourceProvider
import javax.inject.Inject

/**
 * Declares no members of its own and only holds the resource provider.
 */
class DefaultChangeEmailFormFactory @Inject constructor(
    private val changeEmailResourceProvider: ChangeEmailResourceProvider
) : ChangeEmailFormFactory
