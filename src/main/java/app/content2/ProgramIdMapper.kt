/*
 * Turns a program row's id, title, optional chapter title and description into a ProgramInfo,
 * passing the chapter title on as extraTitle. Only the third argument is nullable, which matches
 * the shape FourColumnRowMapper expects.
 */
package app.content2

import app.database.provider.ProgramInfo

/**
 * The parameter order must match the selected columns.
 */
object ProgramIdMapper : Function4<String, String, String?, String, ProgramInfo> {
    override fun invoke(
        programId: String,
        title: String,
        chapterTitle: String?,
        description: String
    ) = ProgramInfo(
        programId = programId,
        title = title,
        extraTitle = chapterTitle,
        description = description
    )
}
