package ue

import com.obnomex.component.layout.domain.core.model.player.Chapter
import java.util.concurrent.TimeUnit

/**
 * Finds the chapter that a position (in milliseconds) falls in: from its start, included, to its
 * end, excluded (chapter times are in seconds).
 */
object ChapterUtils {
    /** The index of that chapter in the list, or -1 when the position is in none. */
    fun findChapterIndex(positionMs: Long, chapters: List<Chapter>): Int =
        chapters.indexOfFirst {
            positionMs >= TimeUnit.SECONDS.toMillis(it.tcStartInSeconds.toLong()) &&
                positionMs < TimeUnit.SECONDS.toMillis(it.tcEndInSeconds.toLong())
        }

    /** That chapter, or null when the position is in none. */
    fun findChapter(positionMs: Long, chapters: List<Chapter>): Chapter? =
        chapters.getOrNull(findChapterIndex(positionMs, chapters))
}
