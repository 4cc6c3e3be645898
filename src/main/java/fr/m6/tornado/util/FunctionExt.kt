/*
 * Binds a function's first argument, returning a function of the remaining parameters that calls
 * the original with that value on each call.
 */
package fr.m6.tornado.util

fun <T, R> ((T) -> R).partial(t: T): () -> R = { this(t) }

fun <T1, T2, R> ((T1, T2) -> R).partial(t1: T1): (T2) -> R = { t2: T2 -> this(t1, t2) }

fun <T1, T2, T3, R> ((T1, T2, T3) -> R).partial(t1: T1): (T2, T3) -> R = { t2, t3 -> this(t1, t2, t3) }

/**
 * Null if the function or the argument is null.
 */
fun <T : Any, R> ((T) -> R)?.partialIfNotNull(t: T?): (() -> R)? = if (this == null || t == null) null else this.partial(t)

fun <T1 : Any, T2, R> ((T1, T2) -> R)?.partialIfNotNull(t1: T1?): ((T2) -> R)? = if (this == null || t1 == null) null else this.partial(t1)

fun <T1 : Any, T2 : Any, T3, R> ((T1, T2, T3) -> R)?.partialIfNotNull(t1: T1?): ((T2, T3) -> R)? = if (this == null || t1 == null) null else this.partial(t1)
