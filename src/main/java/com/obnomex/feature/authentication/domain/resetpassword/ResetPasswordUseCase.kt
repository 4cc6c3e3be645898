/*
 * Keeps a ResetPasswordRepository and a ThrowableMapper in private fields. Both are received
 * through its injected constructor and set once at creation.
 */
package com.obnomex.feature.authentication.domain.resetpassword

import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper

import com.obnomex.feature.authentication.domain.resetpassword.ResetPasswordRepository

import javax.inject.Inject

class ResetPasswordUseCase @Inject constructor(
    private val resetPasswordRepository: ResetPasswordRepository,
    private val throwableMapper: ThrowableMapper
)
