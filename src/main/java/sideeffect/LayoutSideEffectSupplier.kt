package sideeffect

import io.reactivex.Observable

/**
 * Read side of the layout side effects: layout view models observe the effects handed to the
 * consumer.
 */
interface LayoutSideEffectSupplier {
    fun observeSideEffects(): Observable<LayoutSideEffect>
}
