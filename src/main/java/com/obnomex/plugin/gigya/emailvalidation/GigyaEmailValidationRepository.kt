/*
 * Declares the email validation repository, which is backed by an AccountRepository received
 * through constructor injection.
 */
package com.obnomex.plugin.gigya.emailvalidation

import account2.AccountRepository as GigyaManager

import javax.inject.Inject

import emailverification.EmailValidationRepository

internal class GigyaEmailValidationRepository @Inject constructor(
    private val gigyaManager: GigyaManager
) : EmailValidationRepository
