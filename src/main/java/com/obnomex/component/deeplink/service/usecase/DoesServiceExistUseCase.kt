package com.obnomex.component.deeplink.service.usecase

import serviceconfig.ServiceConfigRepository
import javax.inject.Inject

/**
 * Toothpick injects the service configuration repository, and each injection gets a new instance.
 */
class DoesServiceExistUseCase @Inject constructor(
    private val repository: ServiceConfigRepository,
)
