package com.obnomex.component.deeplink.service

import com.obnomex.component.deeplink.service.usecase.GetServiceCodeFromCodeUrlUseCase
import javax.inject.Inject

/**
 * Holds an injected GetServiceCodeFromCodeUrlUseCase in a private property and declares no other
 * members.
 */
class ServiceCodeUrlTransformerFactory @Inject constructor(
    private val getServiceCodeFromCodeUrl: GetServiceCodeFromCodeUrlUseCase,
)
