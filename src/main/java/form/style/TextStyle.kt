package form.style

/**
 * How a form text block is shown: a caption, body text, or a separator line with its title.
 */
enum class TextStyle {
    CAPTION,
    BODY,
    SEPARATOR
}
