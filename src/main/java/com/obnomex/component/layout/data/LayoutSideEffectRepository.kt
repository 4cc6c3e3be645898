package com.obnomex.component.layout.data

import a60.m_2
import sideeffect.LayoutSideEffect
import sideeffect.LayoutSideEffectConsumer
import sideeffect.LayoutSideEffectSupplier
import x60.c_2

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance serves both interfaces, so effects passed to onSideEffect reach whoever
 * subscribed through observeSideEffects.
 */
@Singleton
internal class LayoutSideEffectRepository @Inject constructor(
) : LayoutSideEffectConsumer, LayoutSideEffectSupplier {

    private val sideEffectSubject = c_2<LayoutSideEffect>()
    private val sideEffectStream = sideEffectSubject

    override fun onSideEffect(sideEffect: LayoutSideEffect) {
        sideEffectSubject.e(sideEffect)
    }

    /**
     * Always the same stream object, because sideEffectStream is assigned once at construction.
     */
    override fun observeSideEffects(): m_2<LayoutSideEffect> = sideEffectStream
}
