/*
 * Supplies the capacity token for injection by reading it from LayoutConfig on each get call, so
 * the result may be null.
 */
package com.obnomex.component.layout.presentation.inject

import com.obnomex.component.layout.presentation.configuration.LayoutConfig

import javax.inject.Inject
import javax.inject.Provider

class CapacityTokenProvider @Inject constructor(
    private val layoutConfig: LayoutConfig
) : Provider<String?> {

    override fun get(): String? {
        return layoutConfig.capacityToken
    }
}
