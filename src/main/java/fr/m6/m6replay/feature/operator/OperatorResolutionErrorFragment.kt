/*
 * Shows the error screen used when an operator subscription cannot be verified, naming the
 * operator in the title and offer text. onCreate injects config and deepLinkCreator through
 * Toothpick and reads operator_name, action_intent and allow_manual_pairing from the arguments,
 * which onCreateContentView then uses. The relaunch button asks the host
 * OperatorResolutionActivity to detect again; the manual entry button sends a pairing action
 * through the activity's NavigationPipe and reports the action intent to the activity.
 */
package fr.m6.m6replay.feature.operator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import config.Config
import javax.inject.Inject
import com.obnomex.utils.toothpick.openFragmentScope
import fr.m6.m6replay.deeplink.CommonDeepLinkCreator
import hu.welnovik.android.rtlmost.R
import toothpick.Toothpick

class OperatorResolutionErrorFragment : BaseOperatorResolutionFragment() {
    companion object {
        const val UNSET_VALUE = 0
    }

    @Inject
    lateinit var config: Config

    @Inject
    lateinit var deepLinkCreator: CommonDeepLinkCreator

    protected lateinit var operatorName: String
    var allowManualPairing: Boolean = false
    lateinit var actionIntent: String

    /**
     * The cast runs on each access, so the host activity must implement NavigationPipe or a manual
     * entry click throws ClassCastException.
     */
    private val navigationPipe: NavigationPipe
        get() = requireActivity() as NavigationPipe

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateContentView, which reads the lateinit config.
        Toothpick.inject(this, openFragmentScope(this))

        // With null arguments, operatorName and actionIntent stay uninitialized and
        // onCreateContentView throws. A missing string key throws here through !!.
        arguments?.run {
            operatorName = getString("operator_name")!!
            actionIntent = getString("action_intent")!!
            // getBoolean returns false when the key is absent, which hides the manual entry
            // button.
            allowManualPairing = getBoolean("allow_manual_pairing")
        }
    }

    override fun onCreateContentView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =
            layoutInflater.inflate(R.layout.operator_resolution_error_fragment, container, false)

        ViewHolder(view).run {
            titleView.text =
                getString(R.string.operatorResolution_subscriptionUnverifiable_message, operatorName)
            offerView.text =
                getString(R.string.operatorResolution_subscriptionOffer_message, operatorName)

            relaunchButton.setOnClickListener {
                (activity as OperatorResolutionActivity?)?.startDetection()
            }
            manualEntryButton.setOnClickListener {
                navigationPipe.handleNavigationAction(
                    NavigationAction.Operator(
                        OperatorNavigationAction.Pairing(showOperatorLoginPage = actionIntent == OperatorChoiceFragment.ACTION_CONNECTION)
                    )
                )
                (activity as OperatorResolutionActivity?)?.onActionStarted(actionIntent)
            }

            // Both conditions must hold: for example pairingOn set to 0 hides the button even when
            // allowManualPairing is true.
            manualEntryButton.visibility =
                if (allowManualPairing && config.getInt("pairingOn") != 0) View.VISIBLE else View.GONE
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class ViewHolder(view: View) {
        val titleView: TextView = view.findViewById(R.id.text_view_check_subscription_failed)
        val offerView: TextView = view.findViewById(R.id.text_view_subscription_offer)
        val relaunchButton: Button = view.findViewById(R.id.button_relaunch_detection)
        val manualEntryButton: Button = view.findViewById(R.id.button_manual_entry)
    }
}
