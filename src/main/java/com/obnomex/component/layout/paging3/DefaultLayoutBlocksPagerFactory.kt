/*
 * Injectable LayoutBlocksPagerFactory implementation that keeps a GetLayoutUseCase privately and
 * exposes a compile-time constant initialValue of 0.
 */
package com.obnomex.component.layout.paging3

import com.obnomex.component.layout.domain.usecase.GetLayoutUseCase

import paging.LayoutBlocksPagerFactory

import javax.inject.Inject

class DefaultLayoutBlocksPagerFactory @Inject constructor(private val getLayoutUseCase: GetLayoutUseCase) : LayoutBlocksPagerFactory {

    companion object {
        const val initialValue = 0
    }
}
