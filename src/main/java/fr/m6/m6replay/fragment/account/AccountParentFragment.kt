/*
 * Hosts an AccountFragment in R.id.fragment and passes it the bundle stored under
 * ARG_START_DESTINATION_ARGS. It also listens for that fragment's account results. On a result it
 * pops its own fragment manager's back stack when it can, then hands the result on to a target or
 * parent AccountListener.
 */
package fr.m6.m6replay.fragment.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import fragment.args.findTargetOrParentOfType

import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.authentication.presentation.mobile.common.AccountFragment
import fr.m6.m6replay.feature.account.AccountCallback
import fr.m6.m6replay.feature.account.AccountListener
import hu.welnovik.android.rtlmost.fragments.BaseFragment

class AccountParentFragment : BaseFragment(), AccountListener {
    companion object {
        const val ARG_START_DESTINATION_ARGS = "argStartDestinationArgs"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.account_parent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The child is added only when none is present, so after recreation the restored child is
        // kept rather than replaced.
        if (childFragmentManager.findFragmentById(R.id.fragment) == null) childFragmentManager
                .beginTransaction()
                .replace(
                        R.id.fragment,
                        AccountFragment().apply {
                            arguments = requireArguments().getBundle(ARG_START_DESTINATION_ARGS)
                        }
                )
                .commit()
    }

    override fun onAccountResult(requestCode: Int, success: Boolean, callback: AccountCallback?) {
        // The pop is skipped when the back stack is empty or state is already saved, because
        // popBackStack throws once state has been saved.
        fragmentManager?.let { fm ->
            if (fm.backStackEntryCount > 0 && !fm.isStateSaved) {
                fm.popBackStack()
            }
        }

        // The result is forwarded even when no pop happened, and it is dropped if no listener is
        // found.
        findTargetOrParentOfType(AccountListener::class.java)?.onAccountResult(requestCode, success, callback)
    }
}
