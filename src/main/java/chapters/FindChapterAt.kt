package chapters

import com.obnomex.component.layout.domain.core.model.player.Chapter
import ue.ChapterUtils

/**
 * The chapter that a position (in milliseconds) falls in, or null when it is in none.
 */
fun findChapterAt(positionMs: Long, chapters: List<Chapter>): Chapter? =
    ChapterUtils.findChapter(positionMs, chapters)
