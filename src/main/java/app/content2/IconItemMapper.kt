package app.content2

import app.database.provider.CatalogImage

/**
 * imageId is stored unchanged as the url. The caption becomes altText.
 */
object IconItemMapper : Function3<String, Double, String, CatalogImage> {

    override fun invoke(
        imageId: String,
        aspectRatio: Double,
        caption: String
    ) = CatalogImage(
        url = imageId,
        aspectRatio = aspectRatio,
        altText = caption
    )
}
