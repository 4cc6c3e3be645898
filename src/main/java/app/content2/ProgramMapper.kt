/*
 * Builds the same ProgramInfo as ProgramIdMapper from the same four values, moving the optional
 * chapter title into extraTitle. The trailing underscore in programId_ changes only the parameter
 * name.
 */
package app.content2

import app.database.provider.ProgramInfo

/**
 * The parameter order must match the selected columns.
 */
object ProgramMapper : Function4<String, String, String?, String, ProgramInfo> {
    override fun invoke(
        programId_: String,
        title: String,
        chapterTitle: String?,
        description: String
    ) = ProgramInfo(
        programId = programId_,
        title = title,
        extraTitle = chapterTitle,
        description = description
    )
}
