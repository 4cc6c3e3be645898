/*
 * Contract that exposes a single title string and nothing else.
 */
package app.completeaccount.presentation

interface CompleteAccountLabels {

    val title: String
}
