/*
 * Holds a GetServiceCodeFromCodeUrlUseCase, injected through the constructor, and declares no
 * members of its own.
 */
package com.obnomex.component.deeplink.matcher

import com.obnomex.component.deeplink.matcher.usecase.GetServiceCodeFromCodeUrlUseCase

import javax.inject.Inject

class ServiceCodeUrlTransformerFactory @Inject constructor(
    private val getServiceCodeFromCodeUrl: GetServiceCodeFromCodeUrlUseCase
)
