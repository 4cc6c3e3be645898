package app.premium.subscription

import androidx.fragment.app.Fragment

/**
 * Provider that returns the given fragment.
 */
internal class FragmentGetter(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * This always returns the fragment passed at construction.
     */
    override fun invoke(): Fragment = fragment
}
