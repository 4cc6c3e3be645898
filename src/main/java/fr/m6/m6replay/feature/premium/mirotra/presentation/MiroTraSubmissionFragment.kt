/*
 * Builds the coupon submission screen inside an onboarding decoration and connects it to a view
 * model obtained through the fragment's scoped factory. onCreateView inflates the content, keeps
 * its views in a ViewHolder and attaches the submit click listener. onViewCreated observes
 * navigation events and state for the lifetime of the view. onResume pushes a Resume action into
 * the view model. The holder is available only between view creation and destruction.
 */
package fr.m6.m6replay.feature.premium.mirotra.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.decoration.presentation.DecorationCallbacks
import fr.m6.m6replay.feature.decoration.presentation.PremiumSubscriptionDecoration
import fr.m6.m6replay.feature.premium.offer.navigation.OfferNavigator
import event.EventObserver
import com.google.android.material.textfield.TextInputLayout
import fragment.args.findTargetOrParentOfType
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraSubmissionViewModel
import fr.m6.m6replay.feature.premium.presentation.PremiumSubscriptionFlowOnboardingDecoration

class MiroTraSubmissionFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while a view
     * exists.
     */
    private var viewHolder: ViewHolder? = null

    // View model created with the factory provided for this fragment
    private val viewModel: MiroTraSubmissionViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new decoration is made for each view creation, and the holder keeps it so later code
        // can reach the decoration that wraps this view.
        val decoration = PremiumSubscriptionFlowOnboardingDecoration()
        // The lambda inflates the content with attachToRoot false and returns it, leaving its
        // placement to the decoration.
        return decoration.createView(inflater, container, { layoutInflater, parent ->
            val view = layoutInflater.inflate(R.layout.free_coupon_submission_fragment, parent, false)
            viewHolder = ViewHolder(view, decoration).apply {
                // Inside apply, this is the new holder, so the listener receives both the fragment
                // and the holder it was built with.
                button.setOnClickListener(SubmitClickListener(this@MiroTraSubmissionFragment, this))
            }
            view
        }, object : DecorationCallbacks {
            // All three callbacks do nothing, so back, login and close presses on the decoration
            // trigger no action from this fragment.
            override fun onBackPressed() = Unit
            override fun onLoginClicked() = Unit
            override fun onCloseClicked() = Unit
        })
    }

    override fun onDestroyView() {
        // Dropping the holder releases its references to the destroyed views while the fragment
        // itself may live on.
        viewHolder = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including a return from another screen, not only on first display.
        viewModel.actions.onNext(MiroTraSubmissionViewModel.Action.Resume)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers use viewLifecycleOwner, so they are removed with the view and registered
        // again when a new view is created.
        viewModel.navigationEvents.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is MiroTraSubmissionViewModel.Navigation.ShowOffer -> {
                    // Hands the offer over to the navigator found for this fragment, if any
                    findTargetOrParentOfType(OfferNavigator::class.java)
                        ?.showOffer(event.offerCode, event.miroTraCode)
                }
            }
        })
        viewModel.state.observe(viewLifecycleOwner, StateObserver(this))
    }

    companion object

    /**
     * All three ids must exist in the inflated layout, because a null lookup assigned to these
     * non-null properties fails when the holder is built.
     */
    internal class ViewHolder(view: View, val decoration: PremiumSubscriptionDecoration) {
        val button: Button = view.findViewById(R.id.button_miroTraSubmission_action)
        val entryCodeEditText: EditText = view.findViewById(R.id.editText_miroTraSubmission_entryCode)
        val entryCodeInputLayout: TextInputLayout = view.findViewById(R.id.textInputLayout_miroTraSubmission_entryCode)
    }
}
