package sideeffect

/**
 * Write side of the layout side effects: use cases hand each effect here.
 */
interface LayoutSideEffectConsumer {
    fun onSideEffect(sideEffect: LayoutSideEffect)
}
