package app.callaction

import app.ui.LazyHolder

/**
 * Takes a free item from the holder's list, or makes a new one with its factory, and records it
 * as lent out.
 */
fun <T> LazyHolder<T>.borrow(): T = (list.removeFirstOrNull() ?: factory()).also { subscribers.add(it) }

/**
 * Puts a lent item back in the free list, for the next borrow.
 */
fun <T> LazyHolder<T>.giveBack(item: T) {
    subscribers.remove(item)
    list.addLast(item)
}
