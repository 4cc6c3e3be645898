/*
 * Holds an injected ServiceConfigRepository and has no body or methods.
 */
package com.obnomex.component.deeplink.matcher.usecase

import javax.inject.Inject

import repository.ServiceConfigRepository

class GetServiceCodeFromCodeUrlUseCase @Inject constructor(
    private val repository: ServiceConfigRepository
)
