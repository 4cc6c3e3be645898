/*
 * Holds an injected ServiceConfigRepository in a private property and declares no members.
 */
package com.obnomex.component.deeplink.service.usecase

import repository.ServiceConfigRepository
import javax.inject.Inject

class GetServiceCodeFromCodeUrlUseCase @Inject constructor(
    private val repository: ServiceConfigRepository,
)
