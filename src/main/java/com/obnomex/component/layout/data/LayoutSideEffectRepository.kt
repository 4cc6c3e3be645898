/*
 * Serves as a single in-memory channel for layout side effects: onSideEffect pushes each effect
 * into one PublishSubject, and observeSideEffects hands that same subject to any number of
 * subscribers.
 */
package com.obnomex.component.layout.data

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import sideeffect.LayoutSideEffect
import sideeffect.LayoutSideEffectConsumer
import sideeffect.LayoutSideEffectSupplier

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class LayoutSideEffectRepository @Inject constructor(
) : LayoutSideEffectConsumer, LayoutSideEffectSupplier {

    /**
     * A PublishSubject keeps no history, so a subscriber only receives effects emitted after it
     * subscribes.
     */
    private val sideEffectSubject = PublishSubject.create<LayoutSideEffect>()
    private val sideEffectStream = sideEffectSubject

    override fun onSideEffect(sideEffect: LayoutSideEffect) {
        sideEffectSubject.onNext(sideEffect)
    }

    override fun observeSideEffects(): Observable<LayoutSideEffect> = sideEffectStream
}
