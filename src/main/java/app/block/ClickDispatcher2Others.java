/*
 * A single click listener that runs one of many view actions, chosen by caseIndex, against the
 * stored target. Each case casts the target to its own type, so the pair given to the constructor
 * must match. Most cases then check the target through Kotlin's Intrinsics, which throws
 * NullPointerException on null. The actions call an optional callback or listener when one is set,
 * press back on a hosting activity, post an event to a view model, start a logout, or dismiss a
 * dialog. Indexes 18 to 21, and any index not listed, run the default case, which cancels a
 * profile deletion.
 */
package app.block;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.bellavio.ui.BellaVioContainerFragment;
import app.bellavio.ui.BellaVioSloganFragment;
import app.cards.CoverItemView;
import app.cast.dialog.CastDisconnectedDialog;
import app.layout3.NavigationListener;
import app.lambda.LambdaConsumer;
import app.lambdas.Function1ConsumerOthers;
import app.logout.dialog.LogoutClickHandler;
import app.logout.dialog.LogoutDialogFragment;
import app.logout.dialog.LogoutErrorHandler;
import app.logout.dialog.ViewModelRunnable;
import app.premium.legacy.PremiumOffersDependencies;
import app.premium.navigation.PremiumSubscriptionListener;
import offer.AbstractPremiumOffersViewModel;
import app.dallavia.ui.DallaViaFragment;
import com.obnomex.component.layout.model.Target;
import com.obnomex.component.navigation.presentation.NavigationRequest;
import fr.m6.m6replay.feature.fields.domain.model.FormItem;
import com.obnomex.tornado.molecule.OfferCardView;
import com.obnomex.tornado.molecule.SearchBar;
import com.obnomex.tornado.player.control.ReplayEndControlView;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;
import com.urbanairship.android.layout.ui.ModalActivity;

import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.feature.bellavio.presentation.BellaVioSynchronizeFragment;
import fr.m6.m6replay.feature.consent.presentation.view.MandatorilyExplicitAccountConsentFragment;
import fr.m6.m6replay.feature.fields.presentation.ProfileFragment;
import fr.m6.m6replay.feature.fields.presentation.ProfileViewModel;
import fr.m6.m6replay.feature.ixvirix.presentation.IxvirixViewModel;
import fr.m6.m6replay.feature.interests.presentation.InterestsFragment;
import fr.m6.m6replay.feature.logout.presentation.LogoutDialogViewModel;
import fr.m6.m6replay.feature.premium.presentation.PremiumSubscriptionFlowOnboardingDecoration;
import fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraOfferFragment;
import fr.m6.m6replay.feature.premium.presentation.offer.DefaultPremiumOffersFragment;
import fr.m6.m6replay.feature.premium.presentation.offer.DefaultPremiumOffersViewModel;
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraSubmissionRequest;
import fr.m6.m6replay.feature.rating.presentation.view.AskAppRatingFragment;
import fr.m6.m6replay.feature.rating.presentation.view.NotSatisfiedRatingFragment;
import fr.m6.m6replay.feature.settings.profiles.presentation.delete.DeleteProfileDialogFragment;
import fr.m6.m6replay.feature.settings.profiles.presentation.delete.DeleteProfileViewModel;

import java.util.List;

import ixvirix.IxvirixFragment;

import interests.InterestsEvent;

import event.Event;

import premium.PremiumQuitRequest;

import rating.view.RatingDialogListener;

import ui.dialog2.LiveLockDialog;

import fragment.args.FragmentUtilsKt;

import io.reactivex.internal.observers.CallbackCompletableObserver;

