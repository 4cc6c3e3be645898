/*
 * Each key carries a factory for its default value, and scopes match keys by identity rather than
 * by equality.
 */
package app.state.local

sealed class LocalKey<T>(val defaultFactory: () -> T)
