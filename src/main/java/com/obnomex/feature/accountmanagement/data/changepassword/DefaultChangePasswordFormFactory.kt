/*
 * Implements ChangePasswordFormFactory and holds the ChangePasswordResourceProvider that its
 * injected constructor receives.
 */
package com.obnomex.feature.accountmanagement.data.changepassword

import changepassword.ChangePasswordResourceProvider
import javax.inject.Inject

class DefaultChangePasswordFormFactory @Inject constructor(
        private val resourceProvider: ChangePasswordResourceProvider
) : ChangePasswordFormFactory
