package app.function

/**
 * Builds a block view from the inflater, the parent, the template factory and the selector
 * factory (BlockFactoryImpl's creators, BlockCreator).
 */
typealias CreatorFunction<P1, P2, P3, P4, R> = (P1, P2, P3, P4) -> R
