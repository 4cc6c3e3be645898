/*
 * A Function0 that always returns the fragment it was built with.
 */
package ui

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
