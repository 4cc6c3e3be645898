/*
 * Shows a dialog that retrieves earlier purchases for the requested offers and checks each receipt
 * in turn, listing every offer with a loading, success or failure icon. onCreate builds an Rx
 * chain on the view model that turns the purchases into per-offer state updates. It folds them
 * into one list and posts that list to the view model's offers LiveData on the main thread.
 * onViewCreated redraws the rows from that LiveData and sets the message, the buttons and
 * hasSucceeded. Dismissing after a full success notifies the nearest parent implementing
 * DismissListener.
 */
package fr.m6.m6replay.fragment

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.core.os.bundleOf
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.CheckReceiptUseCase
import fr.m6.m6replay.fragment.RetrieveSubscriptionsDialogViewModel.Action
import fr.m6.m6replay.fragment.RetrieveSubscriptionsDialogViewModel.OfferState
import fr.m6.m6replay.fragment.RetrieveSubscriptionsDialogViewModel.RetrievableOfferModel as RetrievableOffer
import fragment.args.findParentOfType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import app.links.ExternalLinkOpener

@Instrumented
class RetrieveSubscriptionsDialogFragment : AppCompatDialogFragment(), TraceFieldInterface {
    /**
     * Implemented by a parent that wants to know when the dialog closes after a successful
     * retrieval; it is looked up with findParentOfType.
     */
    interface DismissListener {
        fun onDialogDismissed(dialog: DialogFragment)
    }

    /**
     * Holds the message view, both buttons and the container that receives one row per offer.
     */
    class ViewHolder(itemView: View) {
        val messageView: TextView = itemView.findViewById(R.id.message)
        val firstButton: Button = itemView.findViewById(R.id.button1)
        val secondButton: Button = itemView.findViewById(R.id.button2)
        val progressContainer: ViewGroup = itemView.findViewById(R.id.progress_texts)
    }

    private val viewModel: RetrieveSubscriptionsDialogViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())
    private var viewHolder: ViewHolder? = null
    /**
     * Set only by the offers observer: true when a non-empty list has no offer loading or failed,
     * and false otherwise.
     */
    private var hasSucceeded = false

    companion object {
        private const val ARG_REQUESTED_OFFERS = "ARG_REQUESTED_OFFERS"

        /**
         * onCreate reads the offers back with a non-null assertion, so a fragment created without
         * this argument throws there.
         */
        fun newInstance(requestedOffers: RequestedOffers): RetrieveSubscriptionsDialogFragment {
            return RetrieveSubscriptionsDialogFragment().apply {
                arguments = bundleOf(
                    ARG_REQUESTED_OFFERS to requestedOffers
                )
            }
        }
    }

    // Called by the New Relic agent; the trace is not kept.
    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // If enterMethod throws NoSuchFieldError, the error is swallowed so creation continues;
        // the same guard appears in onCreateView.
        TraceMachine.startTracing("RetrieveSubscriptionsDialogFragment")
        try {
            TraceMachine.enterMethod(null, "RetrieveSubscriptionsDialogFragment#onCreate", null)
        } catch (e: NoSuchFieldError) {
        }
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default theme for the no-title style.
        setStyle(STYLE_NO_TITLE, 0)

        viewModel.apply {
            val requestedOffers =
                requireArguments().getParcelable<RequestedOffers>(ARG_REQUESTED_OFFERS)!!

            // The subscription is added to the view model's disposables rather than to the
            // fragment, and the purchase list is flattened so each purchase is handled as its own
            // item.
            getRetrievablePurchasesUseCase
                .getRetrievablePurchases(requestedOffers)
                .flattenAsObservable { it }
                .concatMap { retrievablePurchase ->
                    checkReceiptUseCase.apply(
                        CheckReceiptUseCase.Param(
                            offer = retrievablePurchase.offer,
                            variantId = retrievablePurchase.variantId,
                            pspCode = retrievablePurchase.pspCode,
                            type = CheckReceiptUseCase.Param.Source.RaldaVia(
                                receipt = retrievablePurchase.receipt,
                                purchase = retrievablePurchase.purchase,
                                isUpgrade = false,
                                isRetrieve = true,
                                isDeferred = false
                            )
                        )
                    )
                        // the check result itself is not used
                        .ignoreElement()
                        .andThen(Observable.fromCallable {
                            // Because andThen is used, this Success item is built only after the
                            // check completes without error.
                            RetrievableOffer(
                                name = retrievablePurchase.offer.name,
                                state = OfferState.Success
                            )
                        })
                        // a failed check becomes a failure item instead of ending the retrieval
                        .onErrorReturnItem(
                            RetrievableOffer(
                                name = retrievablePurchase.offer.name,
                                state = OfferState.Failure
                            )
                        )
                        // each offer is shown as loading until its receipt is checked
                        .startWith(
                            RetrievableOffer(
                                name = retrievablePurchase.offer.name,
                                state = OfferState.Loading
                            )
                        )
                }
                .scan(arrayListOf<RetrievableOffer>(), { acc, retrievableOffer ->
                    // replace the state of an offer already in the list
                    val indexOfExisting = acc.indexOfFirst { it.name == retrievableOffer.name }
                    if (indexOfExisting == -1) {
                        acc.add(retrievableOffer)
                    } else {
                        acc[indexOfExisting] = retrievableOffer
                    }
                    acc
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(offers::setValue)
                .addTo(disposables)
        }
        TraceMachine.exitMethod()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            TraceMachine.enterMethod(null, "RetrieveSubscriptionsDialogFragment#onCreateView", null)
        } catch (e: NoSuchFieldError) {
        }
        super.onCreateView(inflater, container, savedInstanceState)
        val view =
            inflater.inflate(R.layout.retrieve_subscriptions_dialog_fragment, container, false)

        viewHolder = ViewHolder(view).apply {
            firstButton.visibility = View.GONE
            firstButton.setOnClickListener {
                // This button is shown only in the failure branch; it notifies the parent only
                // when hasSucceeded is true at click time, then closes the dialog.
                if (hasSucceeded) {
                    (findParentOfType(DismissListener::class.java))?.onDialogDismissed(this@RetrieveSubscriptionsDialogFragment)
                }
                dismiss()
            }

            secondButton.visibility = View.GONE
            secondButton.setOnClickListener {
                dismiss()
            }
        }
        TraceMachine.exitMethod()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the holder makes the observer's viewHolder?.apply skip updates once the view is
        // gone.
        viewHolder = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // notify the parent once the subscriptions were retrieved
        if (hasSucceeded) {
            (findParentOfType(DismissListener::class.java))?.onDialogDismissed(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            // Observed with viewLifecycleOwner, so a recreated view receives the latest list again
            // and rebuilds its rows.
            offers.observe(viewLifecycleOwner, Observer { offers ->
                viewHolder?.apply {
                    // All rows are rebuilt on every update, and a loading offer gets no icon.
                    progressContainer.removeAllViews()
                    offers.forEach { offerState ->
                        val itemView =
                            LayoutInflater.from(context)
                                .inflate(
                                    R.layout.retrieve_subscriptions_item,
                                    progressContainer,
                                    false
                                ) as TextView
                        itemView.text = offerState.name
                        itemView.setCompoundDrawablesWithIntrinsicBounds(
                            when (offerState.state) {
                                is OfferState.Loading -> 0
                                is OfferState.Success -> R.drawable.ico_retrieve_success
                                is OfferState.Failure -> R.drawable.ico_retrieve_fail
                            }, 0, 0, 0
                        )
                        progressContainer.addView(itemView)
                    }

                    val isLoading = offers.any { it.state is OfferState.Loading }
                    val hasFailure = offers.any { it.state is OfferState.Failure }

                    // An empty list, such as the scan seed, counts as still waiting, as does any
                    // offer still loading. For example, [A Success, B Failure] shows the error
                    // text with both buttons, while [A Success] shows the success text with only
                    // the second button.
                    if (!isLoading && offers.isNotEmpty()) {
                        if (hasFailure) {
                            messageView.setText(R.string.settings_subscriptionsRetrieve_error_android)
                            firstButton.visibility = View.VISIBLE
                            secondButton.visibility = View.VISIBLE
                            hasSucceeded = false
                        } else {
                            messageView.setText(R.string.settings_subscriptionsRetrieveSuccess_message_android)
                            firstButton.visibility = View.GONE
                            secondButton.visibility = View.VISIBLE
                            hasSucceeded = true
                        }
                    } else {
                        messageView.setText(R.string.settings_subscriptionsRetrieveWait_message_android)
                        firstButton.visibility = View.GONE
                        secondButton.visibility = View.GONE
                        hasSucceeded = false
                    }
                }
            })

            // Each event's content is taken through getContentIfNotHandled; a LaunchUri action is
            // parsed into a Uri and passed to ExternalLinkOpener.
            events.observe(viewLifecycleOwner, Observer { event ->
                event.getContentIfNotHandled()?.let { action ->
                    when (action) {
                        is Action.LaunchUri -> {
                            ExternalLinkOpener.openUri(context, Uri.parse(action.uri))
                        }
                    }
                }
            })
        }
    }
}
