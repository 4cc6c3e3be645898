/*
 * Screen shown while a user's boxes load for pairing. It swaps the children of a ViewSwitcher:
 * showLoading displays child 0 and stops the error view's drawable, and showContent displays child
 * 1 and starts that drawable. The presenter it creates drives both methods. The view holder is
 * built in onCreateView and cleared in onDestroyView, so both methods do nothing while no view
 * exists.
 */
package app.settings.pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.block.ClickDispatcher2;

import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;

import com.obnomex.utils.toothpick.ScopeExt;

import fr.m6.m6replay.feature.pairing.presentation.BasePairingFragment;
import fr.m6.m6replay.widget.ErrorHeadView;

import mvp.Presenter;

import tracking.Tracker;

public class PairingLoadingFragment extends BasePairingFragment implements PairingPresenter.PairingLoadingView {
    public static final int DEFAULT_VALUE;
    public PairingLoadingViews views;

    /**
     * Holds the inflated views for one view lifetime; it is replaced on every onCreateView and
     * nulled on destroy.
     */
    public static final class PairingLoadingViews {
        public ViewSwitcher switcher;
        public ErrorHeadView errorView;
        public TextView errorMessage;
        public View retryButton;
    }

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void showContent() {
        PairingLoadingViews pairingLoadingViews = this.views;
        if (pairingLoadingViews != null) {
            // Child 1 carries the error view and the message set at inflation, so this method only
            // needs to switch children and start the drawable.
            pairingLoadingViews.switcher.setDisplayedChild(1);
            pairingLoadingViews.errorView.errorDrawable.start();
        }
    }

    @Override
    public final void showLoading() {
        PairingLoadingViews pairingLoadingViews = this.views;
        if (pairingLoadingViews != null) {
            pairingLoadingViews.switcher.setDisplayedChild(0);
            pairingLoadingViews.errorView.errorDrawable.stop();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View view = layoutInflater.inflate(LayoutResources.settings_pairing_loading_fragment, viewGroup, false);
        PairingLoadingViews pairingLoadingViews = new PairingLoadingViews();
        this.views = pairingLoadingViews;
        pairingLoadingViews.switcher = (ViewSwitcher) view.findViewById(ViewIds.switcher);
        pairingLoadingViews.errorView = (ErrorHeadView) view.findViewById(ViewIds.error_view);
        pairingLoadingViews.errorMessage = (TextView) view.findViewById(ViewIds.error_message);
        View retryView = view.findViewById(ViewIds.retry);
        pairingLoadingViews.retryButton = retryView;
        retryView.setOnClickListener(new ClickDispatcher2(this, 19));
        // The error text is set once when the view is inflated, not each time the content is
        // shown.
        pairingLoadingViews.errorMessage.setText(StringResources.settings_pairingBoxLoad_error);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the holder after super turns later presenter calls to showContent or
        // showLoading into no-ops instead of touching dead views.
        this.views = null;
    }

    @Override
    public final Presenter createPresenter() {
        // The presenter resolves the authentication state and the box use case from this root
        // scope.
        return new PairingPresenter(ScopeExt.openFragmentScope(this).getRootScope());
    }

    @Override
    public final Tracker createTracker() {
        // The navigator also serves as the tracker, and PresenterAction casts it to BoxListView,
        // so it must implement that interface.
        return getNavigator();
    }
}
