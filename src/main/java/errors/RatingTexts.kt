/*
 * Supplies a rating prompt's title, button labels and form title, plus a dismiss action.
 */
package errors

interface RatingTexts {
    val title: String
    val positiveText: String
    val negativeText: String
    val laterText: String
    val formTitle: String
    fun dismiss()
}
