/*
 * Implements TealiumParamsInjector with an injectable no-argument constructor and an empty body.
 */
package com.obnomex.plugin.tealium

import tealium.TealiumParamsInjector
import javax.inject.Inject

class DefaultTealiumParamsInjector @Inject constructor() : TealiumParamsInjector
