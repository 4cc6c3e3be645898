package link

/**
 * Builds the HTML link that the terms and consent texts put into their format strings; the text
 * views show them as HTML.
 */
object LinkFormatter {

    /** The text as a link to url, or the plain text when there is no url. */
    @JvmStatic
    fun format(text: String, url: String?): String =
        if (url.isNullOrEmpty()) text else "<a href=\"$url\">$text</a>"
}
