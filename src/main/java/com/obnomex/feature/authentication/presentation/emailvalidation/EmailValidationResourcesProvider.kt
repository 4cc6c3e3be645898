package com.obnomex.feature.authentication.presentation.emailvalidation

/**
 * Implemented by EmailValidationResourcesProviderImpl. Its callers call no member of it.
 */
interface EmailValidationResourcesProvider
