package com.obnomex.plugin.gigya.emailvalidation

import gigyamanager.GigyaManager

import javax.inject.Inject

import validation.EmailValidationRepository

/**
 * Depends on the GigyaManager interface, so any bound implementation can be injected.
 */
internal class GigyaEmailValidationRepository @Inject constructor(
    private val gigyaManager: GigyaManager
) : EmailValidationRepository
