package com.obnomex.feature.authentication.presentation.register

/**
 * The legal notice shown under the registration form (DefaultRegisterLegalResourceProvider builds
 * it, with a markdown link to the privacy page).
 */
interface LegalResourceProvider {
    val legalText: String
}
