/*
 * Turns a view click into one of eight actions chosen by kind, using two captured values that each
 * case casts to its own types. Any other kind is passed on to ActionClickListener with the same
 * values. Most cases first check that their captured values are non-null, and throw before doing
 * anything if one is null. The actions are: forwarding a subscription action, running a snackbar's
 * listener, submitting a code, opening a link, sending feedback, removing a recent search, picking
 * an avatar, and following a splash URL.
 */
package app.clicks;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.premium.legacy.LegacyPremiumOffersModel;
import app.premium.legacy.PremiumOffersDependencies;
import app.profiles.avatar2.AvatarAdapter;
import app.search.ui.RecentSearchAdapter;

import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraSubmissionFragment;
import fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraSubmissionViewModel;
import fr.m6.m6replay.feature.rating.presentation.view.FormAppRatingFragment;
import fr.m6.m6replay.feature.search.model.RecentSearch;
import fr.m6.m6replay.feature.splash.presentation.SplashFragment;

import fr.m6.m6replay.deeplink.UriLauncher;

import profile.diff.ProfileItem;

import kotlin.reflect.KProperty;

import java.util.Objects;

/**
 * Dispatches a click to one of several handlers, selected by {@code kind}.
 */
// Cases of the merged class ActionClickListener whose callers are not in the start: library internals and other versions' classes; kept here verbatim.
public final class ActionClickListenerOthers implements View.OnClickListener {
    /**
     * Their types depend on kind; a mismatch throws ClassCastException at the case's cast.
     */
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * Arguments come in the order first, second, kind.
     */
    public ActionClickListenerOthers(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0: {
                // Kind 0 passes the action's code and type to the item view's callbacks; with no
                // callbacks set the click does nothing.
                SubscriptionItemView itemView = (SubscriptionItemView)first;
                SubscriptionItemModel.SubscriptionAction action = (SubscriptionItemModel.SubscriptionAction)second;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "$action");
                final SubscriptionItemView.OnActionClickListener callbacks = itemView.getCallbacks();
                if (callbacks != null) {
                    callbacks.onAction(action.code, action.type);
                }

                break;
            }
            case 1: {
                // Kind 1 runs the wrapped listener with the clicked view.
                Snackbar snackbar = (Snackbar)first;
                View.OnClickListener listener = (View.OnClickListener)second;

                int[] attrs = Snackbar.s;
                // A null snackbar throws here, before the listener runs.
                Objects.requireNonNull(snackbar);
                listener.onClick(view);
                // Handed to the snackbar once the listener has run.
                snackbar.b(1);
                break;
            }

            case 2: {
                // Kind 2 sends the typed code to the view model as a CodeSubmitted action.
                MiroTraSubmissionFragment miroTraSubmissionFragment = (MiroTraSubmissionFragment)first;
                MiroTraSubmissionFragment.ViewHolder viewHolder = (MiroTraSubmissionFragment.ViewHolder)second;

                KProperty<Object>[] properties = MiroTraSubmissionFragment.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(miroTraSubmissionFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "$this_apply");
                MiroTraSubmissionViewModel viewModel = miroTraSubmissionFragment.getViewModel();
                // The text is read at click time, so whatever is typed then is submitted.
                String code = viewHolder.codeInput.getText().toString();

                Objects.requireNonNull(viewModel);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
                viewModel.actions.e(new MiroTraSubmissionViewModel.Action2.CodeSubmitted(code));

                break;
            }
            case 3:{
                // Kind 3 opens the offer text's link; a text without a link makes the click do
                // nothing.
                LegacyPremiumOffersModel.OfferContent.Text text = (LegacyPremiumOffersModel.OfferContent.Text)first;
                PremiumOffersDependencies premiumOffersDependencies = (PremiumOffersDependencies)second;

                int i = PremiumOffersDependencies.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "$this_createView");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(premiumOffersDependencies, "this$0");

                String link = text.getLink();
                if (link != null) {
                    UriLauncher uriLauncher = premiumOffersDependencies.uriLauncher;
                    Context context = premiumOffersDependencies.context;
                    // The link is parsed as is and handed to the launcher with the dependencies'
                    // context.
                    Uri uri = Uri.parse(link);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "parse(link)");
                    uriLauncher.open(context, uri);
                }

                break;
            }
            case 4: {
                // Kind 4 passes the feedback text to the listener and only then dismisses the
                // fragment.
                FormAppRatingFragment formAppRatingFragment = (FormAppRatingFragment)first;
                FormAppRatingFragment.ViewHolder viewHolder = (FormAppRatingFragment.ViewHolder)second;

                int i = FormAppRatingFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formAppRatingFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "$this_run");
                FormAppRatingFragment.Listener listener = formAppRatingFragment.getListener();
                String feedback = viewHolder.feedbackView.getText().toString();
                listener.submitFeedback(feedback);
                formAppRatingFragment.dismiss();

                break;
            }

            case 5: {
                // Kind 5 removes the recent search bound to the holder; an unbound holder returns
                // null and nothing happens.
                RecentSearchAdapter.RecentSearchViewHolder recentSearchViewHolder = (RecentSearchAdapter.RecentSearchViewHolder)first;
                RecentSearchAdapter.RecentSearchListener listener = (RecentSearchAdapter.RecentSearchListener)second;

                int i = RecentSearchAdapter.RecentSearchViewHolder.INVALID;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recentSearchViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "$listener");

                RecentSearch recentSearch = recentSearchViewHolder.getRecentSearch();
                if (recentSearch != null) {
                    listener.onRecentSearchRemove(recentSearch);
                }

                break;
            }

            case 6: {

                // Kind 6 needs second to be an avatar item; any other profile item throws at the
                // cast.
                AvatarAdapter avatarAdapter = (AvatarAdapter)first;
                ProfileItem profileItem = (ProfileItem)second;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(avatarAdapter, "this$0");
                avatarAdapter.callback.invoke(((ProfileItem.AvatarItem)profileItem).getAvatar());

                break;
            }

            case 7: {

                // Kind 7: first is the action URL, second the splash fragment.
                String actionUrl = (String) first;
                SplashFragment splashFragment = (SplashFragment) second;

                SplashFragment.Companion companion = SplashFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionUrl, "$actionUrl");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splashFragment, "this$0");

                Uri uri = Uri.parse(actionUrl);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "parse(actionUrl)");

                // A URL matching a known deep link is set as the data of the activity's intent
                // rather than launched.
                if (DeepLinkHandler.INSTANCE.getDeepLinkMatcher().findDeepLink(uri) != null) {
                    splashFragment.requireActivity().getIntent().setData(uri);
                } else {
                    UriLauncher uriLauncher = splashFragment.uriLauncher;
                    // An unset launcher throws UninitializedPropertyAccessException instead of
                    // launching.
                    if (uriLauncher == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("uriLauncher");
                        throw null;
                    }
                    Context context = splashFragment.requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

                    // A URL with no matching deep link goes to the launcher, passing false as the
                    // third argument.
                    uriLauncher.launchUri(context, uri, false);
                }

                // Runs in both branches, after the URL has been dealt with.
                splashFragment.hideSplashAndProceed();

                break;
            }
            default:
                // Each click on such a kind builds a new ActionClickListener from the same three
                // values.
                new ActionClickListener(first, second, kind).onClick(view);
        }
    }

}
