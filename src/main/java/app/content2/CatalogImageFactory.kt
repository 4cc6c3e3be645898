/*
 * Wraps an image id, ratio and caption into a SelectProgramImages value, passing them in
 * constructor order.
 */
package app.content2

import app.database.provider.SelectProgramImages

 object CatalogImageFactory : Function3<String, Double, String, SelectProgramImages> by { imageId: String, ratio: Double, caption: String ->
    SelectProgramImages(imageId, ratio, caption)
}
