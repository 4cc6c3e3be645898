/*
 * Hosts the account flow by inflating its layout under the theme named by the onboarding theme
 * attribute, attaching a background observer to the view lifecycle, and embedding an
 * AccountFragment built from a nested start-destination bundle. When an account result arrives, it
 * pops itself off its parent's back stack if it can, then passes the result on to an
 * AccountListener looked up through callback.
 */
package fr.m6.m6replay.feature.account.fragment

import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.account.AccountListener
import fr.m6.m6replay.feature.onboarding.FragmentBackgroundLifecycleObserver
import fr.m6.m6replay.helper.BundlePath
import fr.m6.m6replay.provider.BundleProvider

class AccountParentFragment : Fragment(), AccountListener {
    companion object;

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The wrapper makes the inflated layout use the onboarding theme rather than the
        // activity's own theme.
        val contextThemeWrapper = ContextThemeWrapper(context, requireContext().theme
            .themeResId(R.attr.onboardingTheme))

        return LayoutInflater.from(contextThemeWrapper)
            .inflate(R.layout.account_parent, container, false).apply {
                viewLifecycleOwner.lifecycle.addObserver(FragmentBackgroundLifecycleObserver(this@AccountParentFragment,
                    context.theme.themeColor(android.R.attr.windowBackground),
                    BundleProvider.makeUriString(BundlePath.registerBackground)))
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Add fragment, unless the manager already restored it
        if (childFragmentManager.findFragmentById(R.id.fragment) == null) childFragmentManager.commit {
            // requireArguments throws if the fragment has no arguments; if the nested bundle is
            // absent, AccountFragment simply gets null arguments.
            val startDestinationArgs = requireArguments().getBundle("argStartDestinationArgs")
            replace(R.id.fragment, AccountFragment().apply {
                arguments = startDestinationArgs
            })
        }
    }

    override fun onAccountResult(resultCode: Int, success: Boolean, uri: Uri?) {
        // Pop this fragment from its parent's back stack when possible
        (fragmentManager?.takeIf {
            // Popping after state is saved would throw IllegalStateException, so the pop is
            // skipped then, and with zero entries there is nothing to pop.
            it.backStackEntryCount > 0 && !it.isStateSaved
        })?.popBackStack()

        // The result is forwarded whether or not the pop happened.
        callback<AccountListener>()?.onAccountResult(resultCode, success, uri)
    }
}
