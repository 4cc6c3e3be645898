/*
 * Provides the title and empty-state message text for a video list.
 */
package app.offline.video

interface VideoListLabels {
    fun getTitle(): String

    fun getEmptyMessage(): String
}
