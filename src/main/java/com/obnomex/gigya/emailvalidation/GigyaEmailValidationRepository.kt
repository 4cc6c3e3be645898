/*
 * Implements the email validation interface around an injected GigyaManager, declaring no members
 * of its own.
 */
package com.obnomex.gigya.emailvalidation

import javax.inject.Inject

import account2.AccountRepository as GigyaManager

import emailverification.EmailValidationRepository

class GigyaEmailValidationRepository @Inject constructor(
    private val gigyaManager: GigyaManager
) : EmailValidationRepository
