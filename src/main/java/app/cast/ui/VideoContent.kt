/*
 * A Content2 kind that identifies a video by its id.
 */
package app.cast.ui

data class VideoContent(
        val id: String
): Content2()
