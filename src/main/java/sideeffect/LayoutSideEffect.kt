package sideeffect

/**
 * A change that another screen asks the shown layouts to apply (see LayoutSideEffectConsumer and
 * LayoutSideEffectSupplier).
 */
interface LayoutSideEffect
