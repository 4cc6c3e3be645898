package app.content2

import app.database.provider.ProgramInfo

/**
 * The parameter order must match the selected columns. programId becomes contentId, and
 * description becomes synopsis.
 */
object ProgramIdMapper : Function4<String, String, String?, String, ProgramInfo> {
    override fun invoke(
        programId: String,
        title: String,
        chapterTitle: String?,
        description: String
    ) = ProgramInfo(
        contentId = programId,
        title = title,
        chapterTitle = chapterTitle,
        synopsis = description
    )
}
