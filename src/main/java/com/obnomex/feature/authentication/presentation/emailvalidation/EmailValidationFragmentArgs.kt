package com.obnomex.feature.authentication.presentation.emailvalidation

import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint

/** The e-mail validation screen's arguments: where the flow came from, and whether it shows inside the onboarding. */
data class EmailValidationFragmentArgs(
    val entryPoint: EmailValidationEntryPoint,
    val isOnBoarding: Boolean,
)
