package store

import app.box.Box

/**
 * The write side of the box store: the box this device identifies as, once built.
 */
interface BoxStoreConsumer {
    var box: Box?
}