// Shared click listener: caseIndex selects which action runs on the target object.
/** Cases of the merged class ClickDispatcher2 whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class ClickDispatcher2Others implements View.OnClickListener {
    /**
     * Chooses the action in onClick. The explicit cases are 0 to 17 and 22 to 28, and every other
     * value goes to the default case.
     */
    public final int caseIndex;
    public final Object target;

    /**
     * Stores the target and the index unchecked; a wrong pairing only shows at click time, as a
     * ClassCastException.
     */
    public ClickDispatcher2Others(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int i = this.caseIndex;
        // Holds the matching parent fragment in cases 9 and 10 and stays null otherwise.
        Object obj = null;
        // Becomes 1 in case 6 when the edit text currently hides its characters.
        int masked = 0;
        switch (i) {
            case 0:
                // The click handling lives in a static helper on the block itself.
                HorizontalRecyclerBlock.invokeOnClick((HorizontalRecyclerBlock) this.target);
                return;
            case 1:
                OfferCardView offerCardView = (OfferCardView) this.target;
                int noFlags = OfferCardView.NO_FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(offerCardView, "this$0");
                // The card's callbacks are optional; with none set, the tap does nothing.
                OfferCardView.Callbacks callbacks = offerCardView.getCallbacks();
                if (callbacks != null) {
                    callbacks.onMoreInformationClick();
                    return;
                }
                return;
            case 2:
                SearchBar searchBar = (SearchBar) this.target;
                int defaultValue = SearchBar.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchBar, "this$0");
                // Follows the same pattern as case 1: voice search is only requested when
                // callbacks are set.
                SearchBar.Callbacks callbacks2 = searchBar.getCallbacks();
                if (callbacks2 != null) {
                    callbacks2.onVoiceSearch();
                    return;
                }
                return;
            case 3:
                // Restart handling is passed to a static method of the end control view.
                ReplayEndControlView.dispatchRestartClick((ReplayEndControlView) this.target);
                return;
            case 4:
                CoverItemView coverItemView = (CoverItemView) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coverItemView, "this$0");
                // The listener, if set, is told position 0; without one the click is dropped.
                kotlin.jvm.functions.Function1 function1 = coverItemView.positionListener;
                if (function1 != null) {
                    function1.invoke(0);
                    return;
                }
                return;
            case 5:
                ((DropdownMenuEndIconDelegate) this.target).showHideDropdown();
                return;
            case 6:
                PasswordToggleEndIconDelegate passwordTextWatcher = (PasswordToggleEndIconDelegate) this.target;
                TextView editText = passwordTextWatcher.editText;
                // With no edit text attached the click does nothing, including the refreshIconState() call below.
                if (editText != null) {
                    // The cursor end is read before the transformation changes, so it can be put
                    // back afterwards. getSelectionEnd gives -1 when there is no selection, and
                    // then the cursor is not restored.
                    int selectionEnd = editText.getSelectionEnd();
                    TextView editText2 = passwordTextWatcher.editText;
                    // The text counts as masked only when its current transformation is a
                    // PasswordTransformationMethod; any other method, or none, counts as plain.
                    if (editText2 != null && (editText2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        masked = 1;
                    }
                    // Flips the state: masked text becomes plain through a null transformation,
                    // and plain text becomes masked. For example, a masked password with the
                    // cursor at 5 shows in clear, with the cursor set back to 5.
                    if (masked != 0) {
                        passwordTextWatcher.editText.setTransformationMethod(null);
                    } else {
                        passwordTextWatcher.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordTextWatcher.editText.setSelection(selectionEnd);
                    }
                    // Called last, once the transformation and the cursor are settled.
                    passwordTextWatcher.refreshIconState();
                    return;
                }
                return;
            case 7:
                ModalActivity modalActivity = (ModalActivity) this.target;
                // The time read from the display timer goes into the dismiss-from-outside event,
                // along with empty layout data. Only then does the activity finish, so the event
                // is reported before the activity closes.
                long time = modalActivity.displayTimer.getTime();
                modalActivity.onEvent(new com.urbanairship.android.layout.event.ReportingEvent.DismissFromOutside(time), com.urbanairship.android.layout.reporting.LayoutData.empty());
                modalActivity.finish();
                return;
            case 8:
                ((com.urbanairship.android.layout.view.ImageButtonView) this.target).model.onClick();
                return;
            case 9:
                BellaVioSloganFragment bellaVioSloganFragment = (BellaVioSloganFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bellaVioSloganFragment, "this$0");
                Fragment parentFragment = bellaVioSloganFragment.getParentFragment();
                // Cases 9 and 10 press back only when the parent is an
                // BellaVioContainerFragment. Any other parent, or none, leaves obj null and the
                // click is ignored.
                if (parentFragment instanceof BellaVioContainerFragment) {
                    obj = parentFragment;
                }
                BellaVioContainerFragment bellaVioContainerFragment = (BellaVioContainerFragment) obj;
                if (bellaVioContainerFragment != null) {
                    // Back is pressed on the activity that hosts the container.
                    bellaVioContainerFragment.requireActivity().onBackPressed();
                    return;
                }
                return;
            case 10:
                BellaVioSynchronizeFragment bellaVioSynchronizeFragment = (BellaVioSynchronizeFragment) this.target;
                BellaVioSynchronizeFragment.Companion companion2 = BellaVioSynchronizeFragment.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bellaVioSynchronizeFragment, "this$0");
                Fragment parentFragment2 = bellaVioSynchronizeFragment.getParentFragment();
                if (parentFragment2 instanceof BellaVioContainerFragment) {
                    obj = parentFragment2;
                }
                BellaVioContainerFragment bellaVioContainerFragment2 = (BellaVioContainerFragment) obj;
                if (bellaVioContainerFragment2 != null) {
                    bellaVioContainerFragment2.requireActivity().onBackPressed();
                    return;
                }
                return;
            case 11:
                CastDisconnectedDialog.DisconnectedViews disconnectedViews = (CastDisconnectedDialog.DisconnectedViews) this.target;
                CastDisconnectedDialog.Companion companion3 = CastDisconnectedDialog.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disconnectedViews, "$this_apply");
                // The button is clicked in code, so the cast button reacts as it would to a user
                // tap.
                disconnectedViews.castButton.performClick();
                return;
            case 12:
                LiveLockDialog liveLockDialog = (LiveLockDialog) this.target;
                LiveLockDialog.Companion companion4 = LiveLockDialog.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveLockDialog, "this$0");
                // The navigation listener is looked up among the dialog's target and parent
                // fragments; if none implements it, nothing happens. Otherwise it navigates to the
                // live lock's target with both request flags false.
                NavigationListener navigationListener = FragmentUtilsKt.findTargetOrParentOfType(liveLockDialog, NavigationListener.class);
                if (navigationListener != null) {
                    navigationListener.navigate(new NavigationRequest.TargetRequest(((Target.Lock.LiveLock) liveLockDialog.targetDelegate.a(liveLockDialog, LiveLockDialog.propertyReferences[0])).target, false, false));
                    return;
                }
                return;
            case 13:
                MandatorilyExplicitAccountConsentFragment mandatorilyExplicitAccountConsentFragment = (MandatorilyExplicitAccountConsentFragment) this.target;
                MandatorilyExplicitAccountConsentFragment.Companion companion5 = MandatorilyExplicitAccountConsentFragment.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mandatorilyExplicitAccountConsentFragment, "this$0");
                // This button records the consent choice as false.
                mandatorilyExplicitAccountConsentFragment.getViewModel().onConsentChoice(false);
                return;
            case 14:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                ProfileFragment.Companion companion6 = ProfileFragment.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                ProfileViewModel viewModel = profileFragment.getViewModel();
                androidx.lifecycle.MutableLiveData navigationEvent = viewModel.navigationEvent;
                String sectionCode = viewModel.sectionCode;
                // sectionCode must be set before this click. If it is not, Kotlin's
                // uninitialized-property exception is thrown, and the throw null after it is never
                // reached.
                if (sectionCode == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sectionCode");
                    throw null;
                }
                // The request is wrapped in an Event and posted to the navigation LiveData. Its
                // target is a layout built from the section code and the two fixed strings, with
                // both request flags false.
                navigationEvent.postValue(new Event<>(new NavigationRequest.TargetRequest(new Target.Layout(sectionCode, "frontspace", "profilesgate"), false, false)));
                return;
            case 15:
                IxvirixFragment ixvirixFragment = (IxvirixFragment) this.target;
                IxvirixFragment.Companion companion7 = IxvirixFragment.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ixvirixFragment, "this$0");
                ixvirixFragment.getViewModel().mutableEvent.postValue(new Event<>(IxvirixViewModel.Event.Skipped.INSTANCE));
                return;
            case 16:
                InterestsFragment interestsFragment = (InterestsFragment) this.target;
                int initialTab = InterestsFragment.INITIAL_TAB;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interestsFragment, "this$0");
                // As in case 15 above, the skip is reported as an Event posted to the view model
                // rather than handled in the fragment.
                interestsFragment.getViewModel().mutableEvent.postValue(new Event<>(InterestsEvent.Skipped.instance));
                return;
            case 17:
                LogoutDialogFragment logoutDialogFragment = (LogoutDialogFragment) this.target;
                LogoutDialogFragment.Companion companion8 = LogoutDialogFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logoutDialogFragment, "this$0");
                // The logout runs as an Rx Completable. The error handler and the completion
                // runnable are wrapped in a CallbackCompletableObserver, which is subscribed and
                // then added to the view model's composite disposable, so the running logout can
                // be disposed together with the view model's other subscriptions.
                LogoutDialogViewModel logoutDialogViewModel = (LogoutDialogViewModel) logoutDialogFragment.viewModel.getValue();
                io.reactivex.Completable completable = logoutDialogViewModel.logoutUserUseCase.invoke().p(new Function1ConsumerOthers(new LogoutClickHandler(logoutDialogViewModel), 3), io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.EMPTY_ACTION);
                CallbackCompletableObserver disposable = new CallbackCompletableObserver(new LambdaConsumer(new LogoutErrorHandler(logoutDialogViewModel), 16), new ViewModelRunnable(logoutDialogViewModel, 0));
                completable.subscribe(disposable);
                io.reactivex.disposables.CompositeDisposable compositeDisposable = logoutDialogViewModel.compositeDisposable;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
                compositeDisposable.add(disposable);
                return;
            case 22:
                RatingDialogListener ratingDialogListener = (RatingDialogListener) this.target;
                int contentChild = PremiumSubscriptionFlowOnboardingDecoration.CONTENT_CHILD;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ratingDialogListener, "$callbacks");
                // The listener is told that the dialog was dismissed; here the target is the
                // callbacks object, not a fragment.
                ratingDialogListener.onDismiss();
                return;
            case 23:
                MiroTraOfferFragment miroTraOfferFragment = (MiroTraOfferFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(miroTraOfferFragment, "this$0");
                PremiumSubscriptionListener premiumSubscriptionListener = FragmentUtilsKt.findTargetOrParentOfType(miroTraOfferFragment, PremiumSubscriptionListener.class);
                if (premiumSubscriptionListener != null) {
                    // Asks the nearest premium subscription listener, found among the target and
                    // parent fragments, for a login with a PremiumQuitRequest of false, false and
                    // null. If no listener is found, nothing happens.
                    premiumSubscriptionListener.onLoginRequested(new PremiumQuitRequest(false, false, null));
                    return;
                }
                return;
            case 24:
                PremiumOffersDependencies premiumOffersDependencies = (PremiumOffersDependencies) this.target;
                int zero = PremiumOffersDependencies.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(premiumOffersDependencies, "this$0");
                // Opens the URI built by the deep link creator, in the context held by the
                // dependencies.
                DeepLinkHandler.open(premiumOffersDependencies.context, premiumOffersDependencies.deepLinkCreator.createUri());
                return;
            case 25:
                DefaultPremiumOffersFragment defaultPremiumOffersFragment = (DefaultPremiumOffersFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultPremiumOffersFragment, "this$0");
                DefaultPremiumOffersViewModel viewModel2 = defaultPremiumOffersFragment.getViewModel();
                AbstractPremiumOffersViewModel.ScreenState state = viewModel2.getState();
                // The form items are submitted only when the screen holds items; any other state
                // skips this step.
                AbstractPremiumOffersViewModel.ItemsState itemsState = state instanceof AbstractPremiumOffersViewModel.ItemsState ? (AbstractPremiumOffersViewModel.ItemsState) state : null;
                if (itemsState != null) {
                    List<FormItem> list = itemsState.getFormItems();
                    viewModel2.sendEffect(new AbstractPremiumOffersViewModel.Effect.MiroTraSubmit(new PremiumMiroTraSubmissionRequest(list)));
                }
                AbstractPremiumOffersViewModel.ScreenState state2 = viewModel2.getState();
                // After the first submission, a second check on the state sends one more
                // submission, with an empty item list, when the check passes.
                if ((state2 instanceof Error ? (Error) state2 : null) != null) {
                    kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
                    viewModel2.sendEffect(new AbstractPremiumOffersViewModel.Effect.MiroTraSubmit(new PremiumMiroTraSubmissionRequest(emptyList)));
                    return;
                }
                return;
            case 26:
                DallaViaFragment dallaViaFragment = (DallaViaFragment) this.target;
                DallaViaFragment.Companion companion9 = DallaViaFragment.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dallaViaFragment, "this$0");
                dallaViaFragment.dismiss();
                return;
            case 27:
                AskAppRatingFragment askAppRatingFragment = (AskAppRatingFragment) this.target;
                int defaultInt = AskAppRatingFragment.DEFAULT_INT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(askAppRatingFragment, "this$0");
                // The listener hears the confirmation before the dialog is dismissed.
                askAppRatingFragment.getListener().onAskRatingConfirmed();
                askAppRatingFragment.dismiss();
                return;
            case 28:
                NotSatisfiedRatingFragment notSatisfiedRatingFragment = (NotSatisfiedRatingFragment) this.target;
                int notSatisfiedDefault = NotSatisfiedRatingFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notSatisfiedRatingFragment, "this$0");
                // Uses the same order as case 27: the listener first, then the dismissal.
                notSatisfiedRatingFragment.getListener().onNotSatisfiedConfirmed();
                notSatisfiedRatingFragment.dismiss();
                return;
            default:
                DeleteProfileDialogFragment deleteProfileDialogFragment = (DeleteProfileDialogFragment) this.target;
                int deleteRequestCode = DeleteProfileDialogFragment.requestCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deleteProfileDialogFragment, "this$0");
                // The default case, reached by every index not listed above, 18 to 21 included,
                // pushes the Cancel action into the view model's action subject.
                deleteProfileDialogFragment.getViewModel().actionSubject.onNext(DeleteProfileViewModel.Action.Cancel.INSTANCE);
                return;
        }
    }
}
