package app.live.items

import util.function.Transformer

/**
 * As a fun interface, a lambda can be used wherever this Transformer<Unit> is expected.
 */
fun interface LiveItemsObserver : Transformer<Unit>
