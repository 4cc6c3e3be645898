/*
 * Holds an injected ServiceConfigRepository privately and declares no members.
 */
package com.obnomex.component.deeplink.service.usecase

import repository.ServiceConfigRepository
import javax.inject.Inject

class DoesServiceExistUseCase @Inject constructor(
    private val repository: ServiceConfigRepository,
)
