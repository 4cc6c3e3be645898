package ui.template

/**
 * A read-only list; the first six entries are S, M and L sizes of Card and Poster.
 */
object TemplateTypes {
  /**
   * Names of the known item view templates.
   */
  val TEMPLATE_NAMES = listOf(
      "CardS", "CardM", "CardL",                     // Regular sizes.
      "PosterS", "PosterM", "PosterL",               // Poster sizes.
      "Hero",
      "HorizontalCard",
      "Solo",
      "Jumbotron",
      "Totem",
      "Jacket",
      "Cover",
      "Portrait",
      "Square",
      "FlatRectangle",
      "BigSquare",
      "VerticalPicture",

      "ActionCard"
  )
}
