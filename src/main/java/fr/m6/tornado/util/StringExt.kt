package fr.m6.tornado.util

/**
 * Concatenate `this` strings having `separator` between the elements.
 * it ignores null and empty strings.
 * Example : ["", null, "a", "", null, "b"] -> "a;b" with ";" as a separator.
 */
fun Iterable<String?>.joinNotNullOrEmpty(separator: String) =
        filter { !it.isNullOrEmpty() }.joinToString(separator)
