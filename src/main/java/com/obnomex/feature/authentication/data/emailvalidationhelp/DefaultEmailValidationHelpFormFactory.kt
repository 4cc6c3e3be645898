package com.obnomex.feature.authentication.data.emailvalidationhelp

import com.obnomex.feature.form.data.FormStorageInfo
import javax.inject.Inject

/**
 * Keeps both injected dependencies, and takes nothing else at construction.
 */
class DefaultEmailValidationHelpFormFactory @Inject constructor(
    private val resourcesProvider: EmailValidationHelpResourcesProvider,
    private val formStorageInfo: FormStorageInfo
) : EmailValidationHelpFormFactory
