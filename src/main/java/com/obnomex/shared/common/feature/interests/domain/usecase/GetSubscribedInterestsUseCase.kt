package com.obnomex.shared.common.feature.interests.domain.usecase

import com.obnomex.shared.common.feature.interests.data.api.InterestsUsersServer

import javax.inject.Inject

/**
 * Keeps an injected InterestsUsersServer and defines no methods of its own.
 */
class GetSubscribedInterestsUseCase @Inject constructor(
    private val server: InterestsUsersServer
)
