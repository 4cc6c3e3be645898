/*
 * A Destination2 that shows a DialogFragment, with optional tag and display flags.
 */
package app.layout3

import androidx.fragment.app.DialogFragment

/**
 * The default tag is the fragment class's canonical name, and the !! throws for anonymous classes.
 */
data class DialogFragmentDestination(
    val fragment: DialogFragment,
    val tag: String = fragment.javaClass.canonicalName!!,
    val replaceWithSameTag: Boolean = false,
    val showBackdrop: Boolean = false
) : Destination2()
