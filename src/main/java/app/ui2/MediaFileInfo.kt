/*
 * Read-only properties of one media file, from its Uri and path to size, checksum, priority and
 * count.
 */
package app.ui2

import android.net.Uri

interface MediaFileInfo {
    val uri: Uri
    val path: String
    val name: String
    val mimeType: String
    val size: Long
    val modifiedTime: Long
    val checksum: String
    val priority: Int
    val count: Int
}
