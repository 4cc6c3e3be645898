/*
 * Implements MonetizationProvider, imported as MonetizationModelProvider, holding an injected
 * Config and declaring no members of its own.
 */
package com.obnomex.shared.common.component.monetization

import javax.inject.Inject
import monetization.MonetizationProvider as MonetizationModelProvider
import config.Config

class ConfigMonetizationModelProvider @Inject constructor(private val config: Config) : MonetizationModelProvider
