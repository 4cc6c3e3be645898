/*
 * Reports two screens: the validation page with the entry point that opened it, and the help page.
 */
package com.obnomex.feature.authentication.domain.emailvalidation

import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint

/** Tagging of the e-mail validation screens. */
interface EmailValidationTaggingPlan {
    fun reportPageOpened(entryPoint: EmailValidationEntryPoint)
    fun reportHelpPageOpened()
}
