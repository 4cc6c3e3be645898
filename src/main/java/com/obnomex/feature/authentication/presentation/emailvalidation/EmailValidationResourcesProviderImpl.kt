/*
 * Implements the email-validation resources provider around an injected Android Context.
 */
package com.obnomex.feature.authentication.presentation.emailvalidation

import android.content.Context
import javax.inject.Inject

class EmailValidationResourcesProviderImpl @Inject constructor(val context: Context) : EmailValidationResourcesProvider
