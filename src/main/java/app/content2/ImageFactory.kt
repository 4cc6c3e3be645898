/*
 * Builds a SelectPlayerImages from role, imageId, ratio and caption. Its signature fits the mapper
 * that CaptionRowMapper takes.
 */
package app.content2

import app.database.provider.SelectPlayerImages

internal object ImageFactory : Function4<String, String, Double, String, Any> {
    override fun invoke(
        role: String,
        imageId: String,
        ratio: Double,
        caption: String,
    ): Any = SelectPlayerImages(role, imageId, ratio, caption)
}
