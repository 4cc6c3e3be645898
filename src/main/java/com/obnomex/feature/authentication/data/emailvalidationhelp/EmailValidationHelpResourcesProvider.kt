package com.obnomex.feature.authentication.data.emailvalidationhelp

/**
 * Implemented by EmailValidationHelpResourcesProviderImpl. Its callers call no member of it.
 */
interface EmailValidationHelpResourcesProvider
