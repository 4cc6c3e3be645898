/*
 * Contract exposing three label strings: a title, a subtitle and a description.
 */
package app.norremex.presentation

interface NorreMexLabels {

    val title: String

    val subtitle: String

    val description: String
}
