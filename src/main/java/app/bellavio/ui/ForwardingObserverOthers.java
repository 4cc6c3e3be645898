/*
 * A LiveData observer that runs one of three handlers, chosen by kind, against the stored target.
 * Kind 1 takes a cast dialog state out of an event and applies it to a castability dialog. Kind 2
 * maps a premium confirmation state onto its presenter. Every other kind fills the three result
 * lists of a search fragment. The constructor only stores its two arguments, so the target must
 * already have the type that its kind casts it to, or onChanged throws ClassCastException.
 */
package app.bellavio.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import app.cast.dialog.CastabilityDialog;

import app.cast.ui2.CastDialogState;

import event.Event;

import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationViewModel;
import fr.m6.m6replay.feature.search.LegacySearchFragment;

import app.premium3.PremiumConfirmationPresenter;

import app.search.ui.ProgramAdapter;
import app.search.ui.ReplayMediaAdapter;

import searchdata.SearchResults;

import text.TextViewUtils;

// Cases of the merged class ForwardingObserver whose callers are not in the start: library internals and other versions' classes; kept here verbatim.
public final class ForwardingObserverOthers implements Observer {
    /**
     * Chooses the branch of onChanged: 1 and 2 have their own cases, and any other value, 0
     * included, runs the search results branch.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 1:
                CastabilityDialog castabilityDialog = (CastabilityDialog) this.target;
                Event event = (Event) obj;
                CastabilityDialog.Companion companion2 = CastabilityDialog.Companion;
                // The state comes from event.consume(); when that gives null the dialog is left as
                // it is.
                CastDialogState castDialogState = (CastDialogState) event.consume();
                if (castDialogState != null) {
                    TextViewUtils.applyState(castabilityDialog, castDialogState);
                    return;
                }
                return;
            case 2:
                PremiumConfirmationPresenter premiumConfirmationPresenter = (PremiumConfirmationPresenter) this.target;
                PremiumConfirmationViewModel.State state = (PremiumConfirmationViewModel.State) obj;
                int i = PremiumConfirmationPresenter.DEFAULT_FLAGS;
                // The initial state does nothing and loading shows the view's progress. The four
                // header-carrying states below all go through render, with the state passed as its
                // header provider. Any other state is ignored.
                if (!Intrinsics.areEqual(state, PremiumConfirmationViewModel.State.Initial.INSTANCE)) {
                    if (state instanceof PremiumConfirmationViewModel.State.Loading) {
                        premiumConfirmationPresenter.view.showLoading();
                        return;
                    } else if (state instanceof PremiumConfirmationViewModel.State.Error) {
                        premiumConfirmationPresenter.render((PremiumConfirmationViewModel.HeaderProvider) state);
                        return;
                    } else if (state instanceof PremiumConfirmationViewModel.State.NotConnected) {
                        premiumConfirmationPresenter.render((PremiumConfirmationViewModel.HeaderProvider) state);
                        return;
                    } else if (state instanceof PremiumConfirmationViewModel.State.SuccessGeneric) {
                        premiumConfirmationPresenter.render((PremiumConfirmationViewModel.HeaderProvider) state);
                        return;
                    } else if (state instanceof PremiumConfirmationViewModel.State.SuccessSpecific) {
                        premiumConfirmationPresenter.render((PremiumConfirmationViewModel.HeaderProvider) state);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                LegacySearchFragment legacySearchFragment = (LegacySearchFragment) this.target;
                SearchResults searchResults = (SearchResults) obj;
                LegacySearchFragment.Companion companion3 = LegacySearchFragment.Companion;
                LegacySearchFragment.SearchViews searchViews = legacySearchFragment.binding;
                // The fragment's binding and the results must both be present; with either one
                // null the update is dropped, for example a result that arrives while the binding
                // is null.
                if (searchViews != null && searchResults != null) {
                    ReplayMediaAdapter replayMediaAdapter = searchViews.recommendationsAdapter;
                    // Each list goes to its own adapter through submitList: recommendations and
                    // top videos to the two media adapters, most viewed programs to the program
                    // adapter.
                    replayMediaAdapter.submitList(searchResults.recommendations);
                    ProgramAdapter programAdapter = searchViews.mostViewedProgramsAdapter;
                    programAdapter.submitList(searchResults.mostViewedPrograms);
                    ReplayMediaAdapter replayMediaAdapter2 = searchViews.topVideosAdapter;
                    replayMediaAdapter2.submitList(searchResults.topVideos);
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Takes the target first and the kind second; for example (fragment, 0) builds the search
     * results observer.
     */
    public ForwardingObserverOthers(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
