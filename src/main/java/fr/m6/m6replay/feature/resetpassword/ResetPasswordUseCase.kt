package fr.m6.m6replay.feature.resetpassword

import gigya.GigyaManager
import javax.inject.Inject
import usecase.ReactiveTransformer

/**
 * Takes a GigyaManager by injection and declares no members of its own.
 */
class ResetPasswordUseCase @Inject constructor(
    private val gigyaManager: GigyaManager,
) : ReactiveTransformer
