/*
 * Dispatches one click by the integer kind, casting owner and target to the pair of types that
 * case expects and then running that case's action against them: form buttons, profile and program
 * rows, contextual item and download sheets, offer cards, feedback, subscriptions, cast content,
 * interests and the password update screen. The three final fields are set once by the constructor
 * and never change, so a listener always repeats the same action on the same objects. A caller
 * must pair each kind with the owner and target types its case casts to, or the click fails with a
 * ClassCastException.
 */
package app.form.view;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.obnomex.component.layout.model.Action;
import com.obnomex.component.layout.model.Block;
import com.obnomex.component.layout.model.Item;
import com.obnomex.component.layout.model.Layout;
import com.obnomex.component.layout.model.Target;
import com.obnomex.component.navigation.domain.InternalStorageSettingsDestination;
import com.obnomex.component.navigation.domain.LocalMediaDestination;
import com.obnomex.component.navigation.domain.NetworkSettingsDestination;
import com.obnomex.component.navigation.domain.OffersDestination;
import com.obnomex.component.navigation.presentation.NavigationRequest;
import com.obnomex.feature.form.domain.model.item.field.FormButton;

import fr.m6.m6replay.feature.cast.widget.dialog.DisplayableContent;
import fr.m6.m6replay.feature.cast.widget.dialog.ResumableContent;
import fr.m6.m6replay.feature.layout.presentation.ContextualItemActionBottomSheetFragment;
import fr.m6.m6replay.feature.layout.presentation.ContextualItemActionViewModel;
import fr.m6.m6replay.feature.offline.download.DownloadManager;
import fr.m6.m6replay.feature.offline.programs.viewmodel.ContextualDownloadViewModel;
import fr.m6.m6replay.feature.premium.presentation.offer.DefaultPremiumOffersFragment;
import fr.m6.m6replay.model.replay.Program;

