/*
 * Declares one lock type whose value property is a fixed string.
 */
package com.obnomex.sail.download.database

internal enum class DatabaseLockType {

    ContentRatingAdvisory;

    internal val value = "contentRatingAdvisory"
}
