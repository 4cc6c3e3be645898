package com.obnomex.feature.authentication.data.emailvalidationhelp

/**
 * The help form's texts; implemented by EmailValidationHelpResourcesProviderImpl.
 */
interface EmailValidationHelpResourcesProvider {
    val title: String
    val message: String
    val emailTitle: String
    val buttonText: String
}
