/*
 * Read-only contract exposing just a title and a subtitle string.
 */
package app.model.titles

interface TitleSource {

    val title: String

    val subtitle: String
}
