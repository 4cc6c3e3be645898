package com.obnomex.feature.authentication.presentation.emailvalidation

import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint

/** Gives the e-mail validation screen its arguments (EmailValidationFragmentArgsSupplierImpl). */
interface EmailValidationFragmentArgsSupplier {
    fun getEntryPoint(): EmailValidationEntryPoint
    fun isOnBoarding(): Boolean
}
