/*
 * Routes view clicks to many different screen actions through one listener class. Each instance
 * pairs an integer kind with a target object, and onClick switches on the kind, casts the target
 * to the type that branch expects and runs one action on it. The actions include clearing text
 * fields, dismissing dialogs, telling a parent fragment to switch screens, posting one-shot events
 * to LiveData, pushing actions into view-model subjects, sending a local broadcast and starting a
 * profile update with RxJava. The kind and the target must match when the listener is built,
 * because a mismatch only fails with ClassCastException when the view is clicked.
 */
package app.block;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewAnimator;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import app.auth.AuthEvent;
import app.bellavio.ui.BellaVioContainerFragment;
import app.bellavio.ui.BellaVioSloganFragment;
import app.bindings.BiFunctionAdapter;
import app.cast.dialog.BaseCastErrorDialog;
import app.cast.dialog.CastDisconnectedDialog;
import app.cast.dialog.ContentRatingWarningDialog;
import app.quadero.QuadeRoDialogFragment;
import app.lambda.LambdaCallbacks;
import app.logout.dialog.LogoutDialogFragment;
import app.operator.OperatorResolutionFragment;
import app.premium.navigation.PremiumSubscriptionListener;
import app.bririto.BririToView;
import app.search.ui.MediaViewHolder;
import app.search.ui.SearchHeaderItem2;
import app.tasks2.ProfileUpdateAction;
import event.Event;
import fragment.args.FragmentUtilsKt;
import gigya.user.GigyaUserInfo;
import gigya.user.ProfileDataKind;
import profile.util.ProfileHelper;
import ixvirix.IxvirixFragment;
import interests2.ResultIgnoringHandler;
import paywall.EmptyPayWallState;
import paywall.LoadingPayWallState;
import premium.PremiumQuitRequest;
import rating.view.RatingDialogListener;
import resetpassword.ResetPasswordViewDelegate;
import ui.dialog2.GeolocErrorDialog;

import com.obnomex.feature.authentication.data.common.repository.UpdateProfileDataUseCase;
import com.obnomex.tornado.molecule.SearchBar;
import com.obnomex.tornado.player.control.ReplayEndControlView;

import fr.m6.m6replay.feature.bellavio.presentation.BellaVioSynchronizeFragment;
import fr.m6.m6replay.feature.cast.widget.dialog.CastDialogChild;
import fr.m6.m6replay.feature.cast.widget.dialog.CastableMedia;
import fr.m6.m6replay.feature.cast.widget.dialog.DisplayableContent;
import fr.m6.m6replay.feature.zaltebex.presentation.ZalteBexFragment;
import fr.m6.m6replay.feature.ixvirix.presentation.IxvirixViewModel;
import fr.m6.m6replay.feature.interests.presentation.InterestsFragment;
import fr.m6.m6replay.feature.interests.presentation.InterestsViewModel;
import fr.m6.m6replay.feature.operator.OperatorResolutionErrorFragment;
import fr.m6.m6replay.feature.paywall.presentation.view.PayWallFragment;
import fr.m6.m6replay.feature.paywall.presentation.viewmodel.PayWallViewModel;
import fr.m6.m6replay.feature.premium.presentation.PremiumSubscriptionFlowOnboardingDecoration;
import fr.m6.m6replay.feature.premium.presentation.legacy.offers.AbstractBlocksPremiumOffersFragment;
import fr.m6.m6replay.feature.profiles.data.model.Profile;
import fr.m6.m6replay.feature.rating.presentation.view.AskAppRatingFragment;
import fr.m6.m6replay.feature.rating.presentation.view.GotoStoreAppRatingFragment;
import fr.m6.m6replay.feature.rating.presentation.view.NotSatisfiedRatingFragment;
import fr.m6.m6replay.feature.settings.profiles.presentation.delete.DeleteProfileDialogFragment;
import fr.m6.m6replay.feature.settings.profiles.presentation.delete.DeleteProfileViewModel;
import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileFragment;
import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileViewModel;
import fr.m6.m6replay.model.replay.Media;

import java.text.SimpleDateFormat;
import java.util.Objects;

