package com.obnomex.feature.authentication.presentation.completeaccount

import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint

/** The complete-account screen's arguments: where the account flow came from, if the host said. */
data class CompleteAccountFragmentArgs(
    val entryPoint: EmailValidationEntryPoint?,
)
