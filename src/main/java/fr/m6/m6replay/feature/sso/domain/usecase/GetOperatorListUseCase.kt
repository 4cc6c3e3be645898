package fr.m6.m6replay.feature.sso.domain.usecase

import config.Config

import javax.inject.Inject

import usecase.Task

/**
 * Built by GetOperatorListUseCase__Factory, which takes Config from the injecting scope.
 */
class GetOperatorListUseCase @Inject constructor(
    private val config: Config
): Task
