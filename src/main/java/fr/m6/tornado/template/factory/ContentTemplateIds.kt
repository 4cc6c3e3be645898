/*
 * Holds the fixed list of content template id strings, exposed as a Java static field.
 */
package fr.m6.tornado.template.factory

object ContentTemplateIds {
    @JvmField
    val supportedIds = listOf(
        "CardS", "CardM", "CardL", "PosterS", "PosterM", "PosterL", "Hero", "Solo", "Jumbotron", "Totem",
        "Jacket", "Cover", "Portrait", "Square", "FlatRectangle", "Bigsquare"
    )
}
