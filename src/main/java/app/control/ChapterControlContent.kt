/*
 * Immutable value holding the start and end positions of one chapter.
 */
package app.control

data class ChapterControlContent(val start: Long, val end: Long)