import app.clicks.SubscriptionItemModel;
import app.clicks.SubscriptionItemView;
import app.cast.dialog.CastPlayableDialogFragment;
import app.click.ProfileListAdapter;
import app.entity.Entity;
import downloadactions.DownloadAction;
import downloadsheet.ContextualDownloadFragment;
import app.dallavia.ui.DallaViaFragment;
import app.search.ui.ProgramViewHolder;
import premium.offers.OfferCardContentItem;
import interests2.InterestUi;
import interests2.InterestsAdapter;
import ui.search.UpdatePasswordFragment;
import app.view.ClickBinderKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import event.Event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Cases of the merged class ClickListener whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class ClickListenerOthers implements View.OnClickListener {

    // Selects which of the bundled click handlers runs
    public final int kind;

    /**
     * The first object the chosen case casts and reads, usually the fragment, view, view holder or
     * adapter that built the listener; its type must match kind.
     */
    public final Object owner;
    /**
     * The second object of the chosen case, such as the button, action, item or callback that the
     * click acts on; its type must match kind as well.
     */
    public final Object target;

    /**
     * Nothing is checked here: a wrong pair of types or a null only shows up when the view is
     * clicked.
     */
    public ClickListenerOthers(Object owner, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 9 each have their own branch, and any other value, negative ones included,
        // runs the default branch. Every branch ends in a return, so the order of the case labels
        // has no effect.
        switch (kind) {
            case 0:
                FormButton formButton = (FormButton) this.owner;
                Function1 onFormItemClickListener = (Function1) this.target;
                // checkNotNullParameter throws straight away when owner or target is null, before
                // any side effect runs.
                Intrinsics.checkNotNullParameter(formButton, "$formItem");
                Intrinsics.checkNotNullParameter(onFormItemClickListener, "$onFormItemClickListener");
                Function0 onClickSideEffect = formButton.onClickSideEffect;
                // A button whose side effect was never set throws here, so the listener below
                // never receives the action.
                if (onClickSideEffect == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onClickSideEffect");
                    throw null;
                }
                // The side effect runs first, so the listener handles the action after the side
                // effect has taken place.
                onClickSideEffect.invoke();
                onFormItemClickListener.invoke(formButton.getAction());
                return;
            case 9:
                ProfileListAdapter profileListAdapter = (ProfileListAdapter) this.owner;
                ProfileListAdapter.ProfileViewHolder profileViewHolder = (ProfileListAdapter.ProfileViewHolder) this.target;
                Intrinsics.checkNotNullParameter(profileListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(profileViewHolder, "$holder");
                // The position is read when the click happens, not when the row was bound, so a
                // row that has moved still reports its current index. It can be
                // RecyclerView.NO_POSITION (-1) while the holder is not bound.
                profileListAdapter.callback.invoke(profileViewHolder.getBindingAdapterPosition());
                return;
            // Here owner is the view whose keyboard gets hidden and target is the fragment; unlike
            // the other cases, owner is not checked for null.
            default:
                android.view.View view2 = (android.view.View) this.owner;
                UpdatePasswordFragment updatePasswordFragment = (UpdatePasswordFragment) this.target;
                UpdatePasswordFragment.Companion companion3 = UpdatePasswordFragment.Companion;
                Intrinsics.checkNotNullParameter(updatePasswordFragment, "this$0");
                // The keyboard is hidden before the view model submits the form.
                ClickBinderKt.hideKeyboard(view2);
                updatePasswordFragment.getViewModel().submit();
                return;
            case 8:
                ProgramViewHolder programViewHolder = (ProgramViewHolder) this.owner;
                ProgramViewHolder.ProgramClickListener programClickListener = (ProgramViewHolder.ProgramClickListener) this.target;
                Intrinsics.checkNotNullParameter(programViewHolder, "this$0");
                Program program = programViewHolder.program;
                // A holder with no program yet ignores the click.
                if (program != null) {
                    programClickListener.onProgramClick(program);
                    return;
                }
                return;
            case 4:
                ContextualItemActionBottomSheetFragment contextualItemActionBottomSheetFragment = (ContextualItemActionBottomSheetFragment) this.owner;
                ContextualItemActionViewModel.Button button = (ContextualItemActionViewModel.Button) this.target;
                ContextualItemActionBottomSheetFragment.Companion companion2 = ContextualItemActionBottomSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(contextualItemActionBottomSheetFragment, "this$0");
                Intrinsics.checkNotNullParameter(button, "$button");
                ContextualItemActionViewModel viewModel = contextualItemActionBottomSheetFragment.getViewModel();
                Action action = button.getAction();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(action, "action");
                // With no request received yet, nothing is tagged or emitted and the sheet stays
                // open.
                ContextualItemActionViewModel.Request request = viewModel.requests.getLatest();
                if (request != null) {
                    Layout layout = request.layout;
                    Block block = request.block;
                    Item item = request.item;
                    // The click is tagged with the request's layout, block and item before any
                    // navigation is emitted.
                    viewModel.taggingPlan.reportActionClick(layout, block, item, action);
                    Target target = action.getTarget();
                    // Navigate is emitted before Dismiss, so the navigation request reaches
                    // observers before the sheet closes.
                    viewModel.mutableState.emit(new Event<>(new ContextualItemActionViewModel.Event.Navigate(new NavigationRequest.ContextualTargetRequest(target, block, item, false, false))));
                    viewModel.mutableState.emit(new Event<>(ContextualItemActionViewModel.Event.Dismiss.INSTANCE));
                    return;
                }
                return;
            case 5:
                ContextualDownloadFragment downloadFragment = (ContextualDownloadFragment) this.owner;
                DownloadAction downloadAction = (DownloadAction) this.target;
                ContextualDownloadFragment.Companion companion = ContextualDownloadFragment.Companion;
                Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
                Intrinsics.checkNotNullParameter(downloadAction, "$action");
                ContextualDownloadViewModel downloadViewModel = downloadFragment.getViewModel();
                Objects.requireNonNull(downloadViewModel);
                // With no selected entity the click does nothing at all, and the sheet is not
                // dismissed either.
                Entity entity = downloadViewModel.selectedEntity;
                if (entity != null) {
                    // For example, Retry calls retry with the entity id and then reaches the
                    // dismiss step below.
                    if (Intrinsics.areEqual(downloadAction, DownloadAction.Retry.INSTANCE)) {
                        downloadViewModel.downloadManager.retry(entity.id);
                    } else if (Intrinsics.areEqual(downloadAction, DownloadAction.Delete.INSTANCE) ? true : Intrinsics.areEqual(downloadAction, DownloadAction.DeleteFailed.INSTANCE)) {
                        downloadViewModel.downloadManager.delete(entity.id);
                    } else {
                        // All eight download-starting actions share this branch and enqueue the
                        // entity; the actions after it each have their own branch.
                        if (((((((Intrinsics.areEqual(downloadAction, DownloadAction.ResumeAndDownload.INSTANCE) ? true
                                : Intrinsics.areEqual(downloadAction, DownloadAction.ResumeAndRetryDownload.INSTANCE)) ? true
                                : Intrinsics.areEqual(downloadAction, DownloadAction.Download.INSTANCE)) ? true
                                : Intrinsics.areEqual(downloadAction, DownloadAction.DownloadAgain.INSTANCE)) ? true
                                : Intrinsics.areEqual(downloadAction, DownloadAction.Renew.INSTANCE)) ? true
                                : Intrinsics.areEqual(downloadAction, DownloadAction.Refresh.INSTANCE)) ? true
                                : Intrinsics.areEqual(downloadAction, DownloadAction.Update.INSTANCE)) ? true
                                : Intrinsics.areEqual(downloadAction, DownloadAction.DownloadFlagged.INSTANCE)) {
                            // An entity without a type or a section returns early: nothing is
                            // enqueued and the sheet is not dismissed.
                            if (entity.type == null || entity.section == null) {
                                return;
                            }
                            // The two resume variants resume every paused download before the new
                            // one is enqueued.
                            if (Intrinsics.areEqual(downloadAction, DownloadAction.ResumeAndDownload.INSTANCE)
                                    || Intrinsics.areEqual(downloadAction, DownloadAction.ResumeAndRetryDownload.INSTANCE)) {
                                downloadViewModel.downloadManager.resumeAll();
                            }
                            // The last argument is true only for DownloadFlagged and false for the
                            // other seven actions.
                            downloadViewModel.downloadManager.enqueue(entity.id, entity.type, entity.section, Intrinsics.areEqual(downloadAction, DownloadAction.DownloadFlagged.INSTANCE));
                        } else if (Intrinsics.areEqual(downloadAction, DownloadAction.OpenDownloads.INSTANCE)) {
                            // The downloads screen is targeted with the fixed section "main".
                            Target.App.Downloads downloads = new Target.App.Downloads("main");
                            downloadViewModel.navigation.emit(new Event<>(new ContextualDownloadViewModel.Event.Navigate(new NavigationRequest.TargetRequest(downloads, false, false))));
                        } else if (Intrinsics.areEqual(downloadAction, DownloadAction.OpenStorageSettings.INSTANCE)) {
                            downloadViewModel.navigateToDestination(InternalStorageSettingsDestination.INSTANCE);
                        } else if (Intrinsics.areEqual(downloadAction, DownloadAction.Cancel.INSTANCE)) {
                            downloadViewModel.downloadManager.cancel(entity.id);
                        } else if (Intrinsics.areEqual(downloadAction, DownloadAction.OpenLocalMedia.INSTANCE)) {
                            downloadViewModel.navigateToDestination(new LocalMediaDestination(entity.id));
                        } else if (Intrinsics.areEqual(downloadAction, DownloadAction.Resume.INSTANCE)) {
                            downloadViewModel.downloadManager.resume(entity.id);
                        } else if (Intrinsics.areEqual(downloadAction, DownloadAction.Subscribe.INSTANCE)) {
                            // Subscribe deletes only the downloads whose status is a
                            // subscription-required layout error, then opens the offers screen.
                            Map<String, DownloadManager.Status> statuses = downloadViewModel.downloadManager.getStatuses();
                            // Matching keys are gathered into a separate map first, so the loop
                            // over the statuses has finished before any download is deleted.
                            Map linkedHashMap = new LinkedHashMap();
                            for (Map.Entry entry : statuses.entrySet()) {
                                if (entry.getValue() instanceof DownloadManager.Status.Error.Layout.SubscriptionRequiredLayoutError) {
                                    linkedHashMap.put(entry.getKey(), entry.getValue());
                                }
                            }
                            for (String str : (Set<String>) linkedHashMap.keySet()) {
                                downloadViewModel.downloadManager.delete(str);
                            }
                            // The offers screen is opened with the origin "download_origin".
                            downloadViewModel.navigateToDestination(new OffersDestination(false, null, null, "download_origin"));
                        } else if (Intrinsics.areEqual(downloadAction, DownloadAction.ResumeAll.INSTANCE)) {
                            downloadViewModel.downloadManager.resumeAll();
                        } else if (Intrinsics.areEqual(downloadAction, DownloadAction.OpenNetworkSettings.INSTANCE)) {
                            downloadViewModel.navigateToDestination(NetworkSettingsDestination.INSTANCE);
                        }
                    }
                    // Settings destinations keep the sheet open; every other action dismisses it
                    if (!Intrinsics.areEqual(downloadAction, DownloadAction.OpenNetworkSettings.INSTANCE)
                            && !Intrinsics.areEqual(downloadAction, DownloadAction.OpenStorageSettings.INSTANCE)) {
                        downloadViewModel.navigation.emit(new Event<>(ContextualDownloadViewModel.Event.Dismiss.INSTANCE));
                    }
                }
                return;
            case 6:
                DefaultPremiumOffersFragment defaultPremiumOffersFragment = (DefaultPremiumOffersFragment) this.owner;
                OfferCardContentItem offerCardContentItem = (OfferCardContentItem) this.target;
                Intrinsics.checkNotNullParameter(defaultPremiumOffersFragment, "this$0");
                Intrinsics.checkNotNullParameter(offerCardContentItem, "$item");
                // The offer is chosen by the card's offer code, variant id and PSP code, all read
                // from the item when the click happens.
                defaultPremiumOffersFragment.getViewModel().selectOffer(offerCardContentItem.getOfferCode(), offerCardContentItem.getVariantId(), offerCardContentItem.getPspCode());
                return;
            case 7:
                DallaViaFragment dallaViaFragment = (DallaViaFragment) this.owner;
                DallaViaFragment.FeatureSuggestionBinding featureSuggestionBinding = (DallaViaFragment.FeatureSuggestionBinding) this.target;
                DallaViaFragment.Companion companion4 = DallaViaFragment.Companion;
                Intrinsics.checkNotNullParameter(dallaViaFragment, "this$0");
                Intrinsics.checkNotNullParameter(featureSuggestionBinding, "$this_apply");
                // The feedback text is read from the content field when the button is clicked, not
                // when the listener was created.
                dallaViaFragment.getViewModel().submitFeedback(featureSuggestionBinding.content.getText().toString());
                return;
            case 1:
                SubscriptionItemView subscriptionItemView = (SubscriptionItemView) this.owner;
                SubscriptionItemModel.SubscriptionAction subscriptionAction = (SubscriptionItemModel.SubscriptionAction) this.target;
                Intrinsics.checkNotNullParameter(subscriptionItemView, "this$0");
                Intrinsics.checkNotNullParameter(subscriptionAction, "$action");
                // With no callbacks set on the view, the click is ignored.
                SubscriptionItemView.OnActionClickListener callbacks = subscriptionItemView.getCallbacks();
                if (callbacks != null) {
                    callbacks.onAction(subscriptionAction.code, subscriptionAction.type);
                    return;
                }
                return;
            case 2:
                CastPlayableDialogFragment castPlayableDialogFragment = (CastPlayableDialogFragment) this.owner;
                DisplayableContent displayableContent = (DisplayableContent) this.target;
                CastPlayableDialogFragment.Companion companion5 = CastPlayableDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(castPlayableDialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(displayableContent, "$content");
                // The second argument is true only for ResumableContent that reports itself
                // resumable; any other content gets false.
                castPlayableDialogFragment.loadContent(displayableContent, ((displayableContent instanceof ResumableContent) && ((ResumableContent) displayableContent).isResumable()) ? true : false);
                return;
            case 3:
                InterestsAdapter.InterestViewHolder interestViewHolder = (InterestsAdapter.InterestViewHolder) this.owner;
                InterestsAdapter interestsAdapter = (InterestsAdapter) this.target;
                int i3 = InterestsAdapter.InterestViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(interestViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(interestsAdapter, "this$1");
                InterestUi interestUi = interestViewHolder.getInterest();
                // A holder that has no interest bound yet ignores the click.
                if (interestUi != null) {
                    interestsAdapter.callbacks.onInterestClick(interestUi);
                    return;
                }
                return;
        }
    }
}
