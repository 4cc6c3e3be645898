/*
 * Holds a DoesServiceExistUseCase, injected through the constructor; the class has no body.
 */
package com.obnomex.component.deeplink.matcher

import com.obnomex.component.deeplink.matcher.usecase.DoesServiceExistUseCase

import javax.inject.Inject

class ServiceCodeUrlFilterFactory @Inject constructor(
    private val doesServiceExist: DoesServiceExistUseCase
)
