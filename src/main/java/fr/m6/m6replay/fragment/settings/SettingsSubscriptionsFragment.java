/*
 * Shows the user's current subscriptions in a RecyclerView and runs the dialogs around them:
 * already-linked SSO, transfer, operator change and error. onCreate injects dependencies and reads
 * the desired-operator code and change-operator flag from the arguments. onCreateView builds the
 * list, sets the empty view and may act once on each argument, clearing the field so a recreated
 * view does not repeat it. onResume reloads the subscriptions, and onStart/onStop register and
 * unregister the broadcast receiver. Positive dialog clicks come back to onPositiveClicked, keyed
 * by the dialog's tag.
 */
package fr.m6.m6replay.fragment.settings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnomex.utils.toothpick.ScopeExt;

import app.analytics.ListenerBroadcaster;
import app.callbacks.DispatchingCallbackOthers;
import app.deeplink.UriFactory;
import app.errors.ErrorMessagesKt;
import filters.SubscriptionFilter;
import media.PlayStoreHelper;
import app.pair.IndexedLabel;
import app.programlist.SubscriptionsAdapter;
import app.premium.subscription2.PremiumSubscriptionManager;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;
import app.theme.DelegateFactory;
import app.ui2.HighlightItemDecoration;
import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers;
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase;
import fr.m6.m6replay.feature.premium.domain.usecase.FormatPeriodUseCase;
import fr.m6.m6replay.feature.premium.domain.usecase.FormatPriceAndPeriodUseCase;
import fr.m6.m6replay.fragment.AlertDialogFragment;
import fr.m6.m6replay.fragment.AnimatedFragment;
import fr.m6.m6replay.fragment.EditTextDialogFragment;
import fr.m6.m6replay.fragment.RetrieveSubscriptionsDialogFragment;
import fr.m6.m6replay.model.Theme;
import settingsui.ContextDialogListener;
import settingsui.LoadingHost;
import settingsui.SubscriptionsDialogListener;
import settingsui.Titled;
import sso.OperatorSubscriptionFilter;
import operators.OperatorRepository;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import toothpick.Toothpick;

