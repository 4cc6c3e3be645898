/*
 * Download states, each paired with its lowercase string value.
 */
package app.database.provider

enum class DownloadStatus(val value: String) {
    Unavailable("unavailable"),
    Downloading("downloading"),
    Available("available"),
    Deleting("deleting")
}
