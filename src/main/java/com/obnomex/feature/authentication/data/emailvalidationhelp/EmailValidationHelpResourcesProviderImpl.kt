package com.obnomex.feature.authentication.data.emailvalidationhelp

import android.content.Context
import javax.inject.Inject

/**
 * Only keeps the injected Context, and the class holds no other state.
 */
class EmailValidationHelpResourcesProviderImpl @Inject constructor(
    private val context: Context
) : EmailValidationHelpResourcesProvider
