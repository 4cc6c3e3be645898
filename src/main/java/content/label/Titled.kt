/*
 * Contract for anything that carries an optional title and an optional subtitle.
 */
package content.label

interface Titled {
    val title: String?
    val subtitle: String?
}
