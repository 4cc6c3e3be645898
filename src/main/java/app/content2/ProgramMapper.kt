package app.content2

import app.database.provider.ProgramInfo

/**
 * The parameter order must match the selected columns. The description becomes synopsis, and
 * programId_ becomes contentId.
 */
object ProgramMapper : Function4<String, String, String?, String, ProgramInfo> {
    override fun invoke(
        programId_: String,
        title: String,
        chapterTitle: String?,
        description: String
    ) = ProgramInfo(
        contentId = programId_,
        title = title,
        chapterTitle = chapterTitle,
        synopsis = description
    )
}
