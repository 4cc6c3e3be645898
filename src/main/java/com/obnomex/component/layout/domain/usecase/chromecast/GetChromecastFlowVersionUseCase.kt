/*
 * Injectable class whose constructor takes a Config without keeping it as a property.
 */
package com.obnomex.component.layout.domain.usecase.chromecast

import javax.inject.Inject

import config.Config

internal class GetChromecastFlowVersionUseCase @Inject constructor(config: Config)
