package store

import app.box.Box

/**
 * The read side of the box store: the stored box, or null while none is stored.
 */
interface BoxStoreSupplier {
    val box: Box?
}
