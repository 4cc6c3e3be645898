/*
 * Hosts the pairing flow. The pairing state arrives in the arguments under "AUTO_PAIRING_STATE",
 * is read in onCreate, and is passed under the same key to a child fragment placed in the
 * container view. On first creation the slogan screen is shown, and showSynchronizeFragment later
 * replaces it with the synchronize screen. Both steps do nothing when no pairing state was
 * supplied.
 */
package app.bellavio.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import fr.m6.m6replay.feature.bellavio.data.model.BellaVioReady
import fr.m6.m6replay.feature.bellavio.presentation.BellaVioSynchronizeFragment
import fr.m6.m6replay.fragment.BaseFragment
import app.resources4.LayoutResources
import app.resources4.ViewIds

class BellaVioContainerFragment : BaseFragment() {
    /**
     * Stays null until onCreate reads the arguments, and stays null when the key is absent; only
     * this class can set it.
     */
    var bellaVioReady: BellaVioReady? = null
        private set

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        bellaVioReady = arguments?.getParcelable<BellaVioReady>("AUTO_PAIRING_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutResources.bellavio_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager brings back the earlier child itself, so the
        // slogan fragment is only placed on first creation.
        if (savedInstanceState == null) {
            val readyState = bellaVioReady ?: return
            val sloganFragment = BellaVioSloganFragment()
            sloganFragment.arguments = bundleOf("AUTO_PAIRING_STATE" to readyState)
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.replace(ViewIds.bellavio_container, sloganFragment, null)
            fragmentTransaction.commit()
        }
    }

    fun showSynchronizeFragment() {
        val readyState = bellaVioReady ?: return
        val fragment = BellaVioSynchronizeFragment()
        fragment.arguments = bundleOf("AUTO_PAIRING_STATE" to readyState)
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(ViewIds.bellavio_container, fragment, null)
        fragmentTransaction.commit()
    }

    companion object {
        /** The pairing state goes under "AUTO_PAIRING_STATE", the key onCreate reads. */
        fun newInstance(bellaVioReady: BellaVioReady) = BellaVioContainerFragment().apply {
            arguments = bundleOf("AUTO_PAIRING_STATE" to bellaVioReady)
        }
    }
}
