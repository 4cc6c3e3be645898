package com.obnomex.shared.common.feature.interests.domain.usecase

import com.obnomex.shared.common.feature.interests.data.api.InterestsUsersServer

import javax.inject.Inject

/**
 * Holds an InterestsUsersServer obtained by injection and exposes nothing else.
 */
class RemoveInterestUseCase @Inject constructor(
    private val server: InterestsUsersServer
)
