/*
 * Read-only contract exposing a title, subtitle, description, a count and a url.
 */
package app.model.details

interface DetailSource {

    val title: String

    val subtitle: String

    val description: String

    val count: Int

    val url: String
}
