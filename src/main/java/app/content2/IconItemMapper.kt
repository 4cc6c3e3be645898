package app.content2

import app.database.provider.CatalogImage

/**
 * The row's imageId, aspect ratio and caption, in the order selected.
 */
object IconItemMapper : Function3<String, Double, String, CatalogImage> {

    override fun invoke(
        imageId: String,
        aspectRatio: Double,
        caption: String
    ) = CatalogImage(
        imageId = imageId,
        ratio = aspectRatio,
        caption = caption
    )
}
