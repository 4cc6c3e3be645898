/*
 * Holds a ServiceConfigRepository, injected through the constructor; there is no body.
 */
package com.obnomex.component.deeplink.matcher.usecase

import javax.inject.Inject

import repository.ServiceConfigRepository

class DoesServiceExistUseCase @Inject constructor(
    private val repository: ServiceConfigRepository
)
