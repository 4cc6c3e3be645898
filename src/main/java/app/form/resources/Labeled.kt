/*
 * Requires implementers to expose a non-null title and description.
 */
package app.form.resources

interface Labeled {
    val title: String
    val description: String
}
