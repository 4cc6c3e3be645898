/*
 * Backs the subscriptions settings screen: turns events pushed through a subject into a LiveData
 * state, exposes two fixed screen states, formats discount text and emits one-shot events for
 * managing a Play Store subscription. Several members cast the injected
 * SubscriptionsResourceManager to AndroidSubscriptionsResourceManager to reach its Context, so
 * only that implementation can be injected. The stream's subscription lives in the disposable bag
 * cleared in onCleared.
 */
package com.obnomex.feature.premium.presentation.settings.subscriptions.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.feature.premium.domain.subscription.model.Discount
import com.obnomex.feature.premium.domain.subscription.model.Subscription
import com.obnomex.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.GetRetrievablePurchasesUseCase
import com.obnomex.feature.premium.presentation.subscription.usecase.FormatPriceAndPeriodUseCase
import com.obnomex.tornado.molecule.settings.SettingsSubscriptionsModel
import com.sollevia.common.resources.getFormattedText
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import subscriptioninfo.EmptySubscriptionInfo
import subscriptionsmodel.DefaultFlowValue
import subscriptionsmodel.SubscriptionAccountMessage
import subscriptionsmodel.SubscriptionsDialogMessage
import subscriptionsmodel.SubscriptionsFlowListener
import subscriptionsmodel.SubscriptionsResourceManager
import io.reactivex.rxjava3.subjects.PublishSubject
import subscriptionstate.PaidSubscriptionUiState
import subscriptionstagging.SubscriptionsManagementTaggingPlan
import hu.welnovik.android.rtlmost.R
import livedata.LiveDataUtils as FlowStateHelper
import event.Event as ViewModelAction
import config.Config
import settingsmolecule.MoleculeContext
import settingsmolecule.SettingsSubscriptionsAction
import settingsmolecule.SettingsSubscriptionsState
import java.text.DateFormat
import javax.inject.Inject

class SubscriptionsViewModel @Inject constructor(
    private val config: Config,
    private val subscriptionsResourceManager: SubscriptionsResourceManager,
    private val formatPriceAndPeriod: FormatPriceAndPeriodUseCase,
    private val getCurrentSubscriptions: GetCurrentSubscriptionsUseCase,
    private val getRetrievablePurchases: GetRetrievablePurchasesUseCase,
    private val taggingPlan: SubscriptionsManagementTaggingPlan
) : ViewModel() {

    /**
     * Short date style in the device locale at construction time; one instance is shared by every
     * formatDiscountMessage call.
     */
    private val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT)

    private val disposables = DisposableBag()

    private val eventFlow = PublishSubject.create<SubscriptionsFlowListener>()
    /**
     * Each event is mapped by a SubscriptionsFlowListener with no limit on concurrent inner
     * streams, folded into a state starting from DefaultFlowValue by a second listener instance,
     * and equal consecutive states are dropped before reaching observers.
     */
    val state = FlowStateHelper.toLiveData(
        eventFlow
            .flatMap(SubscriptionsFlowListener(this), Int.MAX_VALUE)
            .scan(DefaultFlowValue, SubscriptionsFlowListener(this))
            .distinctUntilChanged(),
        disposables,
        true
    )

    private val mutableEvents = MutableLiveData<ViewModelAction>()
    /**
     * Exposes the same MutableLiveData instance, so observers can also write to it.
     */
    val events: MutableLiveData<ViewModelAction> = mutableEvents

    /**
     * This is the no-purchase state. It has a subscribe primary action with an empty first
     * argument and an ixvirix message that names the app. defaultState has neither of these.
     */
    val initialState = with((subscriptionsResourceManager as AndroidSubscriptionsResourceManager).context) {
        // Strings are read once when the view model is built, so a later locale change doesn't
        // update this state; a ClassCastException is thrown here if another resource manager is
        // injected.
        SettingsSubscriptionsState(
            context = MoleculeContext,
            header = getString(R.string.subscriptions_multiple_title),
            headerAction = null,
            subscriptions = null,
            empty = EmptySubscriptionInfo,
            emptyMessage = getString(R.string.settings_subscriptionsNoPurchase_message),
            retrieveAction = null,
            primaryAction = SettingsSubscriptionsAction(
                "",
                SettingsSubscriptionsModel.Action.Type.SUBSCRIBE,
                resources.getString(R.string.premium_subscriptionSubscribe_action)
            ),
            secondaryAction = null,
            ixvirixMessage = getString(
                R.string.settings_subscriptionsNoPurchaseIxvirix_message,
                getString(R.string.all_appDisplayName)
            ),
            ixvirix = null
        )
    }

    /**
     * Same header and empty message as initialState, also resolved once at construction.
     */
    val defaultState = with((subscriptionsResourceManager as AndroidSubscriptionsResourceManager).context) {
        SettingsSubscriptionsState(
            context = MoleculeContext,
            header = getString(R.string.subscriptions_multiple_title),
            headerAction = null,
            subscriptions = null,
            empty = EmptySubscriptionInfo,
            emptyMessage = getString(R.string.settings_subscriptionsNoPurchase_message),
            retrieveAction = null,
            primaryAction = null,
            secondaryAction = null,
            ixvirixMessage = null,
            ixvirix = null
        )
    }

    /**
     * Clears the bag handed to toLiveData, ending the state stream for this view model.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Puts the current description, if any, on its own line above the discount text; with
     * description "Monthly" the result is "Monthly\n" followed by the discount message, with null
     * it is only the discount message, and an empty description still adds the newline. Any
     * styling in the formatted text is lost because the result is a plain String.
     */
    fun formatDiscountMessage(discount: Discount, currentDescription: CharSequence?): String {
        val endDate = dateFormat.format(discount.endDate)
        return buildString {
            if (currentDescription != null) {
                append(currentDescription)
                append("\n")
            }
            append(
                (subscriptionsResourceManager as AndroidSubscriptionsResourceManager).context.resources.getFormattedText(
                    R.string.premium_subscriptionsDiscount_message,
                    discount.discount,
                    endDate
                )
            )
        }
    }

    /**
     * Acts only for Play Store subscriptions that have editable data; other methods or a null
     * editable emit nothing. A subscription owned by another Google account yields a dialog
     * message, the current account yields an account message carrying the accountId.
     */
    fun handleManageSubscription(paidSubscription: PaidSubscriptionUiState) {
        (paidSubscription.subscription.method as? Subscription.SubscriptionMethod.PlayStore)?.editable?.let { editable ->
            if (!editable.isCurrent) {
                val context = (subscriptionsResourceManager as AndroidSubscriptionsResourceManager).context
                val message =
                    context.resources.getString(
                        R.string.settings_subscriptionsOtherGoogleAccount_message_android,
                        context.resources.getString(R.string.all_appDisplayName)
                    )
                val neutralButtonTitle = context.resources.getString(R.string.all_ok)

                val dialogMessage = SubscriptionsDialogMessage(
                    tag = "TAG_MANAGE_OTHER_GOOGLE_ACCOUNT",
                    message = message,
                    neutralButtonTitle = neutralButtonTitle,
                    account = editable.accountId
                )
                // setValue must run on the main thread, as LiveData requires.
                mutableEvents.setValue(ViewModelAction(dialogMessage))
            } else {
                mutableEvents.setValue(ViewModelAction(SubscriptionAccountMessage(editable.accountId)))
            }
        }
    }

    /**
     * Holds defaultCode, a constant 0.
     */
    companion object SubscriptionsViewModelDefaults {
        const val defaultCode = 0
    }
}
