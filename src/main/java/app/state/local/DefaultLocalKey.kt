/*
 * Makes the sealed LocalKey concrete and passes its default factory through unchanged.
 */
package app.state.local

class DefaultLocalKey<T>(defaultFactory: () -> T) : LocalKey<T>(defaultFactory)