/** Cases of the merged class ClickDispatcher whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class ClickDispatcherOthers implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick. Any value without its own case, such as 16, 29 or a
     * negative number, falls to the default branch, which expects an EditProfileFragment.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. Its runtime type must be the one that the kind's
     * branch casts to, and it must be non-null, because almost every branch passes it to
     * checkNotNullParameter, which throws on null.
     */
    public final Object target;

    /**
     * Stores the pair without checking it, so a wrong target type is only detected by the cast
     * inside onClick.
     */
    public ClickDispatcherOthers(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onClick(View view) {
        int kind = this.kind;
        // Stays null unless the default branch finds a current profile, in which case it holds
        // that profile's avatar.
        Profile.Avatar avatar = null;
        // Shared by kinds 5 and 6. It stays null when the parent fragment is not a
        // BellaVioContainerFragment, and the branch then does nothing.
        BellaVioContainerFragment bellaVioContainerFragment = null;
        // Set to 1 by kind 13 only when the interests view model's currentTab is non-zero; 0 skips
        // the profile update.
        int hasSelectedInterests = 0;
        switch (kind) {
            case 0:
                HorizontalRecyclerBlock.invokeOnClick((HorizontalRecyclerBlock) this.target);
                return;
            case 1:
                SearchBar searchBar = (SearchBar) this.target;
                int defaultValue = SearchBar.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchBar, "this$0");
                // Clears the search text in place. When getText returns null there is nothing to
                // clear and the click has no effect.
                Editable text = searchBar.editText.getText();
                if (text != null) {
                    text.clear();
                    return;
                }
                return;
            case 2:
                ReplayEndControlView.dispatchRestartClick((ReplayEndControlView) this.target);
                return;
            case 3:
                com.google.android.material.textfield.ClearTextEndIconDelegate textField = (com.google.android.material.textfield.ClearTextEndIconDelegate) this.target;
                EditText editText = textField.editText;
                // Without an attached EditText neither the clearing nor the icon refresh happens.
                if (editText != null) {
                    Editable fieldText = editText.getText();
                    if (fieldText != null) {
                        fieldText.clear();
                    }
                    // Runs after the text is cleared, so the end icon reflects the now-empty
                    // field. It still runs when getText returned null.
                    textField.refreshIconState();
                    return;
                }
                return;
            case 4:
                com.urbanairship.android.layout.view.LabelButtonView layoutView = (com.urbanairship.android.layout.view.LabelButtonView) this.target;
                // Forwards the click straight to the view's model, so the model decides the
                // outcome.
                layoutView.model.onClick();
                return;
            case 5:
                BellaVioSloganFragment sloganFragment = (BellaVioSloganFragment) this.target;
                Intrinsics.checkNotNullParameter(sloganFragment, "this$0");
                // Only a BellaVioContainerFragment parent can show the synchronize screen. Any
                // other parent, or no parent, leaves the click without effect.
                Fragment parentFragment = sloganFragment.getParentFragment();
                if (parentFragment instanceof BellaVioContainerFragment) {
                    bellaVioContainerFragment = (BellaVioContainerFragment) parentFragment;
                }
                if (bellaVioContainerFragment != null) {
                    bellaVioContainerFragment.showSynchronizeFragment();
                    return;
                }
                return;
            case 6:
                BellaVioSynchronizeFragment synchronizeFragment = (BellaVioSynchronizeFragment) this.target;
                BellaVioSynchronizeFragment.Companion synchronizeCompanion = BellaVioSynchronizeFragment.companion;
                Intrinsics.checkNotNullParameter(synchronizeFragment, "this$0");
                // Same parent lookup as kind 5, so clicks from the slogan screen and the
                // synchronize screen both call showSynchronizeFragment on the container.
                Fragment synchronizeParent = synchronizeFragment.getParentFragment();
                if (synchronizeParent instanceof BellaVioContainerFragment) {
                    bellaVioContainerFragment = (BellaVioContainerFragment) synchronizeParent;
                }
                if (bellaVioContainerFragment != null) {
                    bellaVioContainerFragment.showSynchronizeFragment();
                    return;
                }
                return;
            case 7:
                ContentRatingWarningDialog contentRatingWarningDialog = (ContentRatingWarningDialog) this.target;
                ContentRatingWarningDialog.Companion warningDialogCompanion = ContentRatingWarningDialog.companion;
                Intrinsics.checkNotNullParameter(contentRatingWarningDialog, "this$0");
                // The media must be set before the dialog can be clicked. Otherwise the next call
                // throws UninitializedPropertyAccessException, and the throw after it is never
                // reached.
                Media media = contentRatingWarningDialog.media;
                if (media != null) {
                    contentRatingWarningDialog.showCastableContent(new CastableMedia(media));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("media");
                    throw null;
                }
            case 8:
                CastDisconnectedDialog disconnectedDialog = (CastDisconnectedDialog) this.target;
                CastDisconnectedDialog.Companion disconnectedDialogCompanion = CastDisconnectedDialog.companion;
                Intrinsics.checkNotNullParameter(disconnectedDialog, "this$0");
                // As with the media in kind 7, an unset displayableContent throws
                // UninitializedPropertyAccessException instead of showing details.
                DisplayableContent displayableContent = disconnectedDialog.displayableContent;
                if (displayableContent != null) {
                    disconnectedDialog.showContentDetails(displayableContent);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("displayableContent");
                    throw null;
                }
            case 9:
                CastDialogChild castDialogChild = (BaseCastErrorDialog) this.target;
                int initialValue = BaseCastErrorDialog.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(castDialogChild, "this$0");
                // Closes the dialog through its cast controller instead of dismissing the fragment
                // directly.
                castDialogChild.getCastController().close();
                return;
            case 10:
                DialogFragment geolocErrorDialog = (GeolocErrorDialog) this.target;
                GeolocErrorDialog.Companion geolocDialogCompanion = GeolocErrorDialog.Companion;
                Intrinsics.checkNotNullParameter(geolocErrorDialog, "this$0");
                geolocErrorDialog.dismiss();
                return;
            case 11:
                ZalteBexFragment zalteBexFragment = (ZalteBexFragment) this.target;
                ZalteBexFragment.Companion zalteBexCompanion = ZalteBexFragment.Companion;
                Intrinsics.checkNotNullParameter(zalteBexFragment, "this$0");
                // The logout click is reported before the confirmation dialog appears. It is
                // therefore counted even if the user later cancels that dialog.
                zalteBexFragment.getViewModel().taggingPlan.reportLogoutClick();
                Objects.requireNonNull(LogoutDialogFragment.Companion);
                // Shows the dialog in the child fragment manager with no tag, so nothing here
                // prevents a second copy when the view is clicked twice.
                new LogoutDialogFragment().show(zalteBexFragment.getChildFragmentManager(), (String) null);
                return;
            case 12:
                IxvirixFragment ixvirixFragment = (IxvirixFragment) this.target;
                IxvirixFragment.Companion ixvirixCompanion = IxvirixFragment.Companion;
                Intrinsics.checkNotNullParameter(ixvirixFragment, "this$0");
                // postValue hands the value to the main thread later, so the Start action arrives
                // asynchronously and not during this click.
                MutableLiveData ixvirixEvents = ixvirixFragment.getViewModel().mutableEvent;
                IxvirixViewModel.Action.Start start = IxvirixViewModel.Action.Start.instance;
                ixvirixEvents.postValue(new Event<>(start));
                return;
            case 13:
                InterestsFragment interestsFragment = (InterestsFragment) this.target;
                int initialTab = InterestsFragment.INITIAL_TAB;
                Intrinsics.checkNotNullParameter(interestsFragment, "this$0");
                InterestsViewModel viewModel = interestsFragment.getViewModel();
                // A non-zero currentTab marks the interests as given. For example, currentTab 0
                // only posts Skipped, while currentTab 2 also writes the profile flag and starts
                // the update below.
                if (viewModel.currentTab != 0) {
                    hasSelectedInterests = 1;
                }
                if (hasSelectedInterests != 0) {
                    com.sollevia.gigya.model.Profile gigyaProfile = viewModel.gigyaManager.getProfile();
                    SimpleDateFormat simpleDateFormat = ProfileHelper.getDateFormat();
                    Intrinsics.checkNotNullParameter(gigyaProfile, "<this>");
                    // Sets the hasGivenInterests custom field to true in the profile object. The
                    // server only sees it through the update request built next.
                    gigyaProfile.setCustomField("hasGivenInterests", true, ProfileDataKind.DATA);
                    UpdateProfileDataUseCase updateProfileDataUseCase = viewModel.updateProfileDataUseCase;
                    Objects.requireNonNull(updateProfileDataUseCase);
                    GigyaUserInfo account = updateProfileDataUseCase.gigyaManager.getAccount();
                    String uidSignature;
                    io.reactivex.Single updateRequest;
                    // Both the account and its UID signature are needed to sign the update. If
                    // either is missing, the request becomes a failed Single instead of a network
                    // call.
                    if (account != null && (uidSignature = account.getUidSignature()) != null) {
                        String email = account.getProfile().getEmail();
                        io.reactivex.Single updateCall = updateProfileDataUseCase.gigyaManager.updateProfile(uidSignature, gigyaProfile);
                        ProfileUpdateAction profileUpdateAction = new ProfileUpdateAction(updateProfileDataUseCase, email, uidSignature);
                        LambdaCallbacks callbacks = new LambdaCallbacks(profileUpdateAction, 1);
                        Objects.requireNonNull(updateCall);
                        // flatMap runs the ProfileUpdateAction step only after updateProfile
                        // succeeds. Errors from the first call skip that step and reach the
                        // observer.
                        updateRequest = updateCall.flatMap(callbacks);
                    } else {
                        // With no signed-in account, the Single fails immediately with this
                        // message, and the same observer receives the failure.
                        updateRequest = io.reactivex.Single.error(new IllegalStateException("Error while retrieving profile"));
                    }
                    ResultIgnoringHandler resultIgnoringHandler = ResultIgnoringHandler.INSTANCE;
                    // A BiConsumerSingleObserver receives either the success value or the error in
                    // one callback, so both outcomes of the update reach the same handler.
                    io.reactivex.internal.observers.BiConsumerSingleObserver observer = new io.reactivex.internal.observers.BiConsumerSingleObserver<>(new BiFunctionAdapter(resultIgnoringHandler, 4));
                    updateRequest.subscribe(observer);
                    io.reactivex.disposables.CompositeDisposable compositeDisposable = viewModel.compositeDisposable;
                    Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
                    // Adding the observer to the view model's CompositeDisposable means disposing
                    // that composite also cancels a request still in flight.
                    compositeDisposable.add(observer);
                }
                MutableLiveData interestsEvents = viewModel.events;
                AuthEvent.Skipped skipped = AuthEvent.Skipped.INSTANCE;
                // Posted whether or not an update was started, so the flow always moves on. The
                // update keeps running in the background.
                interestsEvents.postValue(new Event<>(skipped));
                return;
            case 14:
                DialogFragment logoutDialog = (LogoutDialogFragment) this.target;
                LogoutDialogFragment.Companion logoutDialogCompanion = LogoutDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(logoutDialog, "this$0");
                logoutDialog.dismiss();
                return;
            case 15:
                OperatorResolutionErrorFragment errorFragment = (OperatorResolutionErrorFragment) this.target;
                int unsetValue = OperatorResolutionErrorFragment.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(errorFragment, "this$0");
                OperatorResolutionFragment.ViewHolder viewHolder = errorFragment.viewHolder;
                // The view holder may be null when the fragment has no view. Only an existing
                // animator is reset to its first child.
                ViewAnimator viewAnimator = viewHolder != null ? viewHolder.viewAnimator : null;
                if (viewAnimator != null) {
                    viewAnimator.setDisplayedChild(0);
                }
                // LocalBroadcastManager delivers the intent only to receivers registered in this
                // process.
                androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(errorFragment.requireContext());
                String intentAction = errorFragment.intentAction;
                // The animator has already been reset by this point. A missing intentAction then
                // throws UninitializedPropertyAccessException and no broadcast is sent.
                if (intentAction != null) {
                    broadcastManager.sendBroadcast(new Intent(intentAction));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("intentAction");
                    throw null;
                }
            case 17:
                PayWallFragment payWallFragment = (PayWallFragment) this.target;
                int payWallRequestCode = PayWallFragment.requestCode;
                Intrinsics.checkNotNullParameter(payWallFragment, "this$0");
                PayWallViewModel payWallViewModel = payWallFragment.getViewModel();
                payWallViewModel.taggingPlan.reportPayWallButtonClick();
                // The click is tagged first. A connected user gets EmptyPayWallState. A user who
                // is not connected gets LoadingPayWallState, and initialized is also set to true
                // in that case.
                if (payWallViewModel.userManager.isConnected()) {
                    payWallViewModel.navigationEvents.postValue(new Event<>(EmptyPayWallState.INSTANCE));
                    return;
                } else {
                    // Set before the event is posted, so an observer reacting to the loading state
                    // already sees initialized as true.
                    payWallViewModel.initialized = true;
                    payWallViewModel.navigationEvents.postValue(new Event<>(LoadingPayWallState.INSTANCE));
                    return;
                }
            case 18:
                RatingDialogListener ratingDialogListener = (RatingDialogListener) this.target;
                int contentChild = PremiumSubscriptionFlowOnboardingDecoration.CONTENT_CHILD;
                Intrinsics.checkNotNullParameter(ratingDialogListener, "$callbacks");
                // The target here is the callbacks object itself, not a fragment, so the click
                // only reports the negative answer.
                ratingDialogListener.onNegative();
                return;
            case 19:
                BririToView bririToView = (BririToView) this.target;
                int defaultId = BririToView.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(bririToView, "this$0");
                // Clears the error shown by the view. No other state changes.
                bririToView.resetError();
                return;
            case 20:
                AbstractBlocksPremiumOffersFragment offersFragment = (AbstractBlocksPremiumOffersFragment) this.target;
                kotlin.reflect.KProperty<Object>[] delegatedProperties = AbstractBlocksPremiumOffersFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(offersFragment, "this$0");
                // When no PremiumSubscriptionListener is found, the click is silently ignored.
                PremiumSubscriptionListener premiumSubscriptionListener = FragmentUtilsKt.findTargetOrParentOfType(offersFragment, PremiumSubscriptionListener.class);
                if (premiumSubscriptionListener != null) {
                    // The login request carries two false flags and a null third value, exactly as
                    // built here.
                    premiumSubscriptionListener.onLoginRequested(new PremiumQuitRequest(false, false, null));
                    return;
                }
                return;
            case 21:
                QuadeRoDialogFragment quadeRoDialog = (QuadeRoDialogFragment) this.target;
                QuadeRoDialogFragment.Companion quadeRoCompanion = QuadeRoDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(quadeRoDialog, "this$0");
                // Dismisses the dialog with no listener call, so any other effect has to come from
                // the dialog's own dismissal handling.
                quadeRoDialog.dismiss();
                return;
            case 22:
                AskAppRatingFragment askAppRatingFragment = (AskAppRatingFragment) this.target;
                int askDefault = AskAppRatingFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(askAppRatingFragment, "this$0");
                // The listener is notified before dismiss, so it still runs while the dialog is
                // attached. Kinds 23 and 24 follow the same order.
                askAppRatingFragment.getListener().onAskAppRatingClicked();
                askAppRatingFragment.dismiss();
                return;
            case 23:
                GotoStoreAppRatingFragment gotoStoreAppRatingFragment = (GotoStoreAppRatingFragment) this.target;
                int gotoStoreDefault = GotoStoreAppRatingFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(gotoStoreAppRatingFragment, "this$0");
                gotoStoreAppRatingFragment.getListener().onGotoStoreClicked();
                gotoStoreAppRatingFragment.dismiss();
                return;
            case 24:
                NotSatisfiedRatingFragment notSatisfiedRatingFragment = (NotSatisfiedRatingFragment) this.target;
                int notSatisfiedDefault = NotSatisfiedRatingFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(notSatisfiedRatingFragment, "this$0");
                notSatisfiedRatingFragment.getListener().onNotSatisfiedClicked();
                notSatisfiedRatingFragment.dismiss();
                return;
            case 25:
                ResetPasswordViewDelegate resetPasswordViewDelegate = (ResetPasswordViewDelegate) this.target;
                Intrinsics.checkNotNullParameter(resetPasswordViewDelegate, "this$0");
                Fragment fragment = resetPasswordViewDelegate.fragment;
                // Only a fragment that implements ResetPasswordCallback is told the flow finished.
                // Any other fragment makes the click a no-op.
                if (!(fragment instanceof ResetPasswordViewDelegate.ResetPasswordCallback)) {
                    fragment = null;
                }
                ResetPasswordViewDelegate.ResetPasswordCallback resetPasswordCallback = (ResetPasswordViewDelegate.ResetPasswordCallback) fragment;
                if (resetPasswordCallback != null) {
                    resetPasswordCallback.onFinished();
                    return;
                }
                return;
            case 26:
                MediaViewHolder mediaViewHolder = (MediaViewHolder) this.target;
                Intrinsics.checkNotNullParameter(mediaViewHolder, "this$0");
                MediaViewHolder.OnMediaClickListener onMediaClickListener = mediaViewHolder.listener;
                // Both the listener and the bound media must be present. If either is null, the
                // click is dropped without error.
                if (onMediaClickListener != null) {
                    Media clickedMedia = mediaViewHolder.media;
                    if (clickedMedia != null) {
                        onMediaClickListener.onMediaClick(clickedMedia);
                        return;
                    }
                    return;
                }
                return;
            case 27:
                SearchHeaderItem2 headerItem = (SearchHeaderItem2) this.target;
                Intrinsics.checkNotNullParameter(headerItem, "this$0");
                SearchHeaderItem2.HeaderListener listener = headerItem.listener;
                if (listener != null) {
                    // Passes the filter stored on the header item, so the listener learns which
                    // filter the header represents.
                    listener.onHeaderFilterClick(headerItem.filter);
                    return;
                }
                return;
            case 28:
                DeleteProfileDialogFragment deleteDialog = (DeleteProfileDialogFragment) this.target;
                int deleteRequestCode = DeleteProfileDialogFragment.requestCode;
                Intrinsics.checkNotNullParameter(deleteDialog, "this$0");
                DeleteProfileViewModel deleteViewModel = deleteDialog.getViewModel();
                // The profile comes from the fragment arguments and must be non-null, or
                // checkNotNullParameter throws before any action is sent.
                Profile profile = deleteDialog.getArgs().profile;
                Objects.requireNonNull(deleteViewModel);
                Intrinsics.checkNotNullParameter(profile, "profile");
                // The view model receives only the uid and type through its subject. The deletion
                // itself happens in whatever subscribes to actionSubject.
                deleteViewModel.actionSubject.onNext(new DeleteProfileViewModel.Action.Delete(profile.getUid(), profile.getType()));
                return;
            default:
                // Every kind without a dedicated case lands here, so the target must be an
                // EditProfileFragment or the cast throws ClassCastException.
                EditProfileFragment editProfileFragment = (EditProfileFragment) this.target;
                Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
                EditProfileViewModel editViewModel = editProfileFragment.getViewModel();
                // Reads the type currently selected in the view state, not the saved profile's
                // type, so the event reflects the user's unsaved choice.
                Profile.Type type = editViewModel.getCurrentState().typeSelector.selectedType;
                MutableLiveData editEvents = editViewModel.events;
                Profile currentProfile = editViewModel.profile;
                // A view model without a loaded profile still posts the event, with a null avatar.
                if (currentProfile != null) {
                    avatar = currentProfile.getAvatar();
                }
                EditProfileViewModel.Event.ProfileTypeSelected profileTypeSelected = new EditProfileViewModel.Event.ProfileTypeSelected(type, avatar);
                // Posted with postValue, so observers receive ProfileTypeSelected on the main
                // thread after this click returns.
                editEvents.postValue(new Event<>(profileTypeSelected));
                return;
        }
    }
}
