/*
 * Holds a factory together with an ordered deque and a set of values of the same type.
 */
package app.ui

class LazyHolder<T>(val factory: () -> T) {
    val list = ArrayDeque<T>()
    val subscribers = mutableSetOf<T>()
}
