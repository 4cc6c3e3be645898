/*
 * Holds an injected DoesServiceExistUseCase in a private property and declares no members.
 */
package com.obnomex.component.deeplink.service

import com.obnomex.component.deeplink.service.usecase.DoesServiceExistUseCase
import javax.inject.Inject

class ServiceCodeUrlFilterFactory @Inject constructor(
    private val doesServiceExist: DoesServiceExistUseCase,
)
