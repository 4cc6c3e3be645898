package com.obnomex.shared.common.feature.interests.domain.usecase

import com.obnomex.shared.common.feature.interests.data.api.InterestsUsersServer

import javax.inject.Inject

/**
 * Receives an InterestsUsersServer through injection and declares no other members.
 */
class AddInterestUseCase @Inject constructor(
    private val server: InterestsUsersServer
)
