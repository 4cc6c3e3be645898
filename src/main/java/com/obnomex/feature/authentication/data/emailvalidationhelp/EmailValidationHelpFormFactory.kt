package com.obnomex.feature.authentication.data.emailvalidationhelp

/**
 * Implemented by DefaultEmailValidationHelpFormFactory. Its callers call no member of it.
 */
interface EmailValidationHelpFormFactory