public class SettingsSubscriptionsFragment extends AnimatedFragment
    implements SubscriptionsAdapter.SubscriptionsListener,
        AlertDialogFragment.Listener,
        Titled,
        RetrieveSubscriptionsDialogFragment.DismissListener {

  /**
   * Dialog tags let onPositiveClicked tell which child dialog reported a click.
   */
  private static final String TAG_SSO_ALREADY_LINKED = "TAG_SSO_ALREADY_LINKED";

  private static final String TAG_TRANSFER_DIALOG = "TAG_TRANSFER_DIALOG";

  private static final String TAG_CHANGE_OPERATOR = "TAG_CHANGE_OPERATOR";

  private static final String TAG_MANAGE_OTHER_GOOGLE_ACCOUNT = "TAG_MANAGE_OTHER_GOOGLE_ACCOUNT";

  /**
   * ARG_OFFER_CODE is stored on the transfer dialog's own arguments. The other two keys are read
   * from this fragment's arguments in onCreate.
   */
  private static final String ARG_REQUEST_CHANGE_OPERATOR = "ARG_REQUEST_CHANGE_OPERATOR";

  private static final String ARG_OFFER_CODE = "ARG_OFFER_CODE";

  private static final String ARG_DESIRED_OPERATOR_CODE = "ARG_DESIRED_OPERATOR_CODE";

  public static final int defaultVisibility = 0;

  /**
   * Supplies the AlertDialog.Builder used by showErrorDialog.
   */
  @Inject
  public DelegateFactory mAlertDialogBuilderFactory;

  /**
   * Used both for the subscription filters in the SSO check and for registering the broadcast
   * receiver.
   */
  @Inject
  public PremiumSubscriptionManager mSubscriptionRepository;

  /**
   * Whether it has a selected operator decides between the change-operator dialog and the direct
   * deep link.
   */
  @Inject
  public OperatorRepository mSsoOperatorRepository;

  @Inject
  public FormatPriceAndPeriodUseCase mFormatPriceAndPeriodUseCase;

  /**
   * Source of the list that onResume reloads.
   */
  @Inject
  public GetCurrentSubscriptionsUseCase mGetCurrentSubscriptionsUseCase;

  /**
   * Builds the URI that openSubscriptionsDeepLink opens.
   */
  @Inject
  public UriFactory mDeepLinkCreator;

  /**
   * Non-null only between onCreateView and onDestroyView, so code that can run outside that
   * window, such as updateEmptyView, checks it first.
   */
  public SubscriptionViews views;

  /**
   * Created once in onCreate, so it outlives view recreation; each new RecyclerView reattaches the
   * same adapter.
   */
  public SubscriptionsAdapter adapter;

  /**
   * Medium date style in the default locale captured when the fragment instance is built.
   */
  public final DateFormat dateFormat =
      DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());

  /**
   * While null, updateEmptyView treats the list as not yet loaded and keeps the empty view hidden.
   */
  public List<GetCurrentSubscriptionsUseCase.Result.SubscriptionItem> subscriptions;
  public ArrayList pendingItems;
  /**
   * Read from the arguments in onCreate, then set to null in onCreateView after its one check.
   */
  public String desiredOperatorCode;
  /**
   * Read from the arguments in onCreate, then reset to false in onCreateView before acting on it.
   */
  public boolean requestChangeOperator;

  /**
   * Refreshes the empty view and the list when a subscriptions broadcast is received.
   */
  @SuppressLint("NotifyDataSetChanged")
  public BroadcastReceiver subscriptionsReceiver =
      new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
          // Recomputes the empty view before asking the adapter to redraw every row. It receives
          // broadcasts only between onStart and onStop, the span in which it is registered.
          updateEmptyView();
          adapter.notifyDataSetChanged();
        }
      };

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //noinspection ConstantConditions
    Toothpick.inject(this, ScopeExt.openFragmentScope(this));

    // The adapter reports item events back to this fragment, which implements its
    // SubscriptionsListener.
    adapter = new SubscriptionsAdapter(getContext(), this);

    //noinspection ConstantConditions
    desiredOperatorCode = getArguments().getString(ARG_DESIRED_OPERATOR_CODE);
    //noinspection ConstantConditions
    requestChangeOperator = getArguments().getBoolean(ARG_REQUEST_CHANGE_OPERATOR);

    new FormatPeriodUseCase();
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView =
        inflater.inflate(LayoutResources.settings_subscriptions_fragment, container, false);

    views = new SubscriptionViews();
    // Sizes are converted from dp to pixels and truncated by the int cast. For example, at density
    // 3, 2dp becomes 6 and 0.5dp becomes 1.5, which is truncated to 1.
    views.decoration =
        new HighlightItemDecoration(
            Theme.DEFAULT_THEME,
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()),
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics()),
            0);
    views.recyclerView = rootView.findViewById(ViewIds.recycler_view);
    views.noPurchaseView = rootView.findViewById(ViewIds.no_purchase);
    //noinspection ConstantConditions
    views.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    views.recyclerView.setAdapter(adapter);
    views.recyclerView.addItemDecoration(views.decoration);
    // With no loaded list the empty view starts hidden; a list kept from an earlier view is
    // reflected immediately.
    updateEmptyView();

    // The already-linked dialog appears only when both filters return subscriptions: the operator
    // filter and the SubscriptionFilter built with this fragment.
    if (desiredOperatorCode != null) {
      List<Subscription> mgStoreSubscriptions =
          mSubscriptionRepository.filterSubscriptions(OperatorSubscriptionFilter.INSTANCE);
      boolean hasOtherStoreSubscription =
          !mSubscriptionRepository
              .filterSubscriptions(new SubscriptionFilter(this, 2))
              .isEmpty();
      if (hasOtherStoreSubscription && !mgStoreSubscriptions.isEmpty()) {
        AlertDialogFragment.Builder<EditTextDialogFragment> builder = new EditTextDialogFragment.Creator();
        builder.setMessage(
            getString(
                StringResources.settings_subscriptionsSsoLinked_message,
                getString(StringResources.all_appDisplayName)));
        builder.setPositiveButtonResId(StringResources.settings_subscriptionsSsoLinked_action);
        // The dialog is shown through the child fragment manager, so this fragment is its parent
        // and receives the click, which for this tag opens the store's subscriptions page.
        builder.preferParentFragmentListener();
        builder.build().show(getChildFragmentManager(), TAG_SSO_ALREADY_LINKED);
      }
      // Cleared whether or not the dialog was shown, so the check runs once per fragment instance.
      desiredOperatorCode = null;
    }

    // With an operator already selected, the user confirms through a dialog first; with none, the
    // subscriptions deep link opens directly.
    if (requestChangeOperator) {
      requestChangeOperator = false;
      if (mSsoOperatorRepository.getSelectedOperator() != null) {
        showChangeOperatorDialog();
      } else {
        openSubscriptionsDeepLink();
      }
    }

    // Both tracking calls fire on every view creation, not only the first.
    ListenerBroadcaster.INSTANCE.trackOnboardingEnd();
    ListenerBroadcaster.INSTANCE.trackSubscriptionsPage();

    return rootView;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Drops the view references once the hierarchy is destroyed; later callbacks then find null
    // and skip view updates.
    views = null;
  }

  @Override
  public final void onResume() {
    super.onResume();

    // The loading indicator is shown again on every resume, before each reload.
    if (getParentFragment() instanceof LoadingHost) {
      ((LoadingHost) getParentFragment()).showLoading();
    }

    // Passes true as the request parameter and delivers the results on the main thread to a
    // DispatchingCallbackOthers bound to this fragment.
    mGetCurrentSubscriptionsUseCase
        .getCurrentSubscriptions(new GetCurrentSubscriptionsUseCase.GetCurrentSubscriptionsParam(true))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DispatchingCallbackOthers(this, 23));
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Registration here pairs with unregistration in onStop, keeping the receiver active only
    // while the fragment is started.
    mSubscriptionRepository.registerReceiver(getContext(), subscriptionsReceiver);
  }

  @Override
  public final void onStop() {
    super.onStop();
    mSubscriptionRepository.unregisterReceiver(getContext(), subscriptionsReceiver);
  }

  @Override
  public final void onDialogDismissed(DialogFragment dialogFragment) {
  }

  @Override
  public final void onDismissed(DialogFragment dialogFragment) {
  }

  @Override
  public final void onPositiveClicked(DialogFragment dialogFragment, Bundle args) {
    // Switching on a String throws NullPointerException if getTag() is null; every dialog shown
    // here is given a tag.
    switch (dialogFragment.getTag()) {
      case TAG_SSO_ALREADY_LINKED:
      // Both tags lead to the store's subscriptions page opened by PlayStoreHelper.
      case TAG_MANAGE_OTHER_GOOGLE_ACCOUNT:
        PlayStoreHelper.openSubscriptions(getContext(), null);
        break;

      case TAG_TRANSFER_DIALOG:
        // The offer code is stored on the dialog's own arguments by showTransferDialog; its
        // absence marks the transfer-all variant.
        String offerCode = dialogFragment.getArguments().getString(ARG_OFFER_CODE);
        RequestedOffers offers;

        // For example, code "X" yields WithCodes with a one-element list, and null yields
        // RequestedOffers.All.
        if (offerCode != null) {
          offers = new RequestedOffers.WithCodes(Collections.singletonList(offerCode));
        } else {
          offers = RequestedOffers.All.INSTANCE;
        }

        RetrieveSubscriptionsDialogFragment.Companion.newInstance(offers)
            .show(getChildFragmentManager(), "TAG_RESTORE_DIALOG");
        break;

      case TAG_CHANGE_OPERATOR:
        // As the last case, it needs no break.
        openSubscriptionsDeepLink();
    }
  }

  @Override
  public final void onNeutralClicked(DialogFragment dialogFragment, Bundle args) {
  }

  @Override
  public final void onCancelled(DialogFragment dialogFragment, Bundle args) {
  }

  @Override
  public final String getTitle() {
    // Returns a fixed string rather than a localized resource.
    return "mes-abonnements";
  }

  /**
   * A null offerCode shows the transfer-all message. A non-null one shows the single-offer message
   * and stores the code under ARG_OFFER_CODE for onPositiveClicked.
   */
  public final void showTransferDialog(String offerCode) {
    DialogFragment dialogFragment;
    if (offerCode == null) {
      AlertDialogFragment.Builder<EditTextDialogFragment> builder = new EditTextDialogFragment.Creator();
      builder.setMessage(getString(StringResources.settings_subscriptionsTransferAll_message));
      builder.setPositiveButtonResId(StringResources.all_continue);
      builder.setNegativeButtonResId(StringResources.all_cancel);
      builder.preferParentFragmentListener();
      dialogFragment = builder.build();
    } else {
      AlertDialogFragment.Builder<EditTextDialogFragment> builder = new EditTextDialogFragment.Creator();
      builder.setMessage(getString(StringResources.settings_subscriptionsTransfer_message));
      builder.setPositiveButtonResId(StringResources.all_continue);
      builder.setNegativeButtonResId(StringResources.all_cancel);
      builder.preferParentFragmentListener();
      dialogFragment = builder.build();
      // Relies on build() returning a dialog that already has an arguments bundle.
      dialogFragment.getArguments().putString(ARG_OFFER_CODE, offerCode);
    }
    // Both variants share one tag, so onPositiveClicked tells them apart only by the stored offer
    // code.
    dialogFragment.show(getChildFragmentManager(), TAG_TRANSFER_DIALOG);
  }

  public final void showErrorDialog(IndexedLabel error) {
    // A null error is treated as code 0, which lands in the default case: an OK button with no
    // listener.
    int code = (error != null) ? error.getIndex() : 0;

    AlertDialog.Builder builder = mAlertDialogBuilderFactory.createFactory(requireContext());
    android.content.Context context = builder.getContext();

    // The message is resolved from the builder's context before the switch, even for code 1, which
    // shows nothing.
    String message = ErrorMessagesKt.resolveMessage(context, code);
    builder.setMessage(message);

    String confirm;
    String neutral = null;
    String cancel = null;
    DialogInterface.OnClickListener onClickListener;
    DialogInterface.OnClickListener onNeutralClickListener = null;
    DialogInterface.OnClickListener onCancelClickListener = null;

    switch (code) {
      case 1:
        // Clearing the builder makes the final check skip the dialog entirely for code 1.
        builder = null;
        confirm = null;
        onClickListener = null;
        break;

      case -3:
      case -2:
      case -1:
      case 4:
        // These codes attach a SubscriptionsDialogListener bound to this fragment to the OK
        // button.
        confirm = context.getString(commonres.StringResources.all_ok);
        onClickListener = new SubscriptionsDialogListener(this);
        break;

      case 2:
      case 3:
        // Codes 2 and 3 attach a ContextDialogListener bound to the dialog's context instead.
        confirm = context.getString(commonres.StringResources.all_ok);
        onClickListener = new ContextDialogListener(context);
        break;

      default:
        confirm = context.getString(commonres.StringResources.all_ok);
        onClickListener = null;
    }

    // Each button is added only when its label is non-empty; neutral and cancel stay null in every
    // case, so only the positive button can be set.
    if (builder != null) {
      if (!TextUtils.isEmpty(confirm)) {
        builder.setPositiveButton(confirm, onClickListener);
      }
      if (!TextUtils.isEmpty(neutral)) {
        builder.setNeutralButton(neutral, onNeutralClickListener);
      }
      if (!TextUtils.isEmpty(cancel)) {
        builder.setNegativeButton(cancel, onCancelClickListener);
      }
      builder.create().show();
    }
  }

  /**
   * A positive click returns under TAG_CHANGE_OPERATOR, and onPositiveClicked then opens the
   * subscriptions deep link.
   */
  public final void showChangeOperatorDialog() {
    AlertDialogFragment.Builder<EditTextDialogFragment> builder = new EditTextDialogFragment.Creator();
    builder.setMessageResId(StringResources.settings_subscriptionsOperatorChange_message);
    builder.setPositiveButtonResId(StringResources.all_continue);
    builder.setNegativeButtonResId(StringResources.all_no);
    builder.preferParentFragmentListener();
    builder.build().show(getChildFragmentManager(), TAG_CHANGE_OPERATOR);
  }

  /**
   * The empty view shows only when a loaded list holds no SubscribedItem. A list whose items are
   * all of other types counts as no purchase, while a null list hides the view.
   */
  public final void updateEmptyView() {
    if (views != null) {
      boolean noPurchase = false;
      if (subscriptions != null) {
        noPurchase = true;
        // The loop does not stop at the first SubscribedItem; the result is the same either way.
        for (GetCurrentSubscriptionsUseCase.Result.SubscriptionItem item : subscriptions) {
          if (item instanceof GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribedItem) {
            noPurchase = false;
          }
        }
      }

      views.noPurchaseView.setVisibility(noPurchase ? View.VISIBLE : View.GONE);
    }
  }

  public final void openSubscriptionsDeepLink() {
    // Opens the subscriptions URI through DeepLinkHandler, using the fragment's current context.
    DeepLinkHandler.open(getContext(), mDeepLinkCreator.createSubscriptionsUri());
  }

  /**
   * Holds the view references for a single view lifetime; onCreateView replaces the whole holder
   * each time.
   */
  public static final class SubscriptionViews {
    public RecyclerView recyclerView;
    public TextView noPurchaseView;
    public HighlightItemDecoration decoration;
  }
}
