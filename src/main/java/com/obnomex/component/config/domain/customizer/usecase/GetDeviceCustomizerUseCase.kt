/*
 * Carries a GetCustomizerUseCase and a GetConfigVersionUseCase from injection; it declares no
 * methods that use them.
 */
package com.obnomex.component.config.domain.customizer.usecase

import com.obnomex.component.config.domain.usecase.GetConfigVersionUseCase

import javax.inject.Inject

class GetDeviceCustomizerUseCase @Inject constructor(val getCustomizer: GetCustomizerUseCase,
                                                     val getConfigVersion: GetConfigVersionUseCase)
