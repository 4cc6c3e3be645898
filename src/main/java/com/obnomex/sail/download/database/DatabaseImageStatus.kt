/*
 * Pairs each of four image states with a lowercase string value.
 */
package com.obnomex.sail.download.database

internal enum class DatabaseImageStatus(internal val value: String) {
    Unavailable("unavailable"),
    Downloading("downloading"),
    Available("available"),
    Deleting("deleting")
}
