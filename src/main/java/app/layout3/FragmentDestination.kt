package app.layout3

import androidx.fragment.app.Fragment

/**
 * @property addToBackStack Adds this transaction to the backstack.
 */
data class FragmentDestination(
    val fragment: Fragment,
    val addToBackStack: Boolean
) : Destination2()
